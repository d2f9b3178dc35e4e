package com.calberen.activity.chatinvite;

/**
 * A ChatInviteActivity variant, told apart by ActivityUtils.getActivityType.
 */
public class ChatInviteRequestedActivity extends ChatInviteActivity {
}
