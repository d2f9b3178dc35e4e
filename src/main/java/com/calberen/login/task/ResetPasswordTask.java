/*
 * Requests a password reset for one email. The email is sent as the username pair in a GET to the
 * forgot-password endpoint, and the result is posted on the app bus as a PasswordResetEvent.
 */
package com.calberen.login.task;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.login.PasswordResetEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.login.ResetPwdResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswordTask extends BaseLoadTask<Void, Void, ResetPwdResponse> {

	private String email = null;

	public ResetPasswordTask(BaseActivity baseActivity, String email) {
		super(baseActivity);
		this.email = email;
	}

	@Override
	protected ResetPwdResponse doInBackground(Void... arg0) {
		ResetPwdResponse resetPwdResponse = null;
		// A null or empty email sends no request, so the result stays null and deliverResult still
		// builds the event with null.
		if (StringUtils.isNotEmpty(email)) {
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", email));
			// Whatever get returns here is the value deliverResult wraps, unchanged.
			resetPwdResponse = ApiClient.getInstance().get("/customer/forgotpassword", nameValuePairs, ResetPwdResponse.class);
		}
		return resetPwdResponse;
	}

	/**
	 * Posts on every run, so listeners of PasswordResetEvent must handle a null response, at least
	 * for a null or empty email.
	 */
	@Override
	protected void deliverResult(ResetPwdResponse resetPwdResponse) {
		// notify availability of data
		AppBus.getInstance().post(new PasswordResetEvent(resetPwdResponse));
	}
}
