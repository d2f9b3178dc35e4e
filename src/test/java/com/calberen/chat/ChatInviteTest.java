/*
 * Robolectric tests open the chat invite page and the requested-invites page against the stub
 * server and check what they show as text. shown() lays out the whole window at 1080 by 1920
 * before collecting its text. Each test sets invite, and sets requested only when it opens that
 * page; tearDown uses this to decide which controllers still need pausing and stopping.
 */
package com.calberen.chat;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.chatinvite.ChatInviteActivity;
import com.calberen.activity.chatinvite.ChatInviteRequestedActivity;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat invite page (type 28, the me tab's "Chat with experts") and the invites requested (type 29). */
@RunWith(RobolectricTestRunner.class)
public class ChatInviteTest {

    private StubServer server;
    private ActivityController<ChatInviteActivity> invite;
    /**
     * Stays null unless a test opened the requested page, which is what tearDown checks.
     */
    private ActivityController<ChatInviteRequestedActivity> requested;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (requested != null) {
            requested.pause().stop().destroy();
            // invite was already paused and stopped in the test before requested was opened, so
            // only destroy is left for it.
            invite.destroy();
        } else {
            invite.pause().stop().destroy();
        }
        server.stop();
    }

    static String shown(View view) {
        View root = view.getRootView();
        // Measuring and laying out the root first means views filled during layout, such as list
        // rows, are included in the collected text.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppTestSupport.texts(root, new StringBuilder()).toString();
    }

    @Test
    public void requestingAnInviteSendsTheProfileAndListsTheRequestWithItsPlaceInLineAndASecondRequestFails() throws Exception {
        invite = Robolectric.buildActivity(ChatInviteActivity.class, ActivityUtils.getIntent(28, null, null, null, NmobApplication.appContext)).setup();
        View page = invite.get().findViewById(R.id.chat_invite_nodes);
        // Polls until the page's content has loaded from the stub server.
        assertTrue(AppTestSupport.waitFor(() -> shown(page).contains("  Ask before you buy\n  Our experts answer")));
        assertEquals("Chat with experts", invite.get().getTitle().toString());

        invite.get().findViewById(R.id.chat_invite_request).performClick();
        Intent[] started = new Intent[1];
        // The requested page may start after the tap returns, so the test polls for its intent.
        assertTrue(AppTestSupport.waitFor(() -> (started[0] = shadowOf(invite.get()).getNextStartedActivity()) != null));
        assertEquals(ChatInviteRequestedActivity.class.getName(), started[0].getComponent().getClassName());
        // The stub server has kept exactly one invite after the first request.
        assertEquals(1, server.data.withArray("chatInvites").size());
        // A second request is not kept, and the page says so.
        invite.get().findViewById(R.id.chat_invite_request).performClick();
        assertTrue(AppTestSupport.waitFor(() -> invite.get().getString(R.string.chat_invite_failed).equals(ShadowToast.getTextOfLatestToast())));
        // No second requested page is started for the refused request.
        assertNull(shadowOf(invite.get()).getNextStartedActivity());

        invite.pause().stop();
        // The requested page is opened with the very intent the invite page started, as the system
        // would deliver it.
        requested = Robolectric.buildActivity(ChatInviteRequestedActivity.class, started[0]).setup();
        View list = requested.get().findViewById(R.id.chat_invite_nodes);
        assertTrue(AppTestSupport.waitFor(() -> shown(list).contains("  Number 1 in line. We will tell you when chat opens for you.\n")));
        assertEquals("Your chat invites", requested.get().getTitle().toString());
        // The request button has the same id as on the invite page and is hidden here.
        assertEquals(View.GONE, requested.get().findViewById(R.id.chat_invite_request).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The stopped invite page still shows its content after the other page has opened.
        assertTrue(shown(page).contains("  Ask before you buy\n"));
    }

    @Test
    public void aPageThatLoadsWhileTheScreenIsAwayShowsWhenItComesBack() throws Exception {
        List<Runnable> loads = new ArrayList<>();
        // Background tasks are queued instead of run, so the test decides when each load finishes
        // relative to the screen's lifecycle.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        invite = Robolectric.buildActivity(ChatInviteActivity.class, ActivityUtils.getIntent(28, null, null, null, NmobApplication.appContext)).setup();
        invite.pause().stop();
        while (!loads.isEmpty()) loads.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        invite.restart().resume();
        while (!loads.isEmpty()) loads.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(invite.get().findViewById(R.id.chat_invite_nodes)).contains("  Ask before you buy\n"));
    }
}
