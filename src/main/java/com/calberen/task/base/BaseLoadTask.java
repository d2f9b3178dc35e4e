/*
 * Base for screen loads run in the background. onPreExecute shows the activity's loading
 * indicator, a subclass's doInBackground fetches the result, and the final onPostExecute hides the
 * indicator. A non-null result then goes to deliverResult; a null one shows a no-data or retry
 * state instead. Only one of the two weak references is set, chosen by the constructor, and that
 * choice decides whether a null result ever reaches deliverResult.
 */
package com.calberen.task.base;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calberen.activity.base.BaseActivity;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.lang.ref.WeakReference;

public abstract class BaseLoadTask<Params, Progress, Result> extends AsyncTask <Params, Progress, Result> {

    /**
     * Set only by the Context constructor. When set, and no activity was given, a null result is
     * still passed to deliverResult.
     */
    protected WeakReference<Context> contextRef;

    /**
     * Held weakly so the task does not keep a closed activity in memory; every use re-checks get()
     * for null.
     */
    private WeakReference<BaseActivity> activityRef;

    /**
     * Read in both onPreExecute and onPostExecute, so it must be set before execute to affect the
     * loading indicator.
     */
    protected boolean retryOnFailure = true;

    public BaseLoadTask(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    public BaseLoadTask(BaseActivity baseActivity) {
        this.activityRef = new WeakReference<BaseActivity>(baseActivity);
    }

    protected abstract void deliverResult(Result result);

    public void setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    protected final void onPostExecute(Result result) {
        super.onPostExecute(result);
        StringUtils.printCurrentTime(this.getClass().getCanonicalName()+" end");

        if(activityRef != null && activityRef.get() != null) {
            activityRef.get().hideLoading();
        }

        if(result != null) {
            deliverResult(result);
        } else {
            Log.d("NmobAsyncTask", "Null Returned");
            if(activityRef != null && activityRef.get() != null) {
                // With network but retryOnFailure false, the user gets no-data rather than a retry
                // prompt; without network it is always no-data.
                if(!AppUtils.haveNetworkConnection(activityRef.get()) || !retryOnFailure) { // Network is not available / not retryable
                    activityRef.get().showNoData();
                } else {    // There is network & retry available
                    activityRef.get().showRetry();
                }
            } else if(contextRef != null) {
                // Only reached when built with a Context, so such subclasses must accept a null
                // result.
                deliverResult(result);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        StringUtils.printCurrentTime(this.getClass().getCanonicalName()+" start");
        super.onPreExecute();

        // The indicator is shown only when a retry could follow a failure, though hideLoading runs
        // unconditionally at the end.
        if(activityRef != null && activityRef.get() != null && AppUtils.haveNetworkConnection(activityRef.get()) && retryOnFailure) {
            activityRef.get().showLoading();
        }
    }
}
