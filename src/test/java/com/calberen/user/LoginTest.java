/*
 * Robolectric tests run login, sign-up, Google sign-in, the login prompt, password reset and the
 * profile against a stub server. The server's data holds users, passwords, reset requests and
 * per-customer lists. Screens are built from intents by the static open, which the other test
 * classes also call. Small helpers handle typing, tapping and toast checks. Each test keeps its
 * current screen in controller so tearDown can destroy it, clear the user and stop the server.
 * Tests that switch screens destroy the old controller themselves before reassigning it.
 */
package com.calberen.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.activity.profile.ProfileActivity;
import com.calberen.model.login.User;
import com.calberen.service.ServiceLocator;
import com.calberen.service.alert.AlertService;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, sign up, Google sign-in, the login prompt, password reset and the profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;
    /**
     * Only the latest screen is kept, so a test that opens a second screen must destroy the first
     * before replacing it.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        NmobApplication.setUser(null);
        server.stop();
    }

    /** Opens the screen of the activity type as the me tab does. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // Loads the activity class named by the intent's component and runs setup, which takes it
        // through create, start and resume; the intent must name a component.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /**
     * The intent for a type is built with only the context set. Type 38 gives LoginActivity when
     * signed out and ProfileActivity when signed in, as the tests below assert.
     */
    private Activity open(int type) throws Exception {
        controller = open(ActivityUtils.getIntent(type, null, null, null, null, NmobApplication.appContext));
        return controller.get();
    }

    /**
     * The id must name an EditText, or the cast throws.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the same screen so callers can wait for it to finish.
     */
    private Activity logIn(Activity login, String email, String password) {
        type(login, R.id.login_email, email);
        type(login, R.id.login_password, password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /**
     * Compares the latest toast with the resource string; with no toast shown yet the result is
     * false.
     */
    private static boolean toast(int text) {
        return NmobApplication.appContext.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Works like serverList but for one customer's list and checks for a single product.
     */
    private boolean serverHas(String customer, String list, int productId) {
        for (JsonNode item : server.data.path("customerAlerts").path(customer).path(list)) {
            if (item.path("productId").asInt() == productId) return true;
        }
        return false;
    }

    @Test
    public void logInTakesTheDevicesFavouritesIntoTheAccount() throws Exception {
        FavouriteService favourites = ServiceLocator.getInstance().getService(FavouriteService.class);
        // A favourite stored on the device before login must be merged into the account by login.
        favourites.addFavourite(4521, 3, "Aurix Note 12 Pro", 1);
        Activity login = logIn(open(38), "asha@example.com", "mango42");
        assertTrue(login instanceof LoginActivity);
        assertTrue(AppTestSupport.waitFor(login::isFinishing));
        // The stub server gives this account customer id 7.
        assertEquals(7, AppUtils.getCustomerId());
        // Login must send the device favourite to customer 7's list and bring the account's own
        // favourite 3810 into local storage.
        assertTrue(AppTestSupport.waitFor(() -> serverHas("7", "favourites", 4521)
                && favourites.isFavourite(4521, 3) && favourites.isFavourite(3810, 3)));
        // Price alert 4388 is also brought into local storage by login, checked without a wait.
        assertTrue(ServiceLocator.getInstance().getService(AlertService.class).hasAlert(4388, 3, "pricealert"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Activity login = logIn(open(38), "asha@example.com", "melon");
        assertTrue(AppTestSupport.waitFor(() -> toast(R.string.login_failed)));
        // A customer id of 0 means no one is signed in, and the screen stays open for another try.
        assertEquals(0, AppUtils.getCustomerId());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpMakesAnAccountAndSignsIn() throws Exception {
        Activity login = open(38);
        type(login, R.id.login_email, "ravi@example.com");
        type(login, R.id.login_password, "kiwi9");
        type(login, R.id.login_name, "Ravi Menon");
        login.findViewById(R.id.signup_button).performClick();
        assertTrue(AppTestSupport.waitFor(login::isFinishing));
        assertEquals("Ravi Menon", NmobApplication.getLoggedInUser().getUserName());
        // The new account gets id 8, the next after the stub's 7, and the stub stores the password
        // exactly as typed.
        assertEquals(8, AppUtils.getCustomerId());
        assertEquals("kiwi9", server.data.path("userPasswords").path("ravi@example.com").asText());
    }

    @Test
    public void googleSignInLogsInWithThePickedAccountAndLogoutSignsOut() throws Exception {
        Activity login = open(38);
        login.findViewById(R.id.google_sign_in).performClick();
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        // The result is delivered to the login screen as if the account chooser it started had
        // returned this account.
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, GoogleSignInApi.chooseAccount("g-100", "meera@example.com", "Meera Iyer"));
        assertTrue(AppTestSupport.waitFor(login::isFinishing));
        assertEquals("Meera Iyer", NmobApplication.getLoggedInUser().getUserName());
        // A Google account with no existing entry gets a new customer id above 7.
        assertTrue(AppUtils.getCustomerId() > 7);
        // Destroyed here so that opening type 38 again builds a fresh screen, which now resolves
        // to the profile.
        controller.pause().stop().destroy();

        Activity profile = open(38);
        assertTrue(profile instanceof ProfileActivity);
        profile.findViewById(R.id.logout_button).performClick();
        assertNull(NmobApplication.getLoggedInUser());
        assertTrue(profile.isFinishing());
        GoogleSignInResult[] session = new GoogleSignInResult[1];
        // The callback is read straight after this call, so it relies on the sign-in API calling
        // back synchronously; a failed silent sign-in shows logout also signed out of Google.
        Auth.GoogleSignInApi.silentSignIn(null).setResultCallback(result -> session[0] = result);
        assertFalse(session[0].isSuccess());
    }

    @Test
    public void loginPromptRunsTheActionThatAskedForIt() throws Exception {
        int[] clickedBy = new int[1];
        // A plain activity and view are enough to represent any screen whose click needs a login.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(screen);
        // The listener records the customer id when it runs, so reading 7 proves it ran only after
        // login completed.
        button.setOnClickListener(v -> clickedBy[0] = AppUtils.getCustomerId());
        // redirectToLogin starts the login screen and keeps the view so its click is replayed once
        // login succeeds.
        ActivityUtils.redirectToLogin(screen, button);
        controller = open(shadowOf(screen).getNextStartedActivity());
        logIn(controller.get(), "asha@example.com", "mango42");
        assertTrue(AppTestSupport.waitFor(() -> clickedBy[0] == 7));
    }

    @Test
    public void forgotPasswordAsksTheServerForAReset() throws Exception {
        Activity login = open(38);
        type(login, R.id.login_email, "asha@example.com");
        login.findViewById(R.id.forgot_password).performClick();
        assertTrue(AppTestSupport.waitFor(() -> toast(R.string.password_reset_sent)));
        // The stub records reset requests in order; the first entry is this email.
        assertEquals("asha@example.com", server.data.path("passwordResets").get(0).asText());
    }

    @Test
    public void meTabOpensTheProfileWhichChangesTheNameAndThePassword() throws Exception {
        User asha = new User();
        asha.setUserId("7");
        asha.setUserName("Asha Rao");
        asha.setEmailId("asha@example.com");
        // The user is set before home opens so the me tab lists the profile entry.
        NmobApplication.setUser(asha);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Activity home = controller.get();
        ViewPager pager = home.findViewById(R.id.home_pager);
        // The pager adapter fills after loading, so page 2 exists only once the count reaches 3.
        assertTrue(AppTestSupport.waitFor(() -> pager.getAdapter().getCount() == 3));
        pager.setCurrentItem(2);
        RecyclerView[] me = new RecyclerView[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            // The me tab is whichever pager child is a RecyclerView, and it counts as loaded only
            // when it has more than one item.
            for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i) instanceof RecyclerView) me[0] = (RecyclerView) pager.getChildAt(i);
            return me[0] != null && me[0].getAdapter().getItemCount() > 1;
        }));
        FavouritesTest.row(me[0], "Profile").itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Home is destroyed before controller is reassigned, so tearDown only has the profile left
        // to clean up.
        controller.pause().stop().destroy();
        controller = open(opened);
        Activity profile = controller.get();
        assertTrue(profile instanceof ProfileActivity);
        type(profile, R.id.profile_name, "Asha R. Rao");
        profile.findViewById(R.id.save_name).performClick();
        assertTrue(AppTestSupport.waitFor(() -> toast(R.string.name_changed)));
        // The stub's first user entry is this account, so the new name is checked both on the
        // server and on the app's user.
        assertEquals("Asha R. Rao", server.data.path("users").get(0).path("customerName").asText());
        assertEquals("Asha R. Rao", NmobApplication.getLoggedInUser().getUserName());
        type(profile, R.id.profile_password, "papaya7");
        profile.findViewById(R.id.change_password).performClick();
        assertTrue(AppTestSupport.waitFor(() -> toast(R.string.password_changed)));
        assertEquals("papaya7", server.data.path("userPasswords").path("asha@example.com").asText());
    }
}
