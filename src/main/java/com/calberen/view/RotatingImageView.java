/*
 * Shows frames from a list of BitmapHolder entries as a turntable: horizontal drags map to an
 * angle, the angle picks a frame index, and pinch gestures zoom the current frame through the
 * image matrix. Each frame change shows the holder's bitmap at once and, 200 ms later through
 * loadHandler, asks ImageCache for that holder's key. The load callback only applies a result
 * whose key matches the holder at currentIndex. startSpin steps through the frames on a Handler
 * timer and reports completion or cancellation to a SpinListener, and every touch event stops a
 * running spin.
 */
package com.calberen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.calberen.image.ImageCache;
import com.calberen.image.ImageCache.LoadCallback;

import java.util.List;

public class RotatingImageView extends ImageView {

    /**
     * Frames in angle order, each covering an equal slice of 360 degrees. When null or empty,
     * frame changes and loads do nothing.
     */
    private List<BitmapHolder> bitmapHolders = null;
    ScaleGestureDetector scaleDetector;

    private SpinListener spinListener;
    private Handler spinHandler;

    private Handler loadHandler;
    /**
     * Committed angle in degrees, changed when a drag ends or a spin steps. Moves during a drag
     * only preview frames from it.
     */
    int rotationAngle = 0;

    float touchStartX = 0;
    float touchStartY = 0;

    /**
     * The frame on screen. It is also the message what of the pending delayed load, which is how
     * showFrame cancels that load.
     */
    int currentIndex = 0;

    enum Mode {ROTATE, ZOOM}

    //Constants
    final float minScale = 1f;
    /**
     * Zoom limits used in onScale, relative to the fit-to-view scale.
     */
    final float maxScale = 3f;

    Mode mode;


    Matrix imageMatrix = new Matrix();
    float[] matrixValues;

    float zoomScale = 1;
    /**
     * Image size at fit-to-view scale (zoom 1), set in onMeasure; keepInBounds multiplies it by
     * zoomScale.
     */
    protected float contentWidth;
    protected float contentHeight;

    int measuredWidth, measuredHeight;
    int viewWidth, viewHeight;

