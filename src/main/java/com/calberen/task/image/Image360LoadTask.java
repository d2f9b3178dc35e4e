/*
 * Loads the frames of a 360-degree product image in the background, while a horizontal progress
 * dialog covers the screen, and posts them as a BitmapLoadEvent. The constructor shows the dialog
 * at once. doInBackground picks a subset of frame numbers and takes each frame from ImageCache or
 * from Picasso, filling the cache in the second case. It keeps a reduced copy of each frame and
 * reports percentage progress, which onProgressUpdate applies to the dialog. The running flag,
 * cleared when the user presses back in the dialog, stops the loop between frames. Cancellation
 * and empty results clear the shared ImageCache.
 */
package com.calberen.task.image;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.calberen.event.AppBus;
import com.calberen.event.BitmapLoadEvent;
import com.calberen.image.ImageCache;
import com.calberen.utils.app.EndPointUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.RotatingImageView;

import java.util.ArrayList;
import java.util.List;

public class Image360LoadTask extends AsyncTask<Void, Integer, List<RotatingImageView.BitmapHolder>> {
    /**
     * The field is volatile because the dialog's back handler writes it on the UI thread while the
     * loop reads it on the worker thread.
     */
    private volatile boolean running = true;
    private String imageUrlBase;
    private ProgressDialog progressDialog;
    Context context;
    private Integer frameCount;
    private ImageView imageView;

    public Image360LoadTask(Activity context, String imageUrl, ImageView imageView, Integer frameCount) {
        this.imageUrlBase = imageUrl;
        this.frameCount = frameCount;
        this.imageView = imageView;
        this.context = context;

        progressDialog = new ProgressDialog(context) {
            @Override
            public void onBackPressed() {
                // A back press stops the frame loop, closes the dialog and forwards the press to
                // the activity, so leaving the dialog also leaves the screen.
                super.onBackPressed();
                running = false;
                progressDialog.dismiss();
                context.onBackPressed();
            }
        };

        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("Loading");
        progressDialog.show();
    }


    @Override
    protected List<RotatingImageView.BitmapHolder> doInBackground(Void... params) {
        List<RotatingImageView.BitmapHolder> bitmaps = new ArrayList<RotatingImageView.BitmapHolder>();
        try {
            boolean loadFromCache = false;

            // The cache is checked only for frame "01", and that answer decides the source of
            // every frame in this run.
            String actualImageUrl = EndPointUtils.getActualImageUrlFor360(imageUrlBase, "01");
            loadFromCache = ImageCache.getInstance().contains(actualImageUrl);

            // Step is frameCount / 20, at least 1. For 72 frames the step is 3, loading frames 1,
            // 4, …, 70 (24 frames); fewer than 40 frames are all loaded.
            for (int i = 1; i <= frameCount; i += Math.max(1, frameCount / 20)) {
                // Frame numbers below 10 are zero-padded to two digits; for example, 4 becomes
                // "04" while 13 stays "13".
                String frameIndex = (i < 10 ? "0" + i : "" + i + "");
                Bitmap bitmap = null;
                String frameUrl = EndPointUtils.getActualImageUrlFor360(imageUrlBase, frameIndex);
                // The flag is checked before each frame. When the user has backed out, the frames
                // loaded so far are dropped, so the empty list triggers the cache clear in
                // finally.
                if (!running) {
                    bitmaps.clear();
                    break;
                }

                if (loadFromCache) {
                    bitmap = ImageCache.getInstance().get(frameUrl);
                } else {
                    bitmap = PicassoUtils.getInstance().getImageBitmap(imageView, frameUrl);
                    ImageCache.getInstance().put(frameUrl, bitmap);
                }

                RotatingImageView.BitmapHolder bitmapHolder = new RotatingImageView.BitmapHolder(frameUrl, PicassoUtils.getInstance().createLowResolutionBitmap(bitmap, 2));
                bitmaps.add(bitmapHolder);
                // Progress is the frame number as a percentage of frameCount. With 72 frames the
                // last loaded frame, 70, reports 97, so the 100 published after the loop fills the
                // bar.
                publishProgress((i * 100) / (frameCount));
            }
            publishProgress((100));

        } catch (OutOfMemoryError ex) {
            // On running out of memory the partial list is dropped. The toast and finish run
            // through runOnUiThread because doInBackground is on a worker thread.
            bitmaps.clear();
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "You have many applications running in the background, please close some applications and try again", Toast.LENGTH_LONG).show();
                    ((Activity) context).finish();
                }
            });
        } finally {
            if (bitmaps.size()==0)ImageCache.getInstance().clear();
        }
        return bitmaps;
    }

    @Override
    protected void onPostExecute(List<RotatingImageView.BitmapHolder> result) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // An empty list is still posted, for example after the user backed out or memory ran out.
        if (result != null) {
            AppBus.getInstance().post(new BitmapLoadEvent(result));
        }
    }

    public void cancelLoading(boolean mayInterruptIfRunning) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.cancel(mayInterruptIfRunning);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // The shared cache is emptied on cancellation, so a later run starts without frames from
        // this one.
        ImageCache.getInstance().clear();
    }
}
