/*
 * Makes the server call on AsyncTask's background thread, then posts a SmartTriggerAvailableEvent
 * to AppBus on the main thread. A null answer posts nothing. The input is fixed at construction.
 */
package com.calberen.tasks.smartTriggers;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.smartTriggers.SmartTriggerAvailableEvent;
import com.calberen.response.smartTriggers.SmartTriggerInput;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.service.api.ApiService;

/**
 * Tells the server what the user did and posts its smart-trigger answer, when there is one.
 */
public class SmartTriggerTask extends AsyncTask<Void, Void, SmartTriggerResponse> {

    private final SmartTriggerInput input;

    public SmartTriggerTask(SmartTriggerInput input) {
        this.input = input;
    }

    @Override
    protected SmartTriggerResponse doInBackground(Void... params) {
        // Runs off the main thread, so a blocking network call is allowed here.
        return new ApiService().getSmartTrigger(input);
    }

    @Override
    protected void onPostExecute(SmartTriggerResponse response) {
        if (response != null) {
            AppBus.getInstance().post(new SmartTriggerAvailableEvent(response));
        }
    }
}
