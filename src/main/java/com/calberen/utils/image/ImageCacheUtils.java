/*
 * Looks up bitmaps by URL in the shared ImageCache instance: one method only asks whether a URL is
 * held, the other wraps a held bitmap in a drawable or returns null.
 */
package com.calberen.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.calberen.image.ImageCache;

/**
 * Images of the in-memory cache as drawables.
 */
public class ImageCacheUtils {

    public static boolean isImageAvailable(String url) {
        return ImageCache.getInstance().contains(url);
    }

    public static Drawable getImage(String url, Context context) {
        Bitmap bitmap = ImageCache.getInstance().get(url);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
