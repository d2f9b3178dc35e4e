package com.calberen.response.chatInvite;

import java.util.List;

/**
 * A chat invite page: its title and its blocks (the invite page, or the invites requested).
 */
public class ChatInviteResponse {

    public String title;
    public List<ChatInvitePageNode> nodes;
}
