package com.calberen.activity.chatinvite;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class ChatInviteActivity extends NMobFragmentActivity {
}
