/*
 * Loads the chat invite page with ChatInviteTask and lists its nodes as rows of title and text.
 * The request button sends the user's profile with UserProfileTask and, if that succeeds, opens
 * the requested-invites screen. The screen listens to the app bus only between onStart and onStop,
 * so an answer posted while it is stopped is missed; the loaded and stopped flags make up for this
 * by reloading when the screen returns.
 */
package com.calberen.activity.chatinvite;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.chat.chatInvite.ChatInvitePageAvailableEvent;
import com.calberen.event.chat.chatInvite.UserProfileDataAvailableEvent;
import com.calberen.response.chatInvite.ChatInvitePageNode;
import com.calberen.response.chatInvite.ChatInviteResponse;
import com.calberen.tasks.chat.ChatInviteTask;
import com.calberen.tasks.chat.UserProfileTask;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

/**
 * The chat invite page (activity type 28): what the chat with experts offers, and a button that
 * requests an invite by sending the user's profile; once it is sent, the invites requested
 * (type 29) open.
 */
public class ChatInviteActivity extends NMobFragmentActivity {

    ViewGroup nodes;
    View request;
    /**
     * Set once the page answer is shown, which stops reloads on later starts.
     */
    boolean loaded;
    /**
     * Set at the first stop, so the first onStart leaves the load to onCreate.
     */
    boolean stopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_invite);
        nodes = (ViewGroup) findViewById(R.id.chat_invite_nodes);
        request = findViewById(R.id.chat_invite_request);
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UserProfileTask(ChatInviteActivity.this).execute();
            }
        });
        load();
    }

    /** Loads the page this screen shows. */
    void load() {
        new ChatInviteTask(this).execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppBus.getInstance().register(this);
        // Reloads only after a stop, and only if no page answer arrived. The first start after
        // onCreate therefore does not load a second time.
        if (stopped && !loaded) load();
    }

    @Override
    protected void onStop() {
        AppBus.getInstance().unregister(this);
        stopped = true;
        super.onStop();
    }

    @Subscribe
    public void onChatInvitePage(ChatInvitePageAvailableEvent event) {
        ChatInviteResponse page = event.getChatInviteResponse();
        loaded = true;
        setTitle(page.title);
        nodes.removeAllViews();
        // The title is set and old rows are cleared even when the page has no nodes.
        if (page.nodes == null) return;
        for (ChatInvitePageNode node : page.nodes) {
            View row = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, nodes, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(node.title);
            ((TextView) row.findViewById(android.R.id.text2)).setText(node.text);
            nodes.addView(row);
        }
    }

    @Subscribe
    public void onUserProfileSent(UserProfileDataAvailableEvent event) {
        // A failed send shows a message and the screen stays open.
        if (event.getResponse().isException()) {
            Toast.makeText(this, R.string.chat_invite_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the type 29 screen with no extra data.
        ActivityUtils.loadActivityByType(29, null, null, null, null, this);
    }
}
