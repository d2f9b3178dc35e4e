/*
 * Shows a product list page whose address comes from the "endPoint" extra. The list-page result
 * supplies the title, description, catalog URL and page id, and these start the first catalog
 * download and the page's questions. Catalog pages arrive as bus events and are appended to
 * products; the first one also fixes the category and reveals the browse button. Scrolling to the
 * end of the list or the drawer asks for the next page, with loading flags allowing one request at
 * a time. The drawer pages the category catalog separately, and only starts once the browse button
 * first opens it.
 */
package com.calberen.activity.product.list;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.drawer.DrawerCatalogResultsTask;
import com.calberen.event.AppBus;
import com.calberen.event.drawer.DrawerCatalogResultsAvailableEvent;
import com.calberen.event.list.ProductListPageAvailableEvent;
import com.calberen.event.list.ProductListPageQuestionsAvailableEvent;
import com.calberen.event.list.TopProductCatalogResultsAvailableEvent;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.fragment.product.list.ProductListAdapter;
import com.calberen.holder.product.DrawerProductItemHolder;
import com.calberen.holder.qna.QnaSectionHolder;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.catalog.mobile.CatalogProductDTO;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.list.ProductListPageDTO;
import com.calberen.response.qna.Question;
import com.calberen.task.list.ListPageDownloadTask;
import com.calberen.task.list.ProductQnaDownloadTask;
import com.calberen.task.list.TopCatalogDownloadTask;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A product list page (activity types 6 and 9) under the list URL in the end point: its
 * description, then its title row and the products of its catalog, ten a page as the list is
 * scrolled, and the page's questions below them. A button opens the drawer, which lists the
 * category's whole catalog the same way; a product there opens as type 12.
 */
public class TopProductListActivity extends NMobFragmentActivity {

    /**
     * Set from the "endPoint" extra; list-page events for any other URL are ignored by comparing
     * against it.
     */
    String listUrl;
    /**
     * Null until the list page arrives; catalog events whose URL differs from it are dropped.
     */
    String catalogUrl;
    /**
     * Backs the adapter and only grows, in arrival order; its size is both the count loaded and
     * the source of the next page index.
     */
    final List<OverviewSpecProductDetail> products = new ArrayList<OverviewSpecProductDetail>();
    ProductListAdapter adapter;
    ListView list;
    /**
     * Zero until the list page arrives; question events carrying another id are ignored.
     */
    long pageId;
    /**
     * The totalResults of the latest catalog page; loadMore stops once products reaches it.
     */
    long total;
    /**
     * Set before each catalog request and cleared by the matching result, even one with no data,
     * so at most one catalog request is outstanding.
     */
    boolean loading;
    /**
     * Null until the page's questions have been shown.
     */
    QnaSectionHolder qnaSectionHolder;

