/*
 * Tests the product search landing screen, searching within a category page, the trending list
 * page and how the home screen leads to them, against the stub server through Robolectric. setUp
 * starts the server and resets the shared server-variable response, every screen opened is kept in
 * controllers, and tearDown destroys them all and stops the server. Lookups and taps by visible
 * text come from FinderPagesTest's find, click and shown, extra products from
 * FinderResultsTest.addProducts, and next reads and checks the intent a tap started. Checks that
 * depend on loaded data are wrapped in AppTestSupport.waitFor with its result asserted.
 */
package com.calberen.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.DrawerProductDetailActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.list.TopProductListActivity;
import com.calberen.activity.search.SearchLandingActivity;
import com.calberen.response.ServerVariableResponse;
import com.calberen.stub.StubServer;
import com.calberen.utils.ServerVariableUtils;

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

import static com.calberen.finder.FinderResultsTest.addProducts;
import static com.calberen.finder.FinderPagesTest.click;
import static com.calberen.finder.FinderPagesTest.find;
import static com.calberen.finder.FinderPagesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;
    /**
     * Holds every controller a test builds, including HomeActivity's, which is built outside open,
     * so tearDown can pause, stop and destroy each in the order opened.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Replaces the shared server-variable response, so none carries over from an earlier test.
        ServerVariableUtils.serverVariableResponse = new ServerVariableResponse();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        server.stop();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before it is recorded for
        // teardown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    SearchLandingActivity openSearch() throws Exception {
        // Waits until the Most searched section shows, so each test starts after the landing
        // screen's first load.
        SearchLandingActivity search = open(SearchLandingActivity.class, new Intent(NmobApplication.appContext, SearchLandingActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> shown(search).contains("Most searched")));
        return search;
    }

    /**
     * Types the query and fires the keyboard search action, which is the path these tests use to
     * run a full search.
     */
    static void search(SearchLandingActivity activity, String query) {
        EditText box = activity.findViewById(R.id.search_box);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Builds every row fresh with getView and no view to reuse, and keeps only rows that have
     * R.id.name, so rows without a name add nothing to the list.
     */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.name) != null) names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * Takes the next started intent and asserts its target class; it consumes the intent and fails
     * on a null intent if nothing was started.
     */
    static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeLeadsToSearchAndToTheTrendingListPage() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controllers.add(controller);
        HomeActivity home = controller.get();
        // The home search box starts the landing screen; that intent is checked, not opened.
        home.findViewById(R.id.home_search_box).performClick();
        next(home, SearchLandingActivity.class);

        assertTrue(AppTestSupport.waitFor(() -> find(home.findViewById(android.R.id.content), "Trending mobiles") != null));
        View section = find(home.findViewById(android.R.id.content), "Trending mobiles");
        while (find(section, home.getString(R.string.see_all_products)) == null) section = (View) section.getParent();
        click(section, home.getString(R.string.see_all_products));
        assertEquals("/mobiles/trending-mobiles", next(home, TopProductListActivity.class).getStringExtra("endPoint"));
    }

    @Test
    public void typingSuggestsProductsCategoriesAndBrandsThatOpenTheirScreens() throws Exception {
        SearchLandingActivity search = openSearch();
        // Nothing searched yet: the most popular products.
        assertTrue(shown(search).contains("Aurix Note 12 Pro"));
        ((EditText) search.findViewById(R.id.search_box)).setText("aurix");
        // Typing alone, without the search action, brings suggestions; one of them appearing is
        // what is waited on, and Most searched is then gone.
        assertTrue(AppTestSupport.waitFor(() -> shown(search).contains("Aurix laptops")));
        String shown = shown(search);
        assertTrue(shown.contains("Aurix mobiles") && shown.contains("Aurix Book 13"));
        assertFalse(shown.contains("Most searched"));
        click(search, "Aurix mobiles");
        // A category-with-brand suggestion opens finder results for categoryId 3 and brand aurix,
        // while a product suggestion opens that product's detail page.
        assertEquals("/app/catalog/results?categoryId=3&brand=aurix", next(search, FinderResultsActivity.class).getStringExtra("endPoint"));
        click(search, "Aurix Pad 11");
        assertEquals("/tablets/aurix-pad-11-2101", next(search, ProductDetailActivity.class).getStringExtra("endPoint"));
    }

    @Test
    public void searchPagesResultsAcrossCategoriesAndATagShowsOneCategorySorted() throws Exception {
        SearchLandingActivity search = openSearch();
        ListView list = search.findViewById(R.id.search_results_list);
        search(search, "i");
        // Query "i" first fills ten entries, with tags counting 7 Mobiles and 3 Laptops; selecting
        // entry 9, the last, loads more, up to 12.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10));
        assertTrue(shown(search).contains("Mobiles (7)") && shown(search).contains("Laptops (3)"));
        list.setSelection(9);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 12));

        // Tapping the Laptops tag narrows the list to its 3 products and retitles the screen "i in
        // Laptops".
        click(search, "Laptops (3)");
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3));
        assertEquals("i in Laptops", search.getTitle().toString());
        search.findViewById(R.id.search_sort).performClick();
        ListView options = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing the second option in the sort dialog reorders the three laptops into the order
        // asserted.
        options.performItemClick(null, 1, 1);
        assertTrue(AppTestSupport.waitFor(() -> names(list).get(0).equals("Aurix Book 13")));
        assertEquals("[Aurix Book 13, Kiro Book 15, Nimbus Air 14]", names(list).toString());

        // A tag's category shows every product it has; a search that finds nothing shows no tags.
        addProducts(server, 3, 22);
        // 22 and 1 products are added through addProducts before searching "corvo", and the
        // Mobiles tag must then count 22.
        addProducts(server, 5, 1);
        search(search, "corvo");
        assertTrue(AppTestSupport.waitFor(() -> shown(search).contains("Mobiles (22)")));
        click(search, "Mobiles (22)");
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 22));
        search(search, "zzqx");
        // "zzqx" is waited on through the title, as a search that finds nothing gives no count to
        // wait for.
        assertTrue(AppTestSupport.waitFor(() -> search.getTitle().toString().equals("zzqx")));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.search_tags).getVisibility());
    }

    @Test
    public void searchThatFindsOneCategoryShowsItsCatalog() throws Exception {
        SearchLandingActivity search = openSearch();
        search(search, "zeno s");
        ListView list = search.findViewById(R.id.search_results_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2));
        // When a search finds products in one category only, the title gets "in Mobiles" and the
        // tag bar is hidden.
        assertEquals("zeno s in Mobiles", search.getTitle().toString());
        assertEquals(View.GONE, search.findViewById(R.id.search_tags).getVisibility());
    }

    @Test
    public void historyKeepsTheLastSearchAndOpenedProductsUntilCleared() throws Exception {
        SearchLandingActivity search = openSearch();
        search(search, "kiro one");
        ListView list = search.findViewById(R.id.search_results_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1));
        // Opening a result records both the query and the opened product in the history a new
        // landing screen shows.
        list.getAdapter().getView(0, null, list).performClick();
        next(search, ProductDetailActivity.class);

        SearchLandingActivity again = openSearch();
        assertTrue(AppTestSupport.waitFor(() -> shown(again).contains(again.getString(R.string.text_recently))));
        assertTrue(shown(again).contains("kiro one\n"));
        // The tap is limited to the recent section's parent, so it reaches the history product and
        // not a same-named entry elsewhere on the screen.
        click((View) find(again.findViewById(android.R.id.content), again.getString(R.string.text_recently)).getParent(), "Kiro One Plus");
        assertEquals("/mobiles/kiro-one-plus-4610", next(again, ProductDetailActivity.class).getStringExtra("endPoint"));

        // Clearing removes the history from this screen at once, and a newly opened landing screen
        // shows no recent section either.
        click(again, again.getString(R.string.search_clear_history));
        assertFalse(shown(again).contains("kiro one\n"));
        SearchLandingActivity cleared = openSearch();
        assertFalse(shown(cleared).contains(cleared.getString(R.string.text_recently)));
    }

    @Test
    public void categoryPageSearchesOnlyItsOwnProducts() throws Exception {
        FinderCategoryActivity category = open(FinderCategoryActivity.class,
                new Intent(NmobApplication.appContext, FinderCategoryActivity.class).putExtra("tabParam", "3"));
        assertTrue(AppTestSupport.waitFor(() -> shown(category).contains("Browse Mobiles")));
        // The first EditText found on the category page is typed into; only that category's aurix
        // products appear, and Aurix Book 13 does not.
        findEditText(category.findViewById(android.R.id.content)).setText("aurix");
        assertTrue(AppTestSupport.waitFor(() -> shown(category).contains("Aurix Note 10")));
        assertTrue(shown(category).contains("Aurix Note 12 Pro"));
        assertFalse(shown(category).contains("Aurix Book 13"));
        click(category, "Aurix Note 10");
        assertEquals("/mobiles/aurix-note-10-3810", next(category, ProductDetailActivity.class).getStringExtra("endPoint"));
    }

    /**
     * Searches depth first, returning the first EditText in child order, or null if the tree has
     * none.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listPageShowsItsCatalogPagedAndTheDrawerListsTheCategory() throws Exception {
        TopProductListActivity top = open(TopProductListActivity.class,
                new Intent(NmobApplication.appContext, TopProductListActivity.class).putExtra("endPoint", "/mobiles/trending-mobiles"));
        ListView list = top.findViewById(R.id.top_list_products);
        assertTrue(AppTestSupport.waitFor(() -> names(list).size() == 10));
        assertEquals("Trending mobiles", top.getTitle().toString());
        assertTrue(shown(top).contains("The phones most looked at this week."));
        assertEquals("Aurix Note 12 Pro", names(list).get(0));
        // Selecting index 10, one past the first ten, loads the next page, which adds one product,
        // Zeno Flip.
        list.setSelection(10);
        assertTrue(AppTestSupport.waitFor(() -> names(list).size() == 11));
        assertEquals("Zeno Flip", names(list).get(10));

        click(top, "Browse all Mobiles");
        ListView drawer = top.findViewById(R.id.top_list_drawer);
        // "Browse all Mobiles" opens a drawer of ten products; clicking its row 1 starts
        // DrawerProductDetailActivity with that product's endpoint.
        assertTrue(AppTestSupport.waitFor(() -> drawer.getAdapter().getCount() == 10));
        View row = drawer.getAdapter().getView(1, null, drawer);
        assertEquals("Orbi 15", ((TextView) row.findViewById(R.id.name)).getText().toString());
        drawer.performItemClick(row, 1, 1);
        Intent product = next(top, DrawerProductDetailActivity.class);
        assertNotNull(product);
        assertEquals("/mobiles/orbi-15-4701", product.getStringExtra("endPoint"));
    }
}
