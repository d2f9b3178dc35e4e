/*
 * Gets a drawable for an image URL and applies it to an ImageView and an optional Button. It uses
 * ImageCacheUtils when that reports the URL available, and otherwise runs a synchronous Picasso
 * download in the background. onPostExecute applies the result to whichever targets are non-null.
 */
package com.calberen.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ImageView;

import com.calberen.utils.image.ImageCacheUtils;
import com.calberen.utils.image.PicassoUtils;
import com.squareup.picasso.Picasso;

public class ImageLoadTask extends AsyncTask<Button, Integer, Drawable> {
    ImageView imageView;
    String imageUrl;
    Button button;
    Context context;

    public ImageLoadTask(Context context, ImageView imageView, String imageUrl) {
        this.imageView = imageView;
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    protected Drawable doInBackground(Button... params) {
        // The button comes from the first execute argument; execute() with none leaves it null, so
        // only the ImageView is updated.
        if (params != null && params.length > 0) {
            button = params[0];
        }
        if (ImageCacheUtils.isImageAvailable(imageUrl)) {
            return ImageCacheUtils.getImage(imageUrl, context);
        } else {
            try {
                Picasso picasso = PicassoUtils.getPicasso();
                Bitmap bmp = picasso.with(context).load(imageUrl).get();
                return new BitmapDrawable(bmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        super.onPostExecute(drawable);

        // Each target is set independently, so both can receive the same drawable.
        if (drawable != null && imageView != null) {
            imageView.setImageDrawable(drawable);
        }

        if (drawable != null && button != null) {
            button.setBackground(drawable);
        }
    }
}
