/*
 * Refreshes the user's saved comparisons off the main thread through the CompareService found in
 * the ServiceLocator, and can announce completion afterwards.
 */
package com.calberen.compare.task;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.compare.SavedComparisonsChangedEvent;
import com.calberen.service.ServiceLocator;
import com.calberen.service.compare.CompareService;

/**
 * Refreshes the saved comparisons and optionally fires the SavedComparisonsChangedEvent
 */

public class SavedComparisonsChangedTask extends AsyncTask {

    /**
     * Decides whether onPostExecute posts SavedComparisonsChangedEvent; the no-argument
     * constructor keeps it false, so only callers passing true get the event.
     */
    private boolean notifyOnComplete = false;

    public SavedComparisonsChangedTask(){
        this.notifyOnComplete = false;
    }


    public SavedComparisonsChangedTask(boolean notifyOnComplete){
        this.notifyOnComplete = notifyOnComplete;
    }

    protected Object doInBackground(Object[] objects) {
        CompareService compareService = ServiceLocator.getInstance().getService(CompareService.class);
        compareService.refreshSavedComparisons();
        // The task produces no value, so null is returned and onPostExecute only checks the flag.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if(notifyOnComplete)
            AppBus.getInstance().postEvent(new SavedComparisonsChangedEvent());
    }
}
