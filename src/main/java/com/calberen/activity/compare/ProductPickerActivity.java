/*
 * Collects the ids of the products already in the other slots and runs CompareSuggestionsTask for
 * the category with them. It lists the reply in one shared list: suggestions first, then the
 * category's products. The suggestions field counts the leading suggestions, so the adapter can
 * label those rows and a tap can report whether the pick was one. pick posts the chosen product
 * and sets picked. onDestroy posts a null product only when nothing was picked and the activity is
 * not being destroyed for a configuration change.
 */
package com.calberen.activity.compare;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.compare.task.CompareSuggestionsTask;
import com.calberen.event.AppBus;
import com.calberen.event.ProductPickerResultAvailableEvent;
import com.calberen.event.compare.CompareSuggestionsAvailableEvent;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the product of a compare slot (extras "catId", "viewId", "requestCode" and the products of
 * the other slots, "productIdOne" to "productIdFour"): it lists the products often compared with
 * those, then the category's other products; a tap hands the product to whoever asked
 * (ProductPickerResultAvailableEvent) and closes. Leaving without a pick hands over no product, so
 * that the asker stops waiting.
 */
public class ProductPickerActivity extends NMobFragmentActivity {

    /**
     * The list the adapter wraps; it is cleared and refilled in place, so notifyDataSetChanged is
     * enough for the adapter to see the changes.
     */
    final List<BasicProductDetail> products = new ArrayList<BasicProductDetail>();
    /**
     * Rows whose position is below this count are suggestions; for example, 3 suggestions followed
     * by 10 products make rows 0 to 2 suggestions.
     */
    int suggestions;
    long catId;
    boolean picked;
    ArrayAdapter<BasicProductDetail> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_picker);
        setTitle(R.string.compare_pick_product);
        catId = getIntent().getLongExtra("catId", 0);
        ArrayList<Integer> others = new ArrayList<Integer>();
        for (String slot : new String[]{"productIdOne", "productIdTwo", "productIdThree", "productIdFour"}) {
            // Only the slot extras that are present are collected, so the default of 0 is never
            // sent.
            if (getIntent().hasExtra(slot)) others.add(getIntent().getIntExtra(slot, 0));
        }
        // The stock two-line row is used, and getView sets both of its lines itself rather than
        // relying on the item's toString.
        adapter = new ArrayAdapter<BasicProductDetail>(this, android.R.layout.simple_list_item_2, android.R.id.text1, products) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getNameToDisplay());
                ((TextView) view.findViewById(android.R.id.text2)).setText(position < suggestions ? getString(R.string.compare_suggested) : "");
                return view;
            }
        };
        ListView list = (ListView) findViewById(R.id.picker_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(products.get(position), position < suggestions);
            }
        });
        AppBus.getInstance().register(this);
        new CompareSuggestionsTask(this, "/app/compare/" + catId, others).execute();
    }

    @Override
    protected void onDestroy() {
        // A configuration change recreates the picker, so posting then would end the asker's wait
        // while the picker is still open.
        if (!picked && !isChangingConfigurations()) post(null, false);
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSuggestionsAvailable(CompareSuggestionsAvailableEvent event) {
        products.clear();
        // A null list of suggestions or products is skipped, not added.
        if (event.getResponse().suggestions != null) products.addAll(event.getResponse().suggestions);
        suggestions = products.size();
        if (event.getResponse().products != null) products.addAll(event.getResponse().products);
        adapter.notifyDataSetChanged();
    }

    void pick(BasicProductDetail product, boolean suggestion) {
        // Set before finish, so onDestroy does not post a second, empty result.
        picked = true;
        post(product, suggestion);
        finish();
    }

    private void post(BasicProductDetail product, boolean suggestion) {
        // The request code and view id come from the intent, with 0 when either is missing.
        AppBus.getInstance().post(new ProductPickerResultAvailableEvent(getIntent().getIntExtra("requestCode", 0), catId, product,
                getIntent().getIntExtra("viewId", 0), suggestion));
    }
}
