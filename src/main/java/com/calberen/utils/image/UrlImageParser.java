package com.calberen.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.NMobThreadPool;

/**
 * Images of HTML text (Html.fromHtml): each starts empty, is downloaded in the background and,
 * scaled to fit maxWidth x maxHeight, shown in the text view when it arrives.
 */
public class UrlImageParser implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;
    private final int maxWidth;
    private final int maxHeight;

    public UrlImageParser(TextView textView, Context context, int maxWidth, int maxHeight) {
        this.textView = textView;
        this.context = context;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        drawable.setBounds(0, 0, 0, 0);
        NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = PicassoUtils.getInstance().getImageBitmap(null, source);
                if (bitmap == null) return;
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
                        drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                        drawable.setBounds(0, 0, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
                        drawable.setLevel(1);
                        // Setting the same text again lays it out with the image's new size.
                        textView.setText(textView.getText());
                    }
                });
            }
        });
        return drawable;
    }
}
