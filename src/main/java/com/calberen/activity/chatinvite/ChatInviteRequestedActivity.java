package com.calberen.activity.chatinvite;

import android.view.View;

import com.calberen.event.chat.chatInvite.ChatInvitePageAvailableEvent;
import com.calberen.tasks.chat.ChatInviteListTask;
import com.squareup.otto.Subscribe;

/**
 * The chat invites the user has requested (activity type 29), shown as the invite page is.
 */
public class ChatInviteRequestedActivity extends ChatInviteActivity {

    @Override
    void load() {
        request.setVisibility(View.GONE);
        new ChatInviteListTask(this).execute();
    }

    @Subscribe
    @Override
    public void onChatInvitePage(ChatInvitePageAvailableEvent event) {
        super.onChatInvitePage(event);
    }
}