    public RotatingImageView(Context context) {
        super(context);
        mode = Mode.ROTATE;

        // Message what carries the frame index to load. Messages that arrive while no frames are
        // set are ignored.
        loadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (bitmapHolders != null && bitmapHolders.size() > 0) {
                    loadBitmap(msg.what);
                }
            }
        };
        init(context);
    }

    public RotatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = Mode.ROTATE;
        loadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (bitmapHolders != null && bitmapHolders.size() > 0) {
                    loadBitmap(msg.what);
                }
            }
        };
        init(context);
    }


    private void init(Context context) {
        // MATRIX scale type lets setImageMatrix alone control placement and zoom.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(imageMatrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
    }

    /**
     * Maps an angle in (-360, 0) into [0, 360); non-negative angles pass through unchanged.
     * Example: -90 becomes 270.
     */
    private int normalizeAngle(int angle) {
        if (angle < 0) {
            angle = (angle + 360) % 360;
        }
        return angle;
    }


    /**
     * Expects an angle in [0, 360), so the index stays below the size. Example: with 12 frames,
     * angle 95 gives 95*12/360 = 3 by integer division.
     */
    private int indexForAngle(int angle) {
        if (bitmapHolders != null && bitmapHolders.size() > 0) {
            return (angle * bitmapHolders.size() / 360);
        }
        return 0;
    }

    /**
     * Previews rotationAngle plus delta without storing it. Example: 350 plus 30 wraps to 20.
     */
    private void rotateBy(int delta) {
        int newRotation = normalizeAngle((rotationAngle + delta) % 360);
        int newIndex = indexForAngle(newRotation);

        showFrame(newIndex);
    }


    private void stopSpin() {
        if (spinHandler != null) {
            // Removing what 0 drops the pending spin step. The listener hears onSpinCancelled only
            // while a spin is still running, because a finished spin has already cleared
            // spinHandler.
            spinHandler.removeMessages(0);
            if (spinListener != null)
                spinListener.onSpinCancelled();
            spinHandler = null;

        }
    }

    public interface SpinListener {
        void onSpinComplete();

        void onSpinCancelled();
    }

    private void showFrame(int index) {
        // Does nothing for the current frame or an out-of-range index. Each move cancels the load
        // still queued for the old frame, so frames passed through faster than 200 ms are never
        // loaded.
        if (index != currentIndex && bitmapHolders != null && index < bitmapHolders.size()) {
            loadHandler.removeMessages(currentIndex);
            loadHandler.sendEmptyMessageDelayed(index, 200);
            currentIndex = index;

            // Shows whatever bitmap the holder already has, possibly null, until the cache load
            // delivers one.
            setImageBitmap(bitmapHolders.get(currentIndex).getBitmap());
            invalidate();

        }
    }

    private void loadBitmap(int index) {
        if (bitmapHolders != null && bitmapHolders.size() > index) {
            BitmapHolder holder = bitmapHolders.get(index);
            // The result arrives through loadCallback and is only displayed, not stored back into
            // the holder.
            ImageCache.getInstance().loadImage(holder.getKey(), loadCallback);
        }

    }

    private LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onLoadFailed() {

        }

        @Override
        public void onImageLoaded(String key, Bitmap bitmap) {
            // The key is checked against the holder at currentIndex when the result arrives, so a
            // result for a frame already left is discarded.
            if (bitmapHolders != null && bitmapHolders.size() > 0) {
                BitmapHolder holder = bitmapHolders.get(currentIndex);
                if (holder != null && holder.getKey() != null && holder.getKey().equals(key)) {
                    setImageBitmap(bitmap);
                }
            }
        }
    };


    /**
     * Returns the translation to add on one axis. Smaller content may sit anywhere in [0, size -
     * contentSize]; larger content must keep its translation within [size - contentSize, 0] so no
     * gap shows. Example: size 100 and content 150 give -10 for a translation of 10, and 20 for
     * -70.
     */
    float boundsOffset(float mDelta, float size, float contentSize) {
        float offset = 0;
        float minDelta = 0, maxDelta = 0;
        if (contentSize <= size) {
            maxDelta = size - contentSize;
        } else {
            minDelta = size - contentSize;
        }
        if (mDelta < minDelta) {
            offset = -mDelta + minDelta;
        } else if (mDelta > maxDelta) {
            offset = -mDelta + maxDelta;
        }
        return offset;
    }


    /**
     * Recycles every holder's bitmap, then clears the list passed to setBitmapHolderList itself.
     * Returns to frame 0, rotate mode and zoom 1, without touching the image matrix. Does nothing
     * when no frames are set.
     */
    public void reset() {

        if (bitmapHolders != null && bitmapHolders.size() > 0) {
            for(BitmapHolder holder : bitmapHolders){
                if(holder.getBitmap() != null){
                    holder.getBitmap().recycle();
                }
            }
            stopSpin();
            rotationAngle = 0;
            currentIndex = 0;
            mode = Mode.ROTATE;
            zoomScale = 1;
            bitmapHolders.clear();
            setImageBitmap(null);
        }

    }

    /**
     * Cancels any running spin first. The first tick comes after 500 ms, then one step of 360 /
     * size degrees every 200 ms. Example: from angle 0 with 8 frames, frames 1 to 7 show on ticks
     * one to seven, and the eighth tick resets the angle to 0 and calls onSpinComplete.
     */
    public void startSpin(SpinListener listener) {


        stopSpin();
        this.spinListener = listener;
        spinHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (bitmapHolders != null && bitmapHolders.size() > 0) {
                    // Stops once the next step would reach 360, so the spin ends on the last frame
                    // rather than wrapping to frame 0.
                    if (rotationAngle + (360 / bitmapHolders.size()) < 360) {
                        rotateBy(360 / bitmapHolders.size());
                        rotationAngle += 360 / bitmapHolders.size();
                        sendEmptyMessageDelayed(0, 200);
                    } else {
                        rotationAngle = 0;
                        spinHandler = null;
                        if (spinListener != null) {
                            spinListener.onSpinComplete();
                        }

                    }
                }

            }
        };


        spinHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Reads the current translation and shifts it back on each axis by boundsOffset, using the
     * content size scaled by zoomScale.
     */
    void keepInBounds() {
        imageMatrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        float fixTransX = boundsOffset(transX, viewWidth, contentWidth * zoomScale);
        float fixTransY = boundsOffset(transY, viewHeight, contentHeight * zoomScale);

        if (fixTransX != 0 || fixTransY != 0) {
            imageMatrix.postTranslate(fixTransX, fixTransY);
        }

    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // zoomScale is clamped to [1, 3]. When clamped, the applied factor is recomputed so
            // the matrix lands exactly on the limit. Example: zoom 2.5 with factor 1.4 gives 3.5,
            // which is clamped to 3 with factor 1.2.
            float mScaleFactor = detector.getScaleFactor();
            float origScale = zoomScale;
            zoomScale *= mScaleFactor;

            if (zoomScale > maxScale) {
                zoomScale = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if (zoomScale < minScale) {
                zoomScale = minScale;
                mScaleFactor = minScale / origScale;
            }

            // While the scaled content still fits the view on either axis, zoom around the view
            // centre; otherwise zoom around the fingers' focus point.
            if (contentWidth * zoomScale <= viewWidth || contentHeight * zoomScale <= viewHeight) {
                imageMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                imageMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            }

            keepInBounds();


            setImageMatrix(imageMatrix);
            invalidate();
            return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        //Fit to screen.
        float scale;

        // Rescale image
        measuredWidth = viewWidth;
        measuredHeight = viewHeight;

        // At zoom 1 the image is refit: scaled uniformly to fit inside the view and centred.
        // Example: a 1000x800 view and a 500x500 bitmap give scale 1.6, a drawn size of 800x800, a
        // shift of (100, 0) and content of 800x800.
        if (zoomScale == 1) {
            Drawable drawable = getDrawable();

            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                return;
            }
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();

            Log.d("bmSize", "bmWidth: " + bmWidth + " bmHeight : " + bmHeight);

            scale = Math.min(((float) viewWidth / (float) bmWidth), ((float) viewHeight / (float) bmHeight));

            imageMatrix.setScale(scale, scale);

            // Center the image
            float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);
            float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
            imageMatrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);
            // Equal to scale times the bitmap size, since the two halves of the spare space are
            // added back.
            contentWidth = viewWidth - (2 * (redundantXSpace / 2));
            contentHeight = viewHeight - (2 * (redundantYSpace / 2));
            setImageMatrix(imageMatrix);

            keepInBounds();


        } else {

            Drawable drawable = getDrawable();

            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
                return;
            }
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();

            float[] values = new float[9];
            imageMatrix.getValues(values);


            // While zoomed, the matrix scale is set to fit scale times zoomScale only when their
            // fractional parts differ; the translation is kept.
            scale = Math.min(((float) viewWidth / (float) bmWidth), ((float) viewHeight / (float) bmHeight)) * zoomScale;
            if (values[Matrix.MSCALE_X] % 1 != scale % 1) {
                values[Matrix.MSCALE_X] = scale;
                values[Matrix.MSCALE_Y] = scale;
                imageMatrix.setValues(values);
            }
            setImageMatrix(imageMatrix);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, and any touch cancels a running spin.
        scaleDetector.onTouchEvent(event);
        stopSpin();

        PointF curr_m = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to zoom mode, so drags stop rotating.
                mode = Mode.ZOOM;
                break;
            case MotionEvent.ACTION_UP:
                if (mode == Mode.ROTATE) {
                    float delta = event.getX() - touchStartX;
                    // Commits the drag angle that ACTION_MOVE only previewed. The % keeps it in
                    // (-360, 360), and rotateBy normalizes negative sums.
                    rotationAngle = (rotationAngle + angleForDrag(delta)) % 360;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, tracking restarts from the finger still down, so
                // the next drag delta starts from zero.
                if (event.getPointerCount() == 2) {
                    mode = Mode.ROTATE;
                    int ind = event.getActionIndex() == 0 ? 1 : 0;
                    touchStartX = event.getX(ind);
                    touchStartY = event.getY(ind);
                }
                break;


            case MotionEvent.ACTION_MOVE:
                if (mode == Mode.ROTATE) {
                    float delta = event.getX() - touchStartX;
                    // Moves of 10 px or less are ignored; larger ones preview the frame for
                    // rotationAngle plus the drag angle.
                    if (Math.abs(delta) > 10) {
                        rotateBy(angleForDrag(delta));
                    }
                } else if (mode == Mode.ZOOM) {
                    //dragging at zoom
                }
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * A drag across the full view width is 720 degrees, wrapped to (-360, 360). Dragging right
     * gives a negative angle. Example: width 1000 and a drag of +250 give -180.
     */
    private int angleForDrag(float dragDelta) {
        return (int) ((-dragDelta / (getWidth())) * 720 % 360);
    }


    /**
     * Keeps the caller's list by reference, so reset clears it. currentIndex must lie within the
     * new list. Frame 0 is queued for loading after 200 ms.
     */
    public void setBitmapHolderList(List<BitmapHolder> bitmapHolderList) {
        bitmapHolders = bitmapHolderList;

        if (bitmapHolderList != null && bitmapHolderList.size() > 0) {
            setImageBitmap(bitmapHolderList.get(currentIndex).getBitmap());
            loadHandler.sendEmptyMessageDelayed(0, 200);
        }

    }


    /**
     * Pairs a cache key with an optional bitmap that is already loaded. The key is what ImageCache
     * loads and what onImageLoaded matches.
     */
    public static class BitmapHolder {
        private String key;
        private Bitmap bitmap;

        public BitmapHolder(String key, Bitmap bitmap) {
            this.key = key;
            this.bitmap = bitmap;
        }

        public String getKey() {
            return key;
        }


        public Bitmap getBitmap() {
            return bitmap;
        }

    }
}
