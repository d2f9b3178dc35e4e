package com.calberen.event.chat.chatInvite;

import com.calberen.response.chatInvite.ChatInviteResponse;

/**
 * Posted when a chat invite page (the invite page or the invites requested) has loaded.
 */
public class ChatInvitePageAvailableEvent {

    private final ChatInviteResponse chatInviteResponse;

    public ChatInvitePageAvailableEvent(ChatInviteResponse chatInviteResponse) {
        this.chatInviteResponse = chatInviteResponse;
    }

    public ChatInviteResponse getChatInviteResponse() {
        return chatInviteResponse;
    }
}
