/*
 * Robolectric tests walk through the compare features from the screens that lead to them, against
 * the stub server started in setUp. open() builds and records each screen, and tearDown destroys
 * them newest first. A screen opened later stands above earlier ones, and resume() brings an
 * earlier one back to the front. Navigation is checked through started(), whose returned intent is
 * then opened as the next screen. Text checks use shown(), which lays out the window and collects
 * one indented line per view, so assertShows and click match whole lines. The CompareBucketService
 * from ServiceLocator is the state shared by the product page, the results list, and the compare
 * bar and drawer.
 */
package com.calberen.compare;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.compare.CompareHomeActivity;
import com.calberen.activity.compare.CompareProductActivity;
import com.calberen.activity.compare.ProductPickerActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.service.ServiceLocator;
import com.calberen.service.compare.CompareBucketService;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.calberen.view.CustomExpandableGridList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The compare bucket, bar and drawer, the compare page, the compare home, the picker and the recent comparisons, reached as the app reaches them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    /**
     * Compare end point for category 3 with Aurix (4521) and Velta (4388); product ids are joined
     * by dashes.
     */
    static final String AURIX_VELTA = "/app/compare/3/4521-4388";

    private StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Destroys the screens newest first, the reverse of the order they were opened, as a back
        // stack unwinds.
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).pause().stop().destroy();
        server.stop();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Brings the screen back to the front, as when the screen above it closes. */
    void resume(Activity activity) {
        // Pausing and then resuming runs the screen's resume step again, so it can show changes
        // made while another screen was in front.
        for (ActivityController<?> controller : controllers) if (controller.get() == activity) controller.pause().resume();
    }

    /** The intent that the activity started last, for a screen of that type. */
    static Intent started(Activity from, Class<?> type) {
        // Consumes the intent, so a second call gets the next one started, and the assertion fails
        // if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Laying out the whole decor view first sizes every child, so lists have their rows before
        // the content's text is read.
        return AppTestSupport.texts(activity.findViewById(android.R.id.content), new StringBuilder()).toString();
    }

    static void assertShows(String shown, String... texts) {
        // Each text must match a whole collected line: "1 product to compare" matches "  1 product
        // to compare\n" but not a longer line that merely contains it.
        for (String text : texts) assertTrue(text + " in\n" + shown, shown.contains("  " + text + "\n"));
    }

    static TextView find(View view, String text) {
        // Views that are not visible are skipped along with everything beneath them, so only text
        // on screen is found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Search is depth-first, and the first exact match wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    static void click(Activity activity, String text) {
        String shown = shown(activity);
        View view = find(activity.findViewById(android.R.id.content), text);
        assertNotNull(text + " in\n" + shown, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    ProductDetailActivity productPage(Intent intent) throws Exception {
        ProductDetailActivity page = open(ProductDetailActivity.class, intent);
        // The compare button becoming visible is taken as the sign that the page has loaded.
        assertTrue(AppTestSupport.waitFor(() -> page.findViewById(R.id.b_compare).getVisibility() == View.VISIBLE));
        return page;
    }

    CompareProductActivity comparePage(Intent intent, String lastText) throws Exception {
        CompareProductActivity page = open(CompareProductActivity.class, intent);
        assertTrue(AppTestSupport.waitFor(() -> shown(page).contains(lastText)));
        return page;
    }

    ProductPickerActivity picker(Intent intent) throws Exception {
        ProductPickerActivity picker = open(ProductPickerActivity.class, intent);
        // A non-empty list means the picker's products have arrived.
        assertTrue(AppTestSupport.waitFor(() -> ((ListView) picker.findViewById(R.id.picker_list)).getCount() > 0));
        return picker;
    }

    /** Taps the picker's row of that product. */
    static void pick(ProductPickerActivity picker, String name) {
        ListView list = picker.findViewById(R.id.picker_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched by the product's display name from the adapter item, not by the
            // row's text.
            if (((com.calberen.response.page.detail.comp.BasicProductDetail) list.getItemAtPosition(i)).getNameToDisplay().equals(name)) {
                // Calls the list's item click with a fresh row view for that position, as a tap on
                // that row would.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Fails with the picker's text when no row has that name.
        throw new AssertionError(name + " in\n" + shown(picker));
    }

    @Test
    public void productPageAndListRowFillTheCompareBarWhoseDrawerComparesThem() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent(NmobApplication.appContext, HomeActivity.class));
        View[] slider = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> (slider[0] = home.findViewById(R.id.slider_recycler_list)) != null));
        ((CustomExpandableGridList) slider[0]).getItemView(0).performClick();
        ProductDetailActivity velta = productPage(started(home, ProductDetailActivity.class));
        // There is no compare bar while the bucket is empty.
        assertNull(velta.findViewById(R.id.compare_bar));
        click(velta, "Add to Compare");
        // With one product in the bucket, the bar appears with the singular count.
        assertShows(shown(velta), "Velta X5 5G", "Remove From Compare", "1 product to compare");

        FinderResultsActivity results = open(FinderResultsActivity.class,
                new Intent(NmobApplication.appContext, FinderResultsActivity.class).putExtra("endPoint", "/app/catalog/results?categoryId=3"));
        assertTrue(AppTestSupport.waitFor(() -> shown(results).contains("Aurix Note 12 Pro")));
        View row = find(results.findViewById(R.id.finder_results_list), "Aurix Note 12 Pro");
        while (row.getParent() != results.findViewById(R.id.finder_results_list)) row = (View) row.getParent();
        // Depending on its layout, the row shows one of two compare boxes; whichever is visible is
        // the one tapped.
        CheckBox checkBox = row.findViewById(R.id.cb_compare).getVisibility() == View.VISIBLE ? row.findViewById(R.id.cb_compare) : row.findViewById(R.id.alt_cb_compare);
        checkBox.performClick();
        assertTrue(checkBox.isChecked());
        assertShows(shown(results), "2 products to compare");

        // Back on the product page: the bar opens the drawer; removing Velta in its box takes it from the bucket, the bar
        // and the page's button.
        resume(velta);
        click(velta, "2 products to compare");
        // The drawer groups the bucket by category with a count, here Mobiles (2), and also lists
        // Laptops.
        assertShows(shown(velta), "Your compare list", "Compare", "Mobiles", "(2)", "Velta X5 5G", "Aurix Note 12 Pro", "Laptops");
        velta.findViewById(R.id.b_delete_one).performClick();
        // The bucket itself now holds only Aurix.
        assertEquals("[Aurix Note 12 Pro]", ServiceLocator.getInstance().get(CompareBucketService.class).getAllProducts().toString());
        assertShows(shown(velta), "Add to Compare", "1 product to compare", "(1)");

        // The drawer's box compares the category's products.
        click(velta, "Add to Compare");
        assertShows(shown(velta), "Remove From Compare", "2 products to compare", "(2)");
        velta.findViewById(R.id.compare_button).performClick();
        Intent compare = started(velta, CompareProductActivity.class);
        // The order is 4521-4388, Aurix first, because Velta was removed and then added again
        // after Aurix.
        assertEquals("/app/compare/3/4521-4388", compare.getStringExtra("endPoint"));
        // The drawer sends tabParam "false", while the compare home below sends "true".
        assertEquals("false", compare.getStringExtra("tabParam"));
        comparePage(compare, "Popular comparisons");
    }

    @Test
    public void fifthProductOfACategoryIsRefusedWithTheLimitDialog() throws Exception {
        CompareBucketService bucket = ServiceLocator.getInstance().get(CompareBucketService.class);
        // Four phones fill category 3. The laptop in category 5 adds to the bar's total of 5 but
        // not to the phones.
        for (int id : new int[]{4610, 3977, 4102, 3810}) bucket.add(id, 3, "Phone " + id, null);
        bucket.add(1187, 5, "Nimbus Air 14", null);
        ProductDetailActivity aurix = productPage(ActivityUtils.getIntent(3, "/mobiles/aurix-note-12-pro-4521", null, null, NmobApplication.appContext));
        assertShows(shown(aurix), "5 products to compare");
        // The FAB tries to add Aurix as a fifth phone; the limit dialog shows and the bucket stays
        // as it was.
        aurix.findViewById(R.id.fab_compare).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bucket.contains(4521, 3L));
        assertShows(shown(aurix), "Add to Compare", "5 products to compare");

        // With room again, the compare button adds it, and the page's compare FAB follows.
        bucket.remove(4610, 3L);
        // With three phones left, Aurix fits again.
        click(aurix, "Add to Compare");
        assertTrue(bucket.contains(4521, 3L));
        aurix.findViewById(R.id.fab_compare).performClick();
        assertFalse(bucket.contains(4521, 3L));
        // The FAB now removes Aurix, so it toggles by bucket membership; the count of 4 is three
        // phones plus the laptop.
        assertShows(shown(aurix), "Add to Compare", "4 products to compare");
    }

    @Test
    public void comparePageShowsItsRowsAndItsProductsChange() throws Exception {
        CompareProductActivity page = comparePage(ActivityUtils.getIntent(20, AURIX_VELTA, null, null, NmobApplication.appContext), "Popular comparisons");
        assertShows(shown(page), "Aurix Note 12 Pro", "88%", "₹ 24,999", "Velta X5 5G", "₹ 18,499",
                "Display", "6.7 inch AMOLED", "120 Hz refresh rate", "N/A", "Specifications", "Processor", "Octa core, 2.8 GHz", "Octa core, 2.4 GHz",
                "Expert reviews", "The phone to buy for battery life.", "User ratings", "(Based on 10 Ratings)",
                "Prices", "shopKart", "Coupon code: AURIX500", "megaMart", "₹ 25,499", "See all prices",
                "Kiro One Plus", "Nuvo M3");
        click(page, "See all prices");
        // Expanding the prices reveals more shops and turns the link into "See fewer prices".
        assertShows(shown(page), "buyZone", "See fewer prices");
        click(page, "Read more");
        // Read more opens the review, with its URL carried as the intent's data.
        assertEquals("http://www.calberen.com/content/aurix-note-12-pro-review-901", shadowOf(page).getNextStartedActivity().getDataString());
        click(page, "Nuvo M3");
        // A popular comparison opens a compare page of its own with that comparison's end point.
        assertEquals("/app/compare/3/4388-3977-4102-3810", started(page, CompareProductActivity.class).getStringExtra("endPoint"));

        // Two products are the fewest a comparison has.
        page.findViewById(R.id.compareProductDelete).performClick();
        // Deleting a product from a two-product comparison is refused with this toast.
        assertEquals("Enter atleast two products!", ShadowToast.getTextOfLatestToast());

        // Changing Velta picks from the suggestions, then the category's others; the page then compares the pick.
        ((View) find(page.findViewById(R.id.compare_overview), "Velta X5 5G").getParent()).findViewById(R.id.tvChangeProductBtn).performClick();
        // The change button starts the picker for the product's category.
        Intent intent = started(page, ProductPickerActivity.class);
        assertEquals(3L, intent.getLongExtra("catId", 0));
        ProductPickerActivity picker = picker(intent);
        assertShows(shown(picker), "Kiro One Plus", "Often compared with these", "Orbi 15");
        pick(picker, "Kiro One Plus");
        // Picking finishes the picker and hands the product back to the compare page, which
        // reloads with it.
        assertTrue(picker.isFinishing());
        assertTrue(AppTestSupport.waitFor(() -> shown(page).contains("Octa core, 3.0 GHz")));
        // The page's own intent now carries the new end point: Velta's 4388 has become Kiro's
        // 4610.
        assertEquals("/app/compare/3/4521-4610", page.getIntent().getStringExtra("endPoint"));
        assertShows(shown(page), "Aurix Note 12 Pro", "Kiro One Plus");
    }

    @Test
    public void compareHomeFromTheHomeCardComparesPickedAndPopularProducts() throws Exception {
        HomeActivity start = open(HomeActivity.class, new Intent(NmobApplication.appContext, HomeActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> shown(start).contains("Compare phones")));
        click(start, "Compare phones");
        CompareHomeActivity home = open(CompareHomeActivity.class, started(start, CompareHomeActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> shown(home).contains("Popular mobiles comparisons")));
        assertShows(shown(home), "Mobiles", "Laptops", "Aurix Note 12 Pro", "Kiro One Plus", "Aurix Note 10");
        click(home, "Kiro One Plus");
        Intent popular = started(home, CompareProductActivity.class);
        // The popular card opens a comparison of three products.
        assertEquals("/app/compare/3/4521-4610-4388", popular.getStringExtra("endPoint"));
        assertShows(shown(comparePage(popular, "Popular comparisons")), "Aurix Note 12 Pro", "Kiro One Plus", "Velta X5 5G", "4800 mAh, 100 W charging");

        // A picker left without a pick hands nothing over, and the slot asks again.
        home.findViewById(R.id.tv_first_phone).performClick();
        picker(started(home, ProductPickerActivity.class));
        // Removes and destroys the newest controller, the picker, without a pick being made.
        controllers.remove(controllers.size() - 1).pause().stop().destroy();
        home.findViewById(R.id.tv_first_phone).performClick();
        picker(started(home, ProductPickerActivity.class));
        // A picker turned on its side still hands its pick over.
        ProductPickerActivity turned = (ProductPickerActivity) controllers.get(controllers.size() - 1).recreate().get();
        assertTrue(AppTestSupport.waitFor(() -> ((ListView) turned.findViewById(R.id.picker_list)).getCount() > 0));
        pick(turned, "Velta X5 5G");
        home.findViewById(R.id.tv_second_phone).performClick();
        ProductPickerActivity picker = picker(started(home, ProductPickerActivity.class));
        pick(picker, "Nuvo M3");
        // Both slots show their picks.
        assertShows(shown(home), "Velta X5 5G", "Nuvo M3");
        home.findViewById(R.id.compare_button).performClick();
        Intent compare = started(home, CompareProductActivity.class);
        // The ids follow slot order: first slot Velta (4388), then second slot Nuvo (3977).
        assertEquals("/app/compare/3/4388-3977", compare.getStringExtra("endPoint"));
        assertEquals("true", compare.getStringExtra("tabParam"));

        ((TabLayout) home.findViewById(R.id.compare_home_tabs)).getTabAt(1).select();
        assertTrue(AppTestSupport.waitFor(() -> shown(home).contains("Popular laptops comparisons")));
        String shown = shown(home);
        assertShows(shown, "Nimbus Air 14", "Velta Pro 16");
        assertFalse(shown, shown.contains("Nuvo M3"));
    }

    @Test
    public void meTabShowsRecentComparisonsAndRefreshesThemAfterACompare() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent(NmobApplication.appContext, HomeActivity.class));
        ViewPager pager = home.findViewById(R.id.home_pager);
        // The pager is ready once it has its three tabs; index 2 is the me tab.
        assertTrue(AppTestSupport.waitFor(() -> pager.getAdapter().getCount() == 3));
        pager.setCurrentItem(2);
        assertTrue(AppTestSupport.waitFor(() -> shown(home).contains("Questions & Answers")));
        // The section is absent until a comparison has been made.
        assertFalse(shown(home).contains("Your recent comparisons"));

        comparePage(ActivityUtils.getIntent(20, AURIX_VELTA, null, null, NmobApplication.appContext), "Popular comparisons");
        comparePage(ActivityUtils.getIntent(20, "/app/compare/3/4610-3977", null, null, NmobApplication.appContext), "Popular comparisons");
        // Each compare refreshes the list; the first refresh may show only the first comparison.
        assertTrue(AppTestSupport.waitFor(() -> shown(home).contains("Your recent comparisons")
                && ((RecyclerView) home.findViewById(R.id.rv_recycler_view)).getAdapter().getItemCount() == 2));
        RecyclerView cards = home.findViewById(R.id.rv_recycler_view);
        // The newest comparison comes first: card 0 is Kiro and Nuvo (4610-3977), and card 1 is
        // the earlier Aurix and Velta.
        assertShows(AppTestSupport.texts(cards.getChildAt(0), new StringBuilder()).toString(), "Kiro One Plus", "Nuvo M3", "Compare");
        cards.getChildAt(1).performClick();
        Intent compare = started(home, CompareProductActivity.class);
        assertEquals(AURIX_VELTA, compare.getStringExtra("endPoint"));
        assertEquals("false", compare.getStringExtra("tabParam"));
    }
}
