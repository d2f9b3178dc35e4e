/*
 * Follows the finder screens reached from the home screen's finder row, opening each activity a
 * tap starts and checking the texts it shows and the endPoint it hands to the results screen,
 * against a stub server started per test. Each built activity is recorded in controllers and
 * destroyed in tearDown before the server stops. Screens are read and driven by visible text:
 * shown flattens the content view's texts into one string, find locates a TextView by exact text,
 * and click taps the nearest clickable ancestor. FinderResultsTest reuses these static helpers.
 */
package com.calberen.finder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.R;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.FinderCategoryListingActivity;
import com.calberen.activity.finder.FinderHomeActivity;
import com.calberen.activity.finder.FinderSubCategoryActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinderPagesTest {

    private StubServer server;
    /**
     * Holds each activity a test builds, so tearDown can take each one down however the test
     * ended.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        server.stop();
    }

    /** Opens the screen that the activity started last, with the intent it started it with. */
    <T extends Activity> T openNext(Activity from, Class<T> type) {
        // Pops the oldest intent still queued for the from activity, so each call consumes one and
        // must follow the click that started it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the app's own intent, so extras such as tabParam or endPoint reach the new
        // screen as the app set them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    public static String shown(Activity activity) {
        // Collected from android.R.id.content down, so it covers the activity's layout but not
        // dialogs, which have their own windows.
        return AppTestSupport.texts(activity.findViewById(android.R.id.content), new StringBuilder()).toString();
    }

    public static TextView find(View view, String text) {
        // The match is exact and case-sensitive on the whole text. The view itself is tried before
        // its children, so the first hit in depth-first order wins; null means none.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(Activity activity, String text) {
        click(activity.findViewById(android.R.id.content), text);
    }

    public static void click(View root, String text) {
        TextView view = find(root, text);
        // The text is the assertion message, so a failure names what was not found.
        assertNotNull(text, view);
        View clickable = view;
        while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
        clickable.performClick();
    }

    @Test
    public void homeFinderRowLeadsToTheFinderCategoryPagesAndListings() throws Exception {
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        controllers.add(homeController);
        HomeActivity home = homeController.get();
        assertTrue(AppTestSupport.waitFor(() -> find(home.findViewById(android.R.id.content), "Find your gadget") != null));

        click(home, "Find your gadget");
        FinderHomeActivity finder = openNext(home, FinderHomeActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> shown(finder).contains("Find by category")));
        assertTrue(shown(finder).contains("Laptops under 50,000"));

        // The search for "Mobiles" is confined to the finder row's parent, so a "Mobiles" text
        // elsewhere on the home screen is not the one tapped.
        click((View) find(home.findViewById(android.R.id.content), "Find your gadget").getParent(), "Mobiles");
        FinderCategoryActivity category = openNext(home, FinderCategoryActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> shown(category).contains("Browse Mobiles")));
        assertEquals("Mobiles", category.getTitle().toString());
        assertTrue(shown(category).contains("Mobiles by price"));

        // The sub-category's links go to the parent's catalog with the preset filter.
        click(category, "5G phones");
        FinderSubCategoryActivity sub = openNext(category, FinderSubCategoryActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> shown(sub).contains("Browse 5G phones")));
        click(sub, "All 5G phones");
        // The results endpoint puts the sub-category's network preset on the parent's categoryId.
        assertEquals("/app/catalog/results?categoryId=3&network=5g", shadowOf(sub).getNextStartedActivity().getStringExtra("endPoint"));
        // Its brand listing counts only its own products and keeps the preset.
        click(sub, "5G phones brands");
        FinderCategoryListingActivity subBrands = openNext(sub, FinderCategoryListingActivity.class);
        // The bracketed numbers are product counts per brand within the sub-category.
        assertTrue(AppTestSupport.waitFor(() -> shown(subBrands).contains("Aurix (1)")));
        assertTrue(shown(subBrands).contains("Zeno (3)"));
        assertFalse(shown(subBrands).contains("Nuvo"));
        click(subBrands, "Aurix (1)");
        assertEquals("/app/catalog/results?categoryId=3&network=5g&brand=aurix", shadowOf(subBrands).getNextStartedActivity().getStringExtra("endPoint"));

        click(category, "Mobiles brands");
        FinderCategoryListingActivity listing = openNext(category, FinderCategoryListingActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> shown(listing).contains("Aurix (2)")));
        // A brand absent from the listing is checked as well as present ones.
        assertFalse(shown(listing).contains("Nimbus"));
        click(listing, "Kiro (2)");
        Intent results = shadowOf(listing).getNextStartedActivity();
        assertEquals(FinderResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("/app/catalog/results?categoryId=3&brand=kiro", results.getStringExtra("endPoint"));
    }

    @Test
    public void unknownCategoryShowsNoDataInsteadOfAPage() throws Exception {
        // The category arrives as the tabParam extra; for an id the stub has no category for, the
        // screen is expected to show the retry text.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("tabParam", "99");
        ActivityController<FinderCategoryActivity> controller = Robolectric.buildActivity(FinderCategoryActivity.class, intent).setup();
        controllers.add(controller);
        FinderCategoryActivity category = controller.get();
        assertTrue(AppTestSupport.waitFor(() -> shown(category).contains(category.getString(R.string.retry))));
    }
}
