package com.calberen.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.image.PicassoUtils;

/**
 * Bitmaps by URL, kept in memory up to an eighth of the app's heap; the least recently used go
 * first.
 */
public class ImageCache {

    public interface LoadCallback {
        void onLoadFailed();

        void onImageLoaded(String key, Bitmap bitmap);
    }

    private static final ImageCache INSTANCE = new ImageCache();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        return key != null && cache.get(key) != null;
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) cache.put(key, bitmap);
    }

    public void clear() {
        cache.evictAll();
    }

    /**
     * Gives the bitmap of the URL to the callback on the main thread: from the cache, else
     * downloaded (and cached) on the app's thread pool.
     */
    public void loadImage(final String key, final LoadCallback callback) {
        final Bitmap cached = get(key);
        if (cached != null) {
            callback.onImageLoaded(key, cached);
            return;
        }
        NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = PicassoUtils.getInstance().getImageBitmap(null, key);
                put(key, bitmap);
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) callback.onLoadFailed();
                        else callback.onImageLoaded(key, bitmap);
                    }
                });
            }
        });
    }
}
