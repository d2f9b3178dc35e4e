/*
 * Restores cached server variables from serverVariable.json into
 * ServerVariableUtils.serverVariableResponse on a background thread. A null read leaves the
 * current value in place.
 */
package com.calberen.tasks;

import android.os.AsyncTask;

import com.calberen.response.ServerVariableResponse;
import com.calberen.utils.JsonStorageManager;
import com.calberen.utils.ServerVariableUtils;

public class ServerVariableLoadTask extends AsyncTask<Void,Void,Void> {
    @Override
    protected Void doInBackground(Void... params) {
        ServerVariableResponse serverVariableResponse = JsonStorageManager.getInstance().getDetail(ServerVariableResponse.class, "serverVariable.json");
        if(serverVariableResponse != null)
        {
            ServerVariableUtils.serverVariableResponse = serverVariableResponse;
        }
        return null;
    }
}
