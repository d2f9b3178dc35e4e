/*
 * Logs a customer in on a background task, either with a social-account User or with an email and
 * password, by posting form pairs to the customer login endpoint. On a non-null response,
 * doInBackground builds a new application user from that response. deliverResult then posts a
 * LogInResultAvailableEvent on the app bus, carrying the account type and whether the caller was
 * the login prompt, and hands the response, null or not, to alert processing. The account type
 * comes from the User, or is fixed to "native" for email logins.
 */
package com.calberen.login.task;

import com.calberen.NmobApplication;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.login.LogInResultAvailableEvent;
import com.calberen.model.login.User;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.login.LogInResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class LogInTask extends BaseLoadTask<Void, Void, LogInResponse> {

	private User user = null;
	private String email = null;
	private String password = null;
	private long userId = 0;
	private String accountType = null;
	/**
	 * Set only by the User constructor, so email logins report false.
	 */
	private boolean fromLoginPrompt;

	public LogInTask(NMobFragmentActivity fragmentActivity, User user) {
		super(fragmentActivity);
		this.user = user;
		// deliverResult posts the result event only while retryOnFailure is true, so both
		// constructors set it.
		retryOnFailure = true;
		accountType = user.getAccountType();
		fromLoginPrompt = fragmentActivity instanceof LoginPromptActivity;
	}

	public LogInTask(NMobFragmentActivity fragmentActivity, String email, String password) {
		super(fragmentActivity);
		this.email = email;
		this.password = password;
		retryOnFailure = true;
		accountType = "native";
	}

	@Override
	protected LogInResponse doInBackground(Void... parameter) {
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// Branches are tried in order, and a social User wins over email fields. If no branch
		// matches, only the device pairs below are sent.
		if (user != null) {
			nameValuePairs.add(new BasicNameValuePair("username", user.getEmailId()));
			nameValuePairs.add(new BasicNameValuePair("socialAccountId", user.getUserId()));
			nameValuePairs.add(new BasicNameValuePair("socialAccountType", user.getAccountType()));
			nameValuePairs.add(new BasicNameValuePair("image", user.getUserImage()));
			nameValuePairs.add(new BasicNameValuePair("name", user.getUserName()));

		} else if (password != null && email != null) {
			nameValuePairs.add(new BasicNameValuePair("username", email));
			nameValuePairs.add(new BasicNameValuePair("password", password));

		} else if (userId > 0 && email != null) {
			nameValuePairs.add(new BasicNameValuePair("username", email));
			nameValuePairs.add(new BasicNameValuePair("userId", Long.toString(userId)));
		}

		// These pairs are appended on every path. customerIdByDeviceId is the stored device user
		// id as text, so 7 becomes "7".
		nameValuePairs.add(new BasicNameValuePair("source", "app"));
		nameValuePairs.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));
		nameValuePairs.add(new BasicNameValuePair("deviceOS", "Android"));
		nameValuePairs.add(new BasicNameValuePair("deviceType", "Phone"));
		nameValuePairs.add(new BasicNameValuePair("customerIdByDeviceId", SharedPrefUtil.getInstance().getDeviceUserId() + ""));
		// If post gives back null, the user update below is skipped and null is returned to
		// deliverResult.
		LogInResponse logInResponse = ApiClient.getInstance().post("/customer/login", nameValuePairs, LogInResponse.class);

		// The response's user name is replaced by the email that was sent, and the current user is
		// built from the response; customer id 42 becomes "42". The local User shadows the field,
		// so deliverResult still sees the account passed in.
		if (logInResponse != null) {
			if (user != null)
				logInResponse.setUserName(user.getEmailId());
			else if (email != null)
				logInResponse.setUserName(email);
			// set user information
			User user = new User();
			user.setUserImage(logInResponse.getImgUrl());
			user.setUserName(logInResponse.getCustomerName());
			user.setEmailId(logInResponse.getUserName());
			user.setUserId(Integer.toString(logInResponse.getCustomerId()));
			NmobApplication.setUser(user);
		}

		return logInResponse;
	}

	@Override
	protected void deliverResult(LogInResponse logInResponse) {
		if (retryOnFailure) {
			LogInResultAvailableEvent logInResultAvailableEvent = new LogInResultAvailableEvent(logInResponse, accountType);
			logInResultAvailableEvent.setFromLoginPrompt(fromLoginPrompt);
			// Only the social constructor leaves a User here, so email logins send the event
			// without one.
			if (user != null) {
				logInResultAvailableEvent.setUser(user);
			}
			AppBus.getInstance().post(logInResultAvailableEvent);
		}
		// process alerts data, irrespective of its success
		AppUtils.processAlertsData(logInResponse);
	}

}
