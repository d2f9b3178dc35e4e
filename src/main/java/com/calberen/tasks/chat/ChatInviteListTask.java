/*
 * Loads the chat invite list through ApiService in the background and posts it as a
 * ChatInvitePageAvailableEvent. The loading, no-data and retry states come from BaseLoadTask.
 */
package com.calberen.tasks.chat;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.chat.chatInvite.ChatInvitePageAvailableEvent;
import com.calberen.response.chatInvite.ChatInviteResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class ChatInviteListTask extends BaseLoadTask<String, Void, ChatInviteResponse> {

    public ChatInviteListTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected ChatInviteResponse doInBackground(String... strings) {
        ApiService apiService = new ApiService();
        return apiService.chatInviteList();
    }

    @Override
    protected void deliverResult(ChatInviteResponse response) {
        // Since the task is built with an activity, this runs only with a non-null response.
        AppBus.getInstance().post(new ChatInvitePageAvailableEvent(response));
    }
}
