package com.calberen.feeds.comments;

import android.content.Context;

import com.google.a.d;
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
		// A null commentId sends nothing.
		if(commentId != null){
			// The comment id goes in the path, so 12 gives /feed/comment/spam/12. The body holds
			// the user's email, the device id and fixed device type and OS values.
			String url = "/feed/comment/spam" +"/"+commentId;
			d obj = new d();
			obj.a("username", AppUtils.getUserEmail(contextRef.get()));
			obj.a("deviceId", UserInfoUtils.deviceId);
			obj.a("deviceType", "mobile");
			obj.a("deviceOS", "android");
			ApiClient.getInstance ().post(url, obj.toString(),DummyResponse.class);
		}
		return null;
	}
}
