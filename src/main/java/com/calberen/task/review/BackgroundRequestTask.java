/*
 * Sends a single GET request on a background thread and throws away the reply, so callers use it
 * only for the effect of hitting the url.
 */
package com.calberen.task.review;

import android.os.AsyncTask;

import com.calberen.api.ApiClient;
import com.calberen.response.DummyResponse;

public class BackgroundRequestTask extends AsyncTask<Void, Void, Void> {

    /**
     * Passed unchanged to the api client, so whether it is a full url or a path is up to the
     * caller.
     */
    String url;

    public BackgroundRequestTask(String url) {

        this.url = url;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        sendRequest(voids);
        return null;
    }

    /**
     * Passes the request url to the api client, ignoring the response.
     */
    protected Void sendRequest(Void... voids) {

        ApiClient.getInstance().get(url, DummyResponse.class);
        return null;
    }
}
