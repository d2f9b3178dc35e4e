/*
 * Reports a comment as spam by posting a JSON body with the user's email, the device id and a
 * fixed device type and OS to /feed/comment/spam/{commentId}; no result is delivered.
 */
package com.calberen.feeds.comments;

import android.content.Context;

import com.google.gson.JsonObject;
import com.calberen.network.ApiClient;
import com.calberen.response.DummyResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

/**
 * Task to notify the server of a spam comment
 *
 */
public class CommentReportSpamTask extends BaseLoadTask<Void,Void ,Void>{

	private Long commentId = null;

	@Override
	protected void deliverResult(Void v) {};

	public CommentReportSpamTask(Context c, Long commentId){
		super(c);
		this.commentId = commentId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A null comment id sends nothing.
		if(commentId != null){
			String url = "/feed/comment/spam" +"/"+commentId;
			JsonObject obj = new JsonObject();
			// The email is looked up through the context held by the base task, read here on the
			// background thread.
			obj.addProperty("username", AppUtils.getUserEmail(contextRef.get()));
			obj.addProperty("deviceId", UserInfoUtils.deviceId);
			obj.addProperty("deviceType", "mobile");
			obj.addProperty("deviceOS", "android");
			ApiClient.getInstance ().post(url, obj.toString(),DummyResponse.class);
		}
		return null;
	}
}
