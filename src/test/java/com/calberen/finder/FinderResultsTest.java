/*
 * Checks the finder results screen, the filter screen and saved searches against a stub server
 * whose seeded catalog the tests read and, through server.data, change. results() opens
 * FinderResultsActivity for an endpoint and waits for its total count, and names() reads each
 * row's product name from the adapter. The filter screen's choice is carried back by handing its
 * result intent to the results screen. Activities are built with the given intent, recorded, and
 * destroyed in tearDown before the server stops.
 */
package com.calberen.finder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.finder.FinderHomeActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.stub.StubServer;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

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

import static com.calberen.finder.FinderPagesTest.click;
import static com.calberen.finder.FinderPagesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinderResultsTest {

    private StubServer server;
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

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    FinderResultsActivity results(String endPoint) throws Exception {
        FinderResultsActivity results = open(FinderResultsActivity.class,
                new Intent(NmobApplication.appContext, FinderResultsActivity.class).putExtra("endPoint", endPoint));
        // The count view having any text marks the first response as shown; the exact value is
        // left to the caller.
        assertTrue(AppTestSupport.waitFor(() -> results.findViewById(R.id.results_total_count) != null && count(results).length() > 0));
        return results;
    }

    static String count(Activity activity) {
        return ((TextView) activity.findViewById(R.id.results_total_count)).getText().toString();
    }

    static List<String> names(FinderResultsActivity results) {
        ListView list = results.findViewById(R.id.finder_results_list);
        List<String> names = new ArrayList<String>();
        // Starts after the header rows, which a ListView's adapter counts first. getView with a
        // null convertView inflates a fresh row per position, so rows off the screen are read too.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Adds copies of the seed's first product, of the brand Corvo, to the category. */
    public static void addProducts(StubServer server, int categoryId, int count) {
        // withArray returns the existing catalogProducts array, or an empty new one. The copies go
        // into the live server data, so later requests see them. At least one product must already
        // be there for get(0).
        ArrayNode products = server.data.withArray("catalogProducts");
        for (int i = 0; i < count; i++) {
            // Ids follow the array's size, so each copy gets a new one. With 40 entries, the first
            // copy becomes 9040, named "P9040" with endPoint "/corvo-p9040", and the next 9041.
            // deepCopy keeps the puts off the first product's own node.
            int id = 9000 + products.size();
            products.add(((ObjectNode) products.get(0).deepCopy()).put("productId", id).put("categoryId", categoryId)
                    .put("brandName", "Corvo").put("displayName", "P" + id).put("endPoint", "/corvo-p" + id));
        }
    }

    @Test
    public void resultsShowTheRequestsProductsAndFollowQuickFiltersAndSort() throws Exception {
        FinderResultsActivity results = results("/app/catalog/results?categoryId=3&price=0-15000");
        assertEquals("4 products", count(results));
        assertEquals("[Aurix Note 10, Nuvo M3, Kiro Neo 5, Pexa Lite 2]", names(results).toString());
        assertTrue(shown(results).contains("Mobiles by type"));

        click(results, "5G");
        // The 5G quick filter narrows the four results to one; the next tap removes it, and the
        // count returns to four.
        assertTrue(AppTestSupport.waitFor(() -> count(results).equals("1 products")));
        assertEquals("[Kiro Neo 5]", names(results).toString());
        click(results, "5G");
        assertTrue(AppTestSupport.waitFor(() -> count(results).equals("4 products")));

        results.findViewById(R.id.finder_sort).performClick();
        // The sort dialog is the support library's AlertDialog, whose list view holds the four
        // options.
        ListView options = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, options.getAdapter().getCount());
        // Position and id 1 pick the second option as a tap would; the reordered names are
        // awaited.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        assertTrue(AppTestSupport.waitFor(() -> names(results).get(0).equals("Pexa Lite 2")));
        assertEquals("[Pexa Lite 2, Nuvo M3, Aurix Note 10, Kiro Neo 5]", names(results).toString());

        // The results ask for no page: every product of the category shows, past the first 20.
        addProducts(server, 3, 23);
        // The 23 copies take category 3 from 11 to 34 products, the count asserted next; names are
        // polled until all 34 rows are in the adapter.
        FinderResultsActivity all = results("/app/catalog/results?categoryId=3");
        assertEquals("34 products", count(all));
        assertTrue(AppTestSupport.waitFor(() -> names(all).size() == 34));
    }

    @Test
    public void filterScreenCountsAsValuesAreTickedAndTheResultsFollow() throws Exception {
        FinderResultsActivity results = results("/app/catalog/results?categoryId=3");
        assertEquals("11 products", count(results));
        results.findViewById(R.id.finder_filter).performClick();
        // The started intent is kept because receiveResult matches the result to it.
        Intent started = shadowOf(results).getNextStartedActivity();
        FilterListActivity filters = open(FilterListActivity.class, started);
        assertTrue(AppTestSupport.waitFor(() -> shown(filters).contains("Aurix (2)")));
        // Before any tick, the total is the whole category's 11.
        assertTrue(shown(filters).contains("11 products"));

        click(filters, "Aurix (2)");
        assertTrue(AppTestSupport.waitFor(() -> shown(filters).contains("2 products")));
        // Counts are for the other filters' selection: 5G among Aurix phones.
        assertTrue(shown(filters).contains("5G (1)"));
        click(filters, "5G (1)");
        assertTrue(AppTestSupport.waitFor(() -> shown(filters).contains("1 products")));

        filters.findViewById(R.id.filter_show_results).performClick();
        assertTrue(filters.isFinishing());
        // Finishing with a result does not deliver it to another activity in Robolectric, so
        // receiveResult hands the filter screen's result intent to the results screen against the
        // original request.
        shadowOf(results).receiveResult(started, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        assertTrue(AppTestSupport.waitFor(() -> count(results).equals("1 products")));
        assertEquals("[Aurix Note 12 Pro]", names(results).toString());
    }

    @Test
    public void searchFilterScreenMatchesItsQueryAndCountsByRequest() throws Exception {
        FilterListActivity filters = open(FilterListActivity.class, new Intent(NmobApplication.appContext, FilterListActivity.class)
                .putExtra("searchUrl", "/app/catalog/results?categoryId=3&q=aurix&fromSearch=true"));
        assertTrue(AppTestSupport.waitFor(() -> shown(filters).contains("2 products")));
        assertTrue(shown(filters).contains("Aurix (2)"));
        assertFalse(shown(filters).contains("Kiro"));
        click(filters, "4G (1)");
        assertTrue(AppTestSupport.waitFor(() -> shown(filters).contains("1 products")));
        filters.findViewById(R.id.filter_show_results).performClick();
        assertEquals("/app/catalog/results?categoryId=3&q=aurix&fromSearch=true&network=4g",
                shadowOf(filters).getResultIntent().getStringExtra("searchUrl"));
    }

    @Test
    public void savedSearchIsSentAndListedInTheFinderWithAllItsFiltersUntilCleared() throws Exception {
        // One endpoint carries five filters; the finder shows some of them and folds the rest
        // behind the "+ 2 MORE FILTERS" text.
        String endPoint = "/app/catalog/results?categoryId=3&brand=aurix&network=5g&os=android&price=0-30000&ram=8";
        FinderResultsActivity results = results(endPoint);
        assertEquals("1 products", count(results));
        TextView save = results.findViewById(R.id.save_filter_btn);
        assertEquals(results.getString(R.string.save_filter), save.getText().toString());
        save.performClick();
        // The saved state is awaited through the button's text; once saved, the button is
        // disabled.
        assertTrue(AppTestSupport.waitFor(() -> results.getString(R.string.saved_filter).equals(save.getText().toString())));
        assertFalse(save.isEnabled());
        // The endpoint is stored on the server under savedFilterIds and key "-1" as a one-element
        // JSON array, compared in its serialised form.
        assertEquals("[\"" + endPoint + "\"]", server.data.path("savedFilterIds").path("-1").toString());

        FinderHomeActivity finder = open(FinderHomeActivity.class, new Intent(NmobApplication.appContext, FinderHomeActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> shown(finder).contains("Saved searches") && shown(finder).contains("Recent searches")));
        String shown = shown(finder);
        assertTrue(shown.contains("Brands\n  Aurix"));
        assertTrue(shown.contains("+ 2 MORE FILTERS"));
        click(finder, "+ 2 MORE FILTERS");
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialogs have their own window, so their texts are collected from the decor view rather
        // than from the activity's content.
        String all = AppTestSupport.texts(dialog.getWindow().getDecorView(), new StringBuilder()).toString();
        assertTrue(all, all.contains("RAM\n  8 GB") && all.contains("Network\n  5G") && all.contains("0 - 30000"));

        View saved = (View) FinderPagesTest.find(finder.findViewById(android.R.id.content), "Saved searches").getParent();
        // Three parents up from the "Mobiles" text inside the saved section is the view that takes
        // the tap; searching only in that section keeps other "Mobiles" texts out.
        View card = (View) FinderPagesTest.find(saved, "Mobiles").getParent().getParent().getParent();
        card.performClick();
        // The saved card opens the results with the full endpoint, all five filters included.
        assertEquals(endPoint, shadowOf(finder).getNextStartedActivity().getStringExtra("endPoint"));

        click(finder, finder.getString(R.string.finder_clear_searches));
        assertTrue(AppTestSupport.waitFor(() -> !shown(finder).contains("Saved searches") && !shown(finder).contains("Recent searches")));
        // Clearing removes both sections from the screen and empties the list stored on the
        // server.
        assertEquals("[]", server.data.path("savedFilterIds").path("-1").toString());
    }
}