    DrawerLayout drawerLayout;
    ArrayAdapter<CatalogProductDTO> drawerAdapter;
    /**
     * Null until the first catalog page arrives; it also filters drawer events and is shown on the
     * browse button.
     */
    String categoryName;
    int categoryId;
    /**
     * Count of drawer pages received, used as the next page index; zero means the drawer has never
     * loaded.
     */
    int drawerPage;
    long drawerTotal;
    boolean drawerLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_product_list);
        listUrl = getIntent().getStringExtra("endPoint");
        drawerLayout = (DrawerLayout) findViewById(R.id.top_list_drawer_layout);
        list = (ListView) findViewById(R.id.top_list_products);
        adapter = new ProductListAdapter(this, R.layout.product_list_item_layout, products, "toplist", "list");
        adapter.showFooter = false;
        adapter.setOnItemClickListener(new ProductListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder) {
                ActivityUtils.loadActivityByTypeWithAnimation(3, products.get(position).endPoint, null, TopProductListActivity.this);
            }
        });
        list.setAdapter(adapter);
        // onScroll fires repeatedly while the end stays in view, so loadMore's guards are what
        // prevent duplicate requests.
        list.setOnScrollListener(new AtEnd() {
            @Override
            void reached() {
                loadMore();
            }
        });
        final ListView drawer = (ListView) findViewById(R.id.top_list_drawer);
        drawerAdapter = new ArrayAdapter<CatalogProductDTO>(this, R.layout.drawer_product_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a holder is made once per inflated view, kept as its tag and
                // rebound for each new position.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.drawer_product_item, parent, false);
                    convertView.setTag(new DrawerProductItemHolder(convertView));
                }
                ((DrawerProductItemHolder) convertView.getTag()).bind(getItem(position), TopProductListActivity.this);
                return convertView;
            }
        };
        drawer.setAdapter(drawerAdapter);
        drawer.setOnScrollListener(new AtEnd() {
            @Override
            void reached() {
                // Scrolling only fetches further pages; the first page comes from the browse
                // button, so nothing loads before the drawer is opened.
                if (drawerPage > 0) loadDrawer();
            }
        });
        drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawers();
                ActivityUtils.loadActivityByTypeWithAnimation(12, drawerAdapter.getItem(position).endPoint, null, TopProductListActivity.this);
            }
        });
        findViewById(R.id.top_list_browse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
                // Only the first opening loads; later openings keep the rows already fetched.
                if (drawerPage == 0) loadDrawer();
            }
        });
        // Registered before the download starts, so the list-page event has a subscriber when it
        // is posted.
        AppBus.getInstance().register(this);
        new ListPageDownloadTask(this, listUrl).execute();
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /** Calls reached when the last row comes into view. */
    abstract static class AtEnd implements AbsListView.OnScrollListener {
        abstract void reached();

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int first, int visible, int count) {
            // Fires when the last visible row is the last one: first 5, visible 6, count 11 gives
            // 11 >= 11. The count includes footer views such as the questions section, and count >
            // 0 keeps an empty list from firing.
            if (count > 0 && first + visible >= count) reached();
        }
    }

    void loadMore() {
        // Needs no request in flight, a first page already loaded, and fewer products than total.
        // For example, 20 loaded of 35 requests page 20 / 10 = 2.
        if (!loading && !products.isEmpty() && products.size() < total) {
            loading = true;
            new TopCatalogDownloadTask(catalogUrl, products.size() / 10).execute();
        }
    }

    void loadDrawer() {
        // The first drawer request is always allowed while none is running; later ones only while
        // fewer rows than drawerTotal are shown.
        if (!drawerLoading && (drawerPage == 0 || drawerAdapter.getCount() < drawerTotal)) {
            drawerLoading = true;
            // Drawer type 1 is what onDrawerCatalog accepts back.
            new DrawerCatalogResultsTask(categoryName, categoryId, drawerPage, 1).execute();
        }
    }

    @Subscribe
    public void onListPages(ProductListPageAvailableEvent event) {
        // Only the first page of the response is used.
        if (!event.getListUrl().equals(listUrl) || event.getPages() == null || event.getPages().isEmpty()) return;
        ProductListPageDTO page = event.getPages().get(0);
        setTitle(page.pageTitle);
        ((TextView) findViewById(R.id.top_list_description)).setText(page.pageDescription);
        adapter.setHeaderTitle(page.pageTitle);
        catalogUrl = page.catalogUrl;
        // Marks the first catalog request as in flight; onCatalogPage clears it.
        loading = true;
        new TopCatalogDownloadTask(catalogUrl).execute();
        pageId = page.pageId;
        new ProductQnaDownloadTask(this, pageId).execute();
    }

    @Subscribe
    public void onPageQuestions(ProductListPageQuestionsAvailableEvent event) {
        if (event.getPageId() != pageId || event.getResponse() == null) return;
        // Inflated against the list for its layout parameters but not attached; addFooterView then
        // places it below the products.
        View section = getLayoutInflater().inflate(R.layout.qna_section, list, false);
        qnaSectionHolder = new QnaSectionHolder(section);
        qnaSectionHolder.bindQuestions(this, event.getResponse().getQuestions());
        list.addFooterView(section);
    }

    /** Shows a question of the QnA section followed or unfollowed, with its count of followers. */
    @Subscribe
    public void onFollowQuestion(FollowQuestionEvent event) {
        Question question = event.getQuestion();
        // Followers change only when the state actually flips, so a repeated event is not counted
        // twice. For example, 4 followers with followed false becomes 5 on a follow event.
        if (question.isFollowed() != event.isFollowed()) {
            question.setFollowed(event.isFollowed());
            question.setFollowers(question.getFollowers() + (event.isFollowed() ? 1 : -1));
        }
        if (qnaSectionHolder != null) qnaSectionHolder.resetList();
    }

    @Subscribe
    public void onCatalogPage(TopProductCatalogResultsAvailableEvent event) {
        // Cleared before the null check, so a failed page does not block the next scroll from
        // retrying.
        if (!event.getCatalogUrl().equals(catalogUrl)) return;
        loading = false;
        CatalogResults results = event.getResults();
        if (results == null) return;
        total = results.totalResults;
        products.addAll(results.productDetails);
        adapter.notifyDataSetChanged();
        // The category is taken from the first non-null catalog page only, and the browse button
        // stays hidden until then.
        if (categoryName == null) {
            categoryName = results.categoryName;
            // The category id is narrowed to int for the drawer task.
            categoryId = (int) results.categoryId;
            TextView browse = (TextView) findViewById(R.id.top_list_browse);
            browse.setText(getString(R.string.top_list_browse, categoryName));
            browse.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onDrawerCatalog(DrawerCatalogResultsAvailableEvent event) {
        // Drawer results of other types or categories are ignored; while categoryName is null, no
        // result matches.
        if (event.getDrawerType() != 1 || !event.getCategoryName().equals(categoryName)) return;
        drawerLoading = false;
        if (event.getResults() == null) return;
        // The page index advances only on success, so a failed page is asked for again at the same
        // index.
        drawerPage++;
        drawerTotal = event.getResults().totalResults;
        drawerAdapter.addAll(event.getResults().productDetails);
    }
}
