/*
 * Fetches chat invite data through ApiService and posts it as a ChatInvitePageAvailableEvent, the
 * same event type ChatInviteListTask posts. Screen states on null come from BaseLoadTask.
 */
package com.calberen.tasks.chat;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.chat.chatInvite.ChatInvitePageAvailableEvent;
import com.calberen.response.chatInvite.ChatInviteResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class ChatInviteTask extends BaseLoadTask<String, Void, ChatInviteResponse> {

    public ChatInviteTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected ChatInviteResponse doInBackground(String... strings) {
        ApiService apiService = new ApiService();
        return apiService.chatInvite();
    }

    @Override
    protected void deliverResult(ChatInviteResponse response) {
        // Reached only with a non-null response, because the activity constructor is used.
        AppBus.getInstance().post(new ChatInvitePageAvailableEvent(response));
    }
}
