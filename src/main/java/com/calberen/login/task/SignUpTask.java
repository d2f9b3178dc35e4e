/*
 * Registers a customer on a background task, either from a social-account User or from an email,
 * password and optional name, by posting form pairs to the customer sign-up endpoint. On a
 * non-null response, doInBackground sets the application user from that response. deliverResult
 * posts a SignUpResultAvailableEvent with the account type, the login-prompt flag and, for social
 * sign-ups, the User. Unlike LogInTask, no source pair is sent, and the event is posted whatever
 * the response.
 */
package com.calberen.login.task;

import com.calberen.NmobApplication;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.login.SignUpResultAvailableEvent;
import com.calberen.model.login.User;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.login.SignUpResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class SignUpTask extends BaseLoadTask<Void, Void, SignUpResponse> {

	private User user = null;
	private String email = null;
	private String password = null;
	private String name = null;
	private String accountType = null;
	/**
	 * Set only by the User constructor, so email sign-ups report false.
	 */
	private boolean fromLoginPrompt;

	public SignUpTask(NMobFragmentActivity fragmentActivity, User user) {
		super(fragmentActivity);
		this.user = user;
		accountType = user.getAccountType();
		fromLoginPrompt = fragmentActivity instanceof LoginPromptActivity;
	}

	public SignUpTask(NMobFragmentActivity fragmentActivity, String email, String password, String name) {
		super(fragmentActivity);
		this.email = email;
		this.password = password;
		this.name = name;
		accountType = "native";
	}

	@Override
	protected SignUpResponse doInBackground(Void... parameter) {

		SignUpResponse signUpResponse = null;
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		// A social User takes priority. With neither a User nor both email and password, only the
		// device pairs are sent.
		if (user != null) {
			nameValuePairs.add(new BasicNameValuePair("username", user.getEmailId()));
			nameValuePairs.add(new BasicNameValuePair("socialAccountId", user.getUserId()));
			nameValuePairs.add(new BasicNameValuePair("socialAccountType", user.getAccountType()));
			nameValuePairs.add(new BasicNameValuePair("image", user.getUserImage()));
			nameValuePairs.add(new BasicNameValuePair("name", user.getUserName()));

		} else if (email != null && password != null) {
			// A null or empty name is left out of the request rather than sent blank.
			if (StringUtils.isNotEmpty(name)) {
				nameValuePairs.add(new BasicNameValuePair("name", name));
			}
			nameValuePairs.add(new BasicNameValuePair("username", email));
			nameValuePairs.add(new BasicNameValuePair("password", password));
		}
		nameValuePairs.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));
		nameValuePairs.add(new BasicNameValuePair("deviceOS", "Android"));
		nameValuePairs.add(new BasicNameValuePair("deviceType", "Phone"));
		// The stored device user id becomes text, so 12 becomes "12".
		nameValuePairs.add(new BasicNameValuePair("customerIdByDeviceId", SharedPrefUtil.getInstance().getDeviceUserId() + ""));
		signUpResponse = ApiClient.getInstance().post("/customer/signUp", nameValuePairs, SignUpResponse.class);

		// The response's user name becomes the email that was sent, and the current user is built
		// from the response. The local User shadows the field, so deliverResult still sees the original
		// account.
		if (signUpResponse != null) {
			if (user != null)
				signUpResponse.setUserName(user.getEmailId());
			else if (email != null)
				signUpResponse.setUserName(email);
			// set user information
			User user = new User();
			user.setUserImage(signUpResponse.getImgUrl());
			user.setUserName(signUpResponse.getCustomerName());
			user.setEmailId(signUpResponse.getUserName());
			// getCustomerId is an int, so customer id 42 is stored as "42".
			user.setUserId(Integer.toString(signUpResponse.getCustomerId()));
			NmobApplication.setUser(user);

		}

		return signUpResponse;
	}

	@Override
	protected void deliverResult(SignUpResponse result) {
		// notify availability of data
		SignUpResultAvailableEvent signUpResultAvailableEvent = new SignUpResultAvailableEvent(result, accountType);
		signUpResultAvailableEvent.setFromLoginPrompt(fromLoginPrompt);
		// Email sign-ups have no User, so their event carries none.
		if (user != null) {
			signUpResultAvailableEvent.setUser(user);
		}
		AppBus.getInstance().post(signUpResultAvailableEvent);
	}

}
