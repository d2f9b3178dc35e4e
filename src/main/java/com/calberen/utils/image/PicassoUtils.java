package com.calberen.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;
import android.widget.ImageView;

import com.calberen.NmobApplication;
import com.calberen.utils.StringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.IOException;

/**
 * Loads images into views through Picasso. An empty URL clears the view.
 */
public class PicassoUtils {

    private static final PicassoUtils INSTANCE = new PicassoUtils();

    public static PicassoUtils getInstance() {
        return INSTANCE;
    }

    public static Picasso getPicasso() {
        return Picasso.with(NmobApplication.appContext);
    }

    private static RequestCreator load(String url) {
        // Picasso refuses an empty path but treats null as "no image".
        return getPicasso().load(StringUtils.isNotEmpty(url) ? url : null);
    }

    /** The view shows nothing until the image arrives. */
    public void loadImage(ImageView view, String url) {
        load(url).into(view);
    }

    public void loadImageWithReset(ImageView view, String url) {
        loadImage(view, url);
    }

    /** The view keeps its current image until the new one arrives. */
    public void loadImageWithoutReset(ImageView view, String url) {
        load(url).noPlaceholder().into(view);
    }

    public void loadOptimizedImage(ImageView view, String url) {
        loadOptimizedImage(view, url, null, true);
    }

    /**
     * Decodes the image at the view's size rather than in full; the callback (may be null) hears
     * the outcome, and reset clears the view until the image arrives.
     */
    public void loadOptimizedImage(ImageView view, String url, Callback callback, boolean reset) {
        RequestCreator request = load(url).fit().centerInside();
        if (!reset) request.noPlaceholder();
        request.into(view, callback);
    }

    /** A circle of size x size pixels cut from the middle of the image. */
    public void loadRoundedImage(ImageView view, String url, int size) {
        load(url).resize(size, size).centerCrop().transform(CIRCLE).into(view);
    }

    /** Downloads the image at once (not on the main thread), at the view's size when it has one; null on failure. */
    public Bitmap getImageBitmap(ImageView view, String url) {
        RequestCreator request = load(url);
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            request.resize(view.getWidth(), view.getHeight()).centerInside();
        }
        try {
            return request.get();
        } catch (IOException e) {
            Log.w("PicassoUtils", "can't load " + url, e);
            return null;
        }
    }

    /** The bitmap scaled down by the factor in each direction (2 gives a quarter of the pixels). */
    public Bitmap createLowResolutionBitmap(Bitmap bitmap, int factor) {
        if (bitmap == null) return null;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor), Math.max(1, bitmap.getHeight() / factor), true);
    }

    private static final Transformation CIRCLE = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            source.recycle();
            return out;
        }

        @Override
        public String key() {
            return "circle";
        }
    };
}
