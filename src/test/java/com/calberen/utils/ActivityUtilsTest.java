/*
 * Checks how ActivityUtils turns a numeric screen type, an endpoint and extras into an Intent, and
 * that loadActivityByType starts that intent. A HomeActivity instance is the Context, and its
 * Robolectric shadow records the activities it starts. Login state lives in the static
 * NmobApplication user. One test sets it and tearDown clears it, so results don't depend on the
 * order tests run in.
 */
package com.calberen.utils;

import android.app.Activity;
import android.content.Intent;

import com.calberen.NmobApplication;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.list.PageListActivity;
import com.calberen.activity.profile.ProfileActivity;
import com.calberen.activity.qna.QnaSearchActivity;
import com.calberen.activity.videopage.VideoDetailActivity;
import com.calberen.model.login.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    /**
     * Built but never created: get() without setup() gives an instance that works as a Context and
     * records startActivity calls, without running any lifecycle.
     */
    private final Activity home = Robolectric.buildActivity(HomeActivity.class).get();

    @After
    public void tearDown() {
        // The user is static, so a user set by type38FollowsTheLoginState would otherwise make
        // every later test see a logged-in state.
        NmobApplication.setUser(null);
    }

    private static User user(String id) {
        User user = new User();
        user.setUserId(id);
        return user;
    }

    @Test
    public void routesEachTypeToItsScreenWithItsExtras() {
        // Each row pairs a type code with the screen it must open. Every one must also carry the
        // endpoint as "endPoint" and the fourth argument as "extraParam".
        Object[][] routes = {{3, ProductDetailActivity.class}, {7, DealDetailActivity.class},
                {41, VideoDetailActivity.class}, {55, QnaSearchActivity.class}, {100, PageListActivity.class},
                {108, LoginPromptActivity.class}, {44, ProfileActivity.class}};
        for (Object[] route : routes) {
            Intent intent = ActivityUtils.getIntent((Integer) route[0], "/mobiles/x", "tab", "extra", null, home);
            assertEquals(((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
            assertEquals("/mobiles/x", intent.getStringExtra("endPoint"));
            assertEquals("extra", intent.getStringExtra("extraParam"));
        }
        // A type with no route gives null, not a fallback intent. The two-argument overload for
        // type 1 opens HomeActivity.
        assertNull(ActivityUtils.getIntent(999, "/x", null, null, null, home));
        assertEquals(HomeActivity.class.getName(), ActivityUtils.getIntent(1, home).getComponent().getClassName());
    }

    @Test
    public void type38FollowsTheLoginState() {
        // With no user set, type 38 opens LoginActivity. Once a user with an id is set, the same
        // call opens ProfileActivity.
        assertEquals(LoginActivity.class.getName(), ActivityUtils.getIntent(38, null, null, null, home).getComponent().getClassName());
        NmobApplication.setUser(user("7"));
        assertEquals(ProfileActivity.class.getName(), ActivityUtils.getIntent(38, null, null, null, home).getComponent().getClassName());
    }

    @Test
    public void type18OpensTheBrowserAnd19Shares() {
        Intent web = ActivityUtils.getIntent(18, "http://shop.example/p", null, null, home);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://shop.example/p", web.getDataString());

        Intent share = ActivityUtils.getIntent(19, "http://shop.example/p", "Look at this", null, home);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share intent may come wrapped in a chooser, which holds the real send intent under
        // EXTRA_INTENT, so the text is read from whichever one carries it.
        if (text == null) text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Look at this") && text.contains("http://shop.example/p"));
    }

    @Test
    public void loadActivityByTypeOpensTheScreen() {
        assertTrue(ActivityUtils.loadActivityByType(7, "/deals/1", null, null, null, home));
        Intent started = shadowOf(home).getNextStartedActivity();
        // Starting DealDetailActivity from the recorded intent and then tearing it down checks
        // that the intent is enough to bring the screen up, not just that it names the right
        // class.
        ActivityController<DealDetailActivity> deal = Robolectric.buildActivity(DealDetailActivity.class, started).setup();
        assertNotNull(deal.get());
        deal.pause().stop().destroy();
        assertEquals("/deals/1", started.getStringExtra("endPoint"));
    }
}
