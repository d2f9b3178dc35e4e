/*
 * Fetches the user's profile through ApiService and posts it as a UserProfileDataAvailableEvent.
 * Null results show no-data or retry through BaseLoadTask instead of posting.
 */
package com.calberen.tasks.chat;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.chat.chatInvite.UserProfileDataAvailableEvent;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class UserProfileTask extends BaseLoadTask<String, Void, BaseResponseWrapper> {

    public UserProfileTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected BaseResponseWrapper doInBackground(String... strings) {
        ApiService apiService = new ApiService();
        return apiService.userProfile();
    }

    @Override
    protected void deliverResult(BaseResponseWrapper response) {
        // The response type is the general wrapper, so subscribers read the profile fields from it
        // themselves.
        AppBus.getInstance().post(new UserProfileDataAvailableEvent(response));
    }
}
