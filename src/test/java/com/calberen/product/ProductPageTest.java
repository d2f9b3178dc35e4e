/*
 * Covers the product page opened the way the app opens it, and provides helpers the other product
 * tests call. shown lays out and reads a view's texts, withText finds a visible TextView by its
 * exact text, assertShows checks texts in that same format, and open builds the page and waits on
 * its overview. Each test follows a link or button on the page and checks the intent it starts.
 * Some tests also build the target, such as the question list, a second page, a story or the home
 * screen, to check what it loads. tearDown destroys whichever of these were built before it stops
 * the server.
 */
package com.calberen.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.brandlanding.BrandLandingActivity;
import com.calberen.activity.content.ContentDetailActivityNew;
import com.calberen.activity.gallery.ProductGalleryActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.qna.QnaSearchActivity;
import com.calberen.activity.qna.QnaTagsActivity;
import com.calberen.response.ServerVariableResponse;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.view.CustomExpandableGridList;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page (type 3), opened as the app opens it, against the stub server's product pages. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

    /**
     * The endpoint of product 4521, which the alert, media and dealer tests also open.
     */
    static final String AURIX = "/mobiles/aurix-note-12-pro-4521";

    private StubServer server;
    private ActivityController<HomeActivity> home;
    private ActivityController<ProductDetailActivity> controller;
    private ActivityController<QnaTagsActivity> questions;
    private ActivityController<ProductDetailActivity> second;
    private ActivityController<ContentDetailActivityNew> story;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Each screen field may be null, either because the test did not build it or because the
        // test destroyed it itself and cleared the field.
        if (questions != null) questions.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
        if (second != null) second.pause().stop().destroy();
        if (story != null) story.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
        server.stop();
    }

    static String shown(View view) {
        View root = view.getRootView();
        // Lays out the whole window at a fixed size so that RecyclerView rows are bound before
        // texts are read; the offline dealer test repeats this same helper.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppTestSupport.texts(view, new StringBuilder()).toString();
    }

    /** The shown text view of that text under the view, or null. */
    static View withText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search, so a hidden label
        // with the same text is never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        // Searches depth first in child order and returns the first match, so with several
        // "Follow" buttons the one nearest the top of the tree wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void assertShows(String shown, String... texts) {
        // Each text must be a whole line with its two-space indent, so "Follow" matches "
        // Follow\n" but not the line "  Follow (1)".
        for (String text : texts) assertTrue(text + " in\n" + shown, shown.contains("  " + text + "\n"));
    }

    /**
     * Opens the page as ActivityUtils does for type 3, with the server variables that the app's
     * start loads, and waits for both of its loads.
     */
    static ActivityController<ProductDetailActivity> open(Intent intent, String lastText) throws Exception {
        // Seeds the server variables only when none are set, so a value a test has already set, as
        // in the alert tests, is kept.
        if (ServerVariableUtils.serverVariableResponse == null) ServerVariableUtils.serverVariableResponse = new ServerVariableResponse();
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        View overview = controller.get().findViewById(R.id.product_overview_tab);
        // The wait ends when lastText appears in the overview, so callers pass the text they
        // expect that page's overview to show once both loads are done.
        assertTrue(AppTestSupport.waitFor(() -> shown(overview).contains(lastText)));
        return controller;
    }

    static ActivityController<ProductDetailActivity> open(String endPoint, String tab) throws Exception {
        // "Related links" is taken to show once the overview is fully loaded.
        return open(ActivityUtils.getIntent(3, endPoint, tab, null, NmobApplication.appContext), "Related links");
    }

    @Test
    public void productTappedOnTheHomeTabOpensItsPage() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        View[] list = new View[1];
        // The slider list appears only after the home screen's load, so the lookup is repeated
        // inside the wait and the array keeps the view it finds.
        assertTrue(AppTestSupport.waitFor(() -> (list[0] = home.get().findViewById(R.id.slider_recycler_list)) != null));
        ((CustomExpandableGridList) list[0]).getItemView(0).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        // This product's overview is awaited on "Buy at 1 store", since open's default wait text
        // belongs to the other product.
        controller = open(started, "Buy at 1 store");
        assertShows(shown(controller.get().findViewById(R.id.product_overview_tab)), "Velta X5 5G", "By Velta", "₹ 18,499", "Set price drop alert");
    }

    @Test
    public void pageShowsItsSectionsThenItsOtherSectionsAndTabs() throws Exception {
        controller = open(AURIX, "Specs");
        ProductDetailActivity page = controller.get();
        // A tab is shown or hidden through the parent of its content view, so visibility is
        // checked on the parent.
        assertEquals(View.VISIBLE, ((View) page.findViewById(R.id.product_specs_tab).getParent()).getVisibility());
        assertShows(shown(page.findViewById(R.id.product_specs_tab)), "8 GB RAM", "Display - Excellent", "• 120 Hz refresh rate");
        page.selectTab("Overview");
        assertShows(shown(page.findViewById(R.id.product_overview_tab)),
                "Aurix Note 12 Pro", "By Aurix", "88%", "Camera samples", "Battery and charger", "All albums", "₹ 24,999", "Buy at 2 stores",
                "Best prices", "View all prices", "Get an alert when Aurix Note 12 Pro gets cheaper",
                "Awards", "Best battery phone 2026", "About Aurix", "Aurix has service centres in 120 cities.",
                "Known issues", "Heats up while gaming", "Report an issue with Aurix Note 12 Pro",
                "A big battery done right", "By Meera Iyer | Calberen", "Two-day battery", "Average low-light photos",
                "User reviews", "Based On 10 Rating", "Lasts two days", "All 11 reviews",
                "Real user experience", "User photos (2)", "Unboxing (1)", "Aurix phones");
        // "Check prices" in the head and "View all prices" on the best prices card show the prices tab.
        page.findViewById(R.id.ll_check_prices).performClick();
        assertEquals(View.VISIBLE, ((View) page.findViewById(R.id.product_prices_tab).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) page.findViewById(R.id.product_overview_tab).getParent()).getVisibility());
        assertShows(shown(page.findViewById(R.id.product_prices_tab)), "₹ 25,499", "Out of stock", "Rs 500 cash back");

        // The same product opened again shows on a second page; the first keeps what it showed, and both close.
        String first = shown(page.findViewById(R.id.product_overview_tab));
        second = open(AURIX, null);
        assertShows(shown(second.get().findViewById(R.id.product_overview_tab)), "Aurix Note 12 Pro", "Best prices", "A big battery done right", "Aurix phones");
        assertEquals(first, shown(page.findViewById(R.id.product_overview_tab)));
        controller.pause().stop().destroy();
        // Cleared after the explicit destroy so that tearDown does not destroy the page a second
        // time.
        controller = null;
        second.pause().stop().destroy();
        second = null;
    }

    @Test
    public void brandAndFullExpertReviewLinksOpenTheirTargets() throws Exception {
        controller = open(AURIX, null);
        ProductDetailActivity page = controller.get();
        page.findViewById(R.id.tv_by_brand).performClick();
        Intent brand = shadowOf(page).getNextStartedActivity();
        assertEquals(BrandLandingActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("/brands/aurix", brand.getStringExtra("endPoint"));

        page.findViewById(R.id.expert_review_button).performClick();
        Intent review = shadowOf(page).getNextStartedActivity();
        // The full review opens as a view intent on a web address, limited to the app's own
        // package.
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("http://www.calberen.com/content/aurix-note-12-pro-review-901", review.getDataString());
        assertEquals("com.calberen", review.getPackage());
        // The flag travels as the string "false", not as a boolean extra.
        assertEquals("false", review.getStringExtra("isInfiniteBlog"));
        // The app's own address opens the review's content page (type 8), which loads the address's path.
        assertEquals(ContentDetailActivityNew.class.getName(), page.getPackageManager().resolveActivity(review, 0).activityInfo.name);
        // Built from the view intent itself, which carries no endPoint, so the title check shows
        // the page took its path from the address.
        story = Robolectric.buildActivity(ContentDetailActivityNew.class, review).setup();
        TextView title = story.get().findViewById(R.id.content_detail_title);
        assertTrue(AppTestSupport.waitFor(() -> title.getText().toString().equals("Aurix Note 12 Pro review: a big battery done right")));
    }

    @Test
    public void relatedLinkAndAlbumsOpenTheirScreens() throws Exception {
        controller = open(AURIX, null);
        ProductDetailActivity page = controller.get();
        ViewGroup links = page.findViewById(R.id.related_links_rv);
        // Lays out the links RecyclerView so that its child rows exist before getChildAt(1).
        shown(links);
        links.getChildAt(1).performClick();
        assertEquals("/mobiles/best-phones-under-20000", shadowOf(page).getNextStartedActivity().getStringExtra("endPoint"));

        ViewGroup albums = page.findViewById(R.id.ll_gallery_thumb_container);
        assertEquals("Battery and charger", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_gallery_title)).getText().toString());
        albums.getChildAt(1).performClick();
        Intent gallery = shadowOf(page).getNextStartedActivity();
        assertEquals("/mobiles/aurix-note-12-pro-4521/gallery", gallery.getStringExtra("endPoint"));
        // The album tile at index 1 sends tabParam "3", while the first experience below sends
        // "4"; both are checked as strings.
        assertEquals("3", gallery.getStringExtra("tabParam"));
        // The gallery opens on the album's photo, for that tile and for the "User photos" experience.
        assertTrue(showsAlbumPhoto(gallery));
        ViewGroup experiences = page.findViewById(R.id.experience_rv);
        shown(experiences);
        experiences.getChildAt(0).performClick();
        gallery = shadowOf(page).getNextStartedActivity();
        assertEquals("4", gallery.getStringExtra("tabParam"));
        assertTrue(showsAlbumPhoto(gallery));
    }

    /** Opens the gallery of the intent, and whether it shows the photo of the album it was opened on. */
    private static boolean showsAlbumPhoto(Intent intent) throws Exception {
        // The gallery is built and destroyed inside this helper, so tearDown does not need to
        // track it.
        ActivityController<ProductGalleryActivity> gallery = Robolectric.buildActivity(ProductGalleryActivity.class, intent).setup();
        try {
            return AppTestSupport.waitFor(() -> gallery.get().findViewById(R.id.gallery_photo).getVisibility() == View.VISIBLE);
        } finally {
            gallery.pause().stop().destroy();
        }
    }

    @Test
    public void questionsSectionShowsTheProductsQuestionsAndKeepsAFollow() throws Exception {
        controller = open(AURIX, null);
        ProductDetailActivity page = controller.get();
        View overview = page.findViewById(R.id.product_overview_tab);
        // "Follow (1)" is another question's existing count, so after the tap both counts must
        // show.
        assertShows(shown(overview), "Q: Does the Aurix Note 12 Pro have a headphone jack?", "Q: Is the Aurix Note 12 Pro camera good at night?", "Follow (1)");
        page.findViewById(R.id.ask_search_bar).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(QnaSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("501", search.getStringExtra("extraParam"));

        withText(overview, "Follow").performClick();
        assertShows(shown(overview), "Following (1)", "Follow (1)");
        JsonNode[] followed = new JsonNode[1];
        // Keeps the last question node with id 3102. The later waits can only pass if the server
        // updates that node in place.
        server.data.path("qnaQuestions").forEach(question -> followed[0] = question.path("id").asInt() == 3102 ? question : followed[0]);
        assertTrue(AppTestSupport.waitFor(() -> followed[0].path("followers").asInt() == 1));

        // All of the tag's questions, opened over the page: an unfollow there shows on that list.
        page.findViewById(R.id.read_all_questions_btn).performClick();
        // The question list is built from the intent the button started, and its decor view is
        // searched, so the whole window is read.
        questions = Robolectric.buildActivity(QnaTagsActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        View list = questions.get().getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> shown(list).contains("  Following (1)\n")));
        // Unfollowing from the list updates the label there at once, while the server's follower
        // count drops back to 0 later.
        withText(list, "Following (1)").performClick();
        assertShows(shown(list), "Follow", "Follow (1)");
        assertTrue(AppTestSupport.waitFor(() -> followed[0].path("followers").asInt() == 0));
    }

    @Test
    public void newsAboutTheProductShowsItsStoryAndOpensIt() throws Exception {
        controller = open(AURIX, null);
        ProductDetailActivity page = controller.get();
        assertShows(shown(page.findViewById(R.id.product_overview_tab)), "News about Aurix Note 12 Pro",
                "Aurix Note 12 Pro gets its first update", "By Rohan Das | ", "13 Dec 2026", "Better night photos and the March security patch.");
        // The "News" label on the overview opens the story; the check is on the endpoint of the
        // intent it starts.
        withText(page.findViewById(R.id.product_overview_tab), "News").performClick();
        Intent story = shadowOf(page).getNextStartedActivity();
        assertEquals(ContentDetailActivityNew.class.getName(), story.getComponent().getClassName());
        assertEquals("/content/aurix-note-12-pro-update-903", story.getStringExtra("endPoint"));
    }
}
