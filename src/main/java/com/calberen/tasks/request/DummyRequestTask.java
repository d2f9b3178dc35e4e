/*
 * Sends a GET request to a given URL in the background and ignores the reply.
 */
package com.calberen.tasks.request;

import android.os.AsyncTask;

import com.calberen.network.ApiClient;
import com.calberen.response.DummyResponse;

public class DummyRequestTask extends AsyncTask<Void, Void, Void> {
	
	String url = null;
	
	public DummyRequestTask(String url) {
		this.url = url;
	}
	
	@Override
    protected Void doInBackground(Void... params) {
		// Null or blank URLs skip the request entirely.
		if (url != null && !url.trim().isEmpty()) {
            try {
                ApiClient apiClient = ApiClient.getInstance();
                // The parsed response is discarded, and any exception is caught and ignored, so
                // callers learn nothing of the outcome.
                apiClient.get(url, DummyResponse.class);
            } catch (Exception e) {
            }
        }
        return null;
    }
}
