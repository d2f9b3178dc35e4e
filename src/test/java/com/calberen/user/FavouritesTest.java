/*
 * Robolectric tests cover the product page's favourite button, the favourites screen's lists and
 * suggestions, and saved-search cards, each against a stub server from AppTestSupport. The
 * package-private statics read what a screen shows: they lay out its list, collect every view's
 * text, and cut sections between headings. AlertsTest, LoginTest and NotificationTest reuse these
 * helpers. Each screen opened through open is recorded so tearDown can destroy them all. tearDown
 * also resets the static server-variable response and the logged-in user, both of which tests
 * change as shared state.
 */
package com.calberen.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.ServerVariableResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.catalog.SavedSearchService;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.user.UserInfoUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.clans.fab.FloatingActionButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites: the product page's favourite button, the favourites screen, saved search cards. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private StubServer server;
    /**
     * A test may hold several screens at once, such as a product page and its login prompt, so
     * every controller is kept for teardown.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final FavouriteService favourites = ServiceLocator.getInstance().getService(FavouriteService.class);

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> controller : controllers) controller.pause().stop().destroy();
        // The product-page test sets this static response to force a login for favourites; nulling
        // it keeps later tests on the default behaviour.
        ServerVariableUtils.serverVariableResponse = null;
        NmobApplication.setUser(null);
        server.stop();
    }

    /**
     * The controller is registered before its activity is returned, so tearDown destroys it even
     * if a later assertion fails.
     */
    private <T extends Activity> T open(ActivityController<T> controller) {
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Collects the productId of each entry in one stored list. A null owner reads deviceAlerts
     * under "device:" plus the device id, or just "device:" when that id is null; otherwise it
     * reads customerAlerts under the owner. For example, owner "7" and list "favourites" read
     * customerAlerts.7.favourites. A missing path gives an empty list.
     */
    static List<Integer> serverList(StubServer server, String owner, String list) {
        List<Integer> ids = new ArrayList<>();
        JsonNode lists = owner == null ? server.data.path("deviceAlerts").path("device:" + (UserInfoUtils.deviceId == null ? "" : UserInfoUtils.deviceId))
                : server.data.path("customerAlerts").path(owner);
        for (JsonNode item : lists.path(list)) ids.add(item.path("productId").asInt());
        return ids;
    }

    /**
     * Only a RecyclerView is laid out first, so its rows exist as children before texts are
     * gathered from the whole decor view.
     */
    static String shown(Activity screen) {
        if (list(screen) instanceof RecyclerView) layOut(list(screen));
        return AppTestSupport.texts(screen.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    /** What the screen shows between the two texts. */
    static String section(Activity screen, String from, String to) {
        // The text is taken once so both indexes refer to the same snapshot.
        String shown = shown(screen);
        int start = shown.indexOf(from);
        // The end is searched from start onward, so a to text earlier on the screen is ignored.
        // For example, with "Your favourites" at 10 and "Suggested for you" at 40, the result is
        // characters 10 to 39. A missing to text runs to the end; a missing from text gives "".
        int end = start < 0 ? -1 : shown.indexOf(to, start);
        return start < 0 ? "" : shown.substring(start, end < 0 ? shown.length() : end);
    }

    static View list(Activity screen) {
        // Takes the first child of the content frame, so it assumes the screen's root is its list;
        // callers cast it to RecyclerView or ScrollView as each screen needs.
        return ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null; it finds the rename
     * dialog's input field.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Lays the list out tall enough to hold every row. */
    static void layOut(View list) {
        // Exact specs of 1080 by 20000 pixels force a RecyclerView to attach rows past the first
        // screenful; rows beyond 20000 pixels would still not be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    static RecyclerView.ViewHolder row(RecyclerView list, String text) {
        // Laid out on every call because clicks rebind rows. The first child whose texts contain
        // the given text wins, so a name contained in another name can match the wrong row.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (AppTestSupport.texts(child, new StringBuilder()).toString().contains(text)) return list.getChildViewHolder(child);
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void productPageFavouriteAsksForALoginThenAddsToTheAccountAndRemoves() throws Exception {
        // Type 3 with the product path opens the product page, built directly rather than through
        // LoginTest.open.
        ProductDetailActivity page = open(Robolectric.buildActivity(ProductDetailActivity.class,
                ActivityUtils.getIntent(3, "/mobiles/aurix-note-12-pro-4521", null, null, NmobApplication.appContext)).setup());
        FloatingActionButton fab = page.findViewById(R.id.fab_favourite);
        // The button becomes visible only after loading, so its label is checked after this wait.
        assertTrue(AppTestSupport.waitFor(() -> fab.getVisibility() == View.VISIBLE));
        assertEquals(page.getString(R.string.favourite_fab_add), fab.getLabelText());
        // With favouriteLoginStatus set to "force_all", the tap starts the login prompt instead of
        // adding the favourite, as the next started activity shows.
        ServerVariableUtils.serverVariableResponse = new ServerVariableResponse();
        ServerVariableUtils.serverVariableResponse.favouriteLoginStatus = "force_all";
        fab.performClick();
        // The prompt is registered through open as well, so tearDown destroys it.
        LoginPromptActivity prompt = (LoginPromptActivity) open(LoginTest.open(shadowOf(page).getNextStartedActivity()));
        LoginTest.type(prompt, R.id.login_email, "asha@example.com");
        LoginTest.type(prompt, R.id.login_password, "mango42");
        prompt.findViewById(R.id.login_button).performClick();
        // Once login completes, the pending favourite is added: the label changes and 4521 reaches
        // customer 7's server list.
        assertTrue(AppTestSupport.waitFor(() -> page.getString(R.string.favourite_fab_added).equals(fab.getLabelText())
                && serverList(server, "7", "favourites").contains(4521)));
        assertTrue(favourites.isFavourite(4521, 3));
        // Now signed in, the tap removes the favourite locally at once with no prompt; only the
        // server removal is polled.
        fab.performClick();
        assertFalse(favourites.isFavourite(4521, 3));
        assertEquals(page.getString(R.string.favourite_fab_add), fab.getLabelText());
        assertTrue(AppTestSupport.waitFor(() -> !serverList(server, "7", "favourites").contains(4521)));
    }

    @Test
    public void favouritesScreenShowsTheUsersFavouritesAndSuggestionsToFollow() throws Exception {
        // A local favourite added before the screen opens must appear under the user's section.
        favourites.addFavourite(4521, 3, "Aurix Note 12 Pro", 1);
        FavouritesActivity screen = (FavouritesActivity) open(LoginTest.open(ActivityUtils.getIntent(14, NmobApplication.appContext)));
        // Each section ends at the next heading, so each product is checked only in the section it
        // belongs to.
        assertTrue(AppTestSupport.waitFor(() -> section(screen, "Your favourites", "Suggested for you").contains("Aurix Note 12 Pro")
                && section(screen, "Suggested for you", "Saved searches").contains("Velta X5 5G")));
        Button follow = row((RecyclerView) list(screen), "Velta X5 5G").itemView.findViewById(R.id.imageOption);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        assertTrue(AppTestSupport.waitFor(() -> section(screen, "Your favourites", "Suggested for you").contains("Velta X5 5G")));
        // No user is signed in, so the followed product is stored in the device's favourites list.
        assertTrue(AppTestSupport.waitFor(() -> serverList(server, null, "favourites").contains(4388)));
    }

    @Test
    public void savedSearchCardRenamesAndDeletesWithUndoAfterAnotherSearchIsSaved() throws Exception {
        SavedSearchService searches = ServiceLocator.getInstance().getService(SavedSearchService.class);
        // The filter is saved through the service from JSON so the screen opens with one card
        // already present.
        searches.saveFilter(NmobApplication.objectMapper.readValue("{\"filterName\":\"Aurix 5G\",\"filterData\":{\"categoryId\":3,"
                + "\"filters\":{\"brand\":[\"aurix\"]}},\"catalogResults\":{\"browseNodeBrands\":[{\"brandName\":\"Aurix\"}]}}", SavedFilter.class));
        FavouritesActivity screen = (FavouritesActivity) open(LoginTest.open(ActivityUtils.getIntent(14, NmobApplication.appContext)));
        // The expected string is the card's name, heading and brand, joined by newlines with
        // two-space indents as texts writes them.
        assertTrue(AppTestSupport.waitFor(() -> shown(screen).contains("Saved searches\n  Aurix 5G\n  Brands\n  Aurix")));
        // Saving another search on the finder reads the saved list again, in new copies.
        FinderResultsActivity results = open(Robolectric.buildActivity(FinderResultsActivity.class, new Intent(NmobApplication.appContext,
                FinderResultsActivity.class).putExtra("endPoint", "/app/catalog/results?categoryId=3&brand=kiro")).setup());
        // Saving needs loaded results, so the test waits until the total count shows some text.
        assertTrue(AppTestSupport.waitFor(() -> results.findViewById(R.id.results_total_count) != null
                && ((TextView) results.findViewById(R.id.results_total_count)).length() > 0));
        results.findViewById(R.id.save_filter_btn).performClick();
        assertTrue(AppTestSupport.waitFor(() -> shown(screen).contains("  Mobiles\n  Brands\n  Kiro")));
        // The card is looked up after the reload, so the menu clicks below act on the rebound row.
        View card = row((RecyclerView) list(screen), "Aurix 5G").itemView;
        card.findViewById(R.id.menu_btn).performClick();
        card.findViewById(R.id.menu_edit).performClick();
        // getLatestDialog returns the most recently created dialog, which here is the rename
        // dialog opened by the edit item.
        android.app.AlertDialog rename = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(rename::isShowing);
        editText(rename.getWindow().getDecorView()).setText("My 5G phones");
        rename.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Checked on the service with no wait, so the rename must be stored by the time the
        // positive button's click returns.
        assertTrue(searches.filterNameExists("My 5G phones"));

        card.findViewById(R.id.menu_btn).performClick();
        card.findViewById(R.id.menu_delete).performClick();
        assertFalse(searches.filterNameExists("My 5G phones"));
        // Deleting replaces the card with a "Deleted" row that carries the undo control.
        View deleted = row((RecyclerView) list(screen), "Deleted").itemView;
        deleted.findViewById(R.id.undo_tv).performClick();
        // Undo restores the filter under its new name, not its first one.
        assertTrue(searches.filterNameExists("My 5G phones"));
    }
}
