/*
 * Opens the list page for a trending endpoint and checks its adapter: twelve rows, with a title
 * row first, product rows that start the product page, and a questions row at index 11 whose
 * follow reaches the StubServer. The browse button fills a drawer list. A drawer item click starts
 * DrawerProductDetailActivity, which is then built from that intent to check that it loads the
 * tapped product. setUp seeds an empty ServerVariableResponse before any screen opens.
 */
package com.calberen.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.product.DrawerProductDetailActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.list.TopProductListActivity;
import com.calberen.response.ServerVariableResponse;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product list page (type 6): its title row, its questions and the product rows of its drawer. */
@RunWith(RobolectricTestRunner.class)
public class ProductListPageTest {

    private StubServer server;
    private ActivityController<TopProductListActivity> controller;
    /**
     * Built only by the test's last step; tearDown destroys it before the list screen that
     * launched it.
     */
    private ActivityController<DrawerProductDetailActivity> drawerProduct;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        ServerVariableUtils.serverVariableResponse = new ServerVariableResponse();
    }

    @After
    public void tearDown() {
        if (drawerProduct != null) drawerProduct.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void listHasItsTitleRowAndQuestionsAndTheDrawerItsProductRows() throws Exception {
        Intent intent = ActivityUtils.getIntent(6, "/mobiles/trending-mobiles", null, null, NmobApplication.appContext);
        controller = Robolectric.buildActivity(TopProductListActivity.class, intent).setup();
        TopProductListActivity page = controller.get();
        ListView list = page.findViewById(R.id.top_list_products);
        // The adapter reaches 12 rows only once the page has loaded, so the rows read below exist.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 12));
        // getView with a null convertView inflates a fresh row that is never attached to the list;
        // its texts and clicks still work on the detached view.
        assertEquals("Trending mobiles", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
        // Row 1 is the first product row; clicking it starts the product page with that product's
        // endpoint.
        list.getAdapter().getView(1, null, list).performClick();
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/mobiles/aurix-note-12-pro-4521", product.getStringExtra("endPoint"));

        View questions = list.getAdapter().getView(11, null, list);
        String shown = AppTestSupport.texts(questions, new StringBuilder()).toString();
        assertTrue(shown, shown.contains("  Q: Does the Velta X5 5G support wireless charging?\n"));
        assertTrue(shown, shown.contains("  Q: Is the Aurix Note 12 Pro camera good at night?\n"));
        // The questions row holds five child views in its product_qna_lv.
        assertEquals(5, ((ViewGroup) questions.findViewById(R.id.product_qna_lv)).getChildCount());
        // Follow on a question of the section shows on it.
        ProductPageTest.withText(questions, "Follow").performClick();
        shown = AppTestSupport.texts(questions, new StringBuilder()).toString();
        // The "Following (1)" label shows right away, on the same detached row view.
        assertTrue(shown, shown.contains("  Following (1)\n"));
        JsonNode[] followed = new JsonNode[1];
        // Keeps the last question node with id 3110. The lookup runs once, so the wait below can
        // only pass if the server changes that same node in place rather than replacing it.
        server.data.path("qnaQuestions").forEach(question -> followed[0] = question.path("id").asInt() == 3110 ? question : followed[0]);
        assertTrue(AppTestSupport.waitFor(() -> followed[0].path("followers").asInt() == 1));

        page.findViewById(R.id.top_list_browse).performClick();
        ListView drawer = page.findViewById(R.id.top_list_drawer);
        // The drawer fills only after the browse click, with ten rows.
        assertTrue(AppTestSupport.waitFor(() -> drawer.getAdapter().getCount() == 10));
        shown = AppTestSupport.texts(drawer.getAdapter().getView(1, null, drawer), new StringBuilder()).toString();
        // The whole row is compared, so any added or reordered text in a drawer row fails here.
        assertEquals("  Orbi 15\n  ₹ 79,900\n  91\n  spec score\n", shown);

        // A drawer row opens the product's page (type 12), which shows that product.
        View velta = drawer.getAdapter().getView(2, null, drawer);
        // performItemClick goes through the list's item click listener with position 2 and id 2,
        // unlike the row performClick used above.
        drawer.performItemClick(velta, 2, 2);
        product = shadowOf(page).getNextStartedActivity();
        assertEquals(DrawerProductDetailActivity.class.getName(), product.getComponent().getClassName());
        drawerProduct = Robolectric.buildActivity(DrawerProductDetailActivity.class, product).setup();
        View overview = drawerProduct.get().findViewById(R.id.product_overview_tab);
        // The activity title becomes the product name once the page's load finishes, so waiting on
        // it waits for the load.
        assertTrue(AppTestSupport.waitFor(() -> "Velta X5 5G".equals(drawerProduct.get().getTitle().toString())));
        shown = ProductPageTest.shown(overview);
        ProductPageTest.assertShows(shown, "Velta X5 5G", "By Velta", "₹ 18,499");
        // Guards against the drawer page showing the list's first product instead of the tapped
        // one.
        assertFalse(shown, shown.contains("Aurix"));
    }
}
