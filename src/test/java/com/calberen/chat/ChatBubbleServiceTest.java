/*
 * Robolectric tests drive ChatBubbleService against the screens that bind to it. setUp starts the
 * stub server and creates the service. It then registers the service's binder with the
 * application's shadow, so a bindService call from an opened screen receives that binder. Screens
 * are opened through open(), which records each controller and idles the main looper. Tests then
 * read the overlay windows kept by the shadow window manager: callout() reads the callout's text
 * and calloutButton() finds its buttons. Smart triggers and sign-in are delivered as events posted
 * on AppBus.
 */
package com.calberen.chat;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.chatinvite.ChatInviteActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.event.AppBus;
import com.calberen.event.login.UserSignedInEvent;
import com.calberen.event.smartTriggers.SmartTriggerAvailableEvent;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.service.ChatBubbleService;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.view.trigger.SmartTriggerCalloutDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat bubble service, bound by every screen: the ask bubble and its coachmark, smart triggers, sign-in and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class ChatBubbleServiceTest {

    private StubServer server;
    /**
     * Created but not bound in setUp; its onBind result is what bindService hands to every screen
     * opened here.
     */
    private ServiceController<ChatBubbleService> service;
    /**
     * Every controller made by open(); tearDown destroys these before it destroys the service.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        service = Robolectric.buildService(ChatBubbleService.class).create();
        Application app = (Application) NmobApplication.appContext;
        // Robolectric does not bind services by itself, so this maps the service's component to
        // its binder. Without it, a screen's bindService for ChatBubbleService would not reach
        // this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatBubbleService.class), service.get().onBind(null));
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed in the order it was opened, before the
        // service and then the server are stopped.
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        service.destroy();
        server.stop();
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // Runs the tasks the screen posted to the main looper while starting, so the test sees the
        // state after them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The screen left for a while (for a setting of the system) and shown again. */
    private static void leaveAndReturn(ActivityController<?> screen) {
        screen.pause();
        // Advancing the looper by a second while the screen is paused lets delayed tasks due in
        // that time run, as they would during a trip to the system setting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> windows() {
        WindowManager manager = (WindowManager) NmobApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        // Views added through the window manager, such as the bubble and the callout, are found
        // here rather than in any activity's content view.
        return ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(manager)).getViews();
    }

    /** The callout's title and message while it is shown, else null. */
    private static String callout() {
        for (View view : windows()) {
            if (view instanceof SmartTriggerCalloutDialog) {
                // Reads the title, then the message, each as an indented line from
                // AppTestSupport.texts, so a shown callout reads "  title\n  message\n". A callout
                // with only a title reads "  Compare first?\n".
                return AppTestSupport.texts(view.findViewById(R.id.textView_callout_title), new StringBuilder())
                        .append(AppTestSupport.texts(view.findViewById(R.id.textView_callout_msg), new StringBuilder())).toString();
            }
        }
        return null;
    }

    private static View calloutButton(int id) {
        // Only the first callout found is used, and null is returned when none is shown.
        for (View view : windows()) if (view instanceof SmartTriggerCalloutDialog) return view.findViewById(id);
        return null;
    }

    private static SmartTriggerResponse trigger(String endPoint, boolean force) throws Exception {
        // Parsed from JSON with the app's ObjectMapper, so it arrives as a server response would.
        // force fills forceTrigger and endPoint names the page the trigger is for, as in
        // trigger("/mobiles/velta-x5-5g-4388", true).
        return NmobApplication.objectMapper.readValue("{\"showTrigger\":true,\"forceTrigger\":" + force + ",\"title\":\"Compare first?\",\"type\":21,"
                + "\"smartTriggerInput\":{\"triggerEventName\":\"product_view\",\"endPoint\":\"" + endPoint + "\"}}", SmartTriggerResponse.class);
    }

    @Test
    public void productPageTriggerShowsTheCalloutWhoseActionOpensTheChatInviteAndOnlyForThePageShown() throws Exception {
        // Overlays are allowed from the start, so the callout can show without the settings
        // detour.
        ShadowSettings.setCanDrawOverlays(true);
        String aurix = "/mobiles/aurix-note-12-pro-4521";
        ProductDetailActivity page = open(ProductDetailActivity.class, ActivityUtils.getIntent(3, aurix, null, null, NmobApplication.appContext)).get();
        // The page's own trigger comes from the stub server, so waitFor polls until the callout
        // shows exactly this text.
        assertTrue(AppTestSupport.waitFor(() -> "  Not sure about this phone?\n  Our experts can help you decide in a chat.\n".equals(callout())));
        calloutButton(R.id.textView_callout_action_btn).performClick();
        // The action button closes the callout as well as starting the chat invite from the page.
        assertNull(callout());
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatInviteActivity.class.getName(), started.getComponent().getClassName());

        // An unforced trigger for another product's page is dropped while this page is shown.
        AppBus.getInstance().post(new SmartTriggerAvailableEvent(trigger("/mobiles/velta-x5-5g-4388", false)));
        assertNull(callout());
        // The same trigger, when forced, shows even though its end point is not the shown page's.
        AppBus.getInstance().post(new SmartTriggerAvailableEvent(trigger("/mobiles/velta-x5-5g-4388", true)));
        assertEquals("  Compare first?\n", callout());
        calloutButton(R.id.textView_callout_close_btn).performClick();
        assertNull(callout());
        // After a close, an unforced trigger whose end point is the shown page still shows, so
        // closing does not block the next callout.
        AppBus.getInstance().post(new SmartTriggerAvailableEvent(trigger(aurix, false)));
        assertEquals("  Compare first?\n", callout());
    }

    @Test
    public void firstCallOpensTheOverlaySettingOnceThenShowsTheAskBubbleAndItsCoachmarkOnce() throws Exception {
        // Sets the coachmark timeout that the app reads from the server variables.
        server.data.with("serverVariables").put("qnaAskCochmarkTimeout", 200);
        ActivityController<HomeActivity> screen = open(HomeActivity.class, new Intent(NmobApplication.appContext, HomeActivity.class));
        HomeActivity home = screen.get();
        // Overlays not yet allowed (the device's default): the screen opens their setting for the app, once.
        Intent[] setting = new Intent[1];
        // The settings screen may be started after setup returns, so the test polls; the array
        // lets the lambda hand back the intent it found.
        assertTrue(AppTestSupport.waitFor(() -> (setting[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting[0].getAction());
        // The overlay setting is opened for the app's own package.
        assertEquals("package:com.calberen", setting[0].getDataString());
        // Back from the setting: still not allowed, it is not opened again; allowed, the bubble and its coachmark show.
        leaveAndReturn(screen);
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowSettings.setCanDrawOverlays(true);
        leaveAndReturn(screen);
        View[] bubble = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            for (View view : windows()) {
                // Any application-overlay window that is not the callout counts as the bubble; if
                // several match, the last one found is kept.
                if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        && !(view instanceof SmartTriggerCalloutDialog)) bubble[0] = view;
            }
            return bubble[0] != null && bubble[0].getVisibility() == View.VISIBLE;
        }));
        assertTrue(AppTestSupport.texts(bubble[0], new StringBuilder()).toString().equals("  Ask\n"));
        assertTrue(AppTestSupport.waitFor(() -> "  Got a question?\n  Tap Ask to ask the community.\n".equals(callout())));
        // The coachmark flag in SharedPrefUtil is off once the coachmark has shown, and that is
        // what keeps it to a single showing.
        assertFalse(SharedPrefUtil.getInstance().showAskCoachmark());

        bubble[0].performClick();
        // Tapping the bubble opens the Q&A home from the screen it sits over.
        assertEquals(QnAHomePageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingOutShowsTheBoundScreenAgainAndSigningInTheNextOneBound() throws Exception {
        ActivityController<ChatInviteActivity> screen = open(ChatInviteActivity.class, ActivityUtils.getIntent(28, null, null, null, NmobApplication.appContext));
        ChatInviteActivity first = screen.get();
        // After logout() and an idle, the controller holds a new activity instance, which means
        // the bound screen was recreated.
        first.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, screen.get());

        ChatInviteActivity second = screen.get();
        AppBus.getInstance().post(new UserSignedInEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        // A sign-in event does not recreate the screen at once; it is still the same instance.
        assertSame(second, screen.get());
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is recreated only when it next pauses and resumes.
        assertNotSame(second, screen.get());
    }
}
