/*
 * Shows one store's offers for a product's variants and lets the user pick a memory variant and a
 * colour. onCreate reads the store and the starting colour from the intent, finds the product's
 * DetailPageResponse in the transition extras, fills the memory list from its variants and
 * requests prices through load(). Without that response it stops before registering on the bus.
 * Each VariantPricesAvailableEvent replaces the colour list and the price rows, and a tap on
 * either list updates the selection and calls load() again.
 */
package com.calberen.activity.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.product.variants.VariantPricesAvailableEvent;
import com.calberen.holder.product.ProductVariantPriceItemHolder;
import com.calberen.holder.product.price.ColorVariantHolder;
import com.calberen.holder.product.price.MemoryVariantHolder;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.color.ColorVariant;
import com.calberen.response.page.detail.variants.VariantPricesResponse;
import com.calberen.response.page.detail.variants.VariantsInfo;
import com.calberen.tasks.product.variants.VariantPricesTask;
import com.calberen.utils.image.PicassoUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's prices of a product's variants (activity type 107), opened from a store's price row:
 * the product page it came from (under the "productDetailKey" extra) gives the product and its
 * memory variants; a tap on a memory variant or a colour loads the store's offers for it.
 */
public class ProductVariantPricesActivity extends NMobFragmentActivity {

    DetailPageResponse detail;
    /**
     * Memory variants of the product, with the selection held in each item's selected flag; a tap
     * leaves only the tapped one selected.
     */
    List<VariantsInfo> variants = new ArrayList<VariantsInfo>();
    /**
     * Colours come from each price response, not from the product page, and are replaced on every
     * answer.
     */
    List<ColorVariant> colors = new ArrayList<ColorVariant>();
    String storeName;
    /**
     * The colour sent with each request and marked in the colour list; it starts from the
     * "colorCode" extra and may be null.
     */
    String colorCode;
    RecyclerView memoryList;
    RecyclerView colorList;
    LinearLayout prices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_variant_prices);
        storeName = getIntent().getStringExtra("storeName");
        colorCode = getIntent().getStringExtra("colorCode");
        ((TextView) findViewById(R.id.variant_store_name)).setText(storeName);
        PicassoUtils.getInstance().loadOptimizedImage((ImageView) findViewById(R.id.variant_store_logo), getIntent().getStringExtra("storeLogo"));
        prices = (LinearLayout) findViewById(R.id.variant_prices);
        memoryList = horizontalList(R.id.memory_variants);
        colorList = horizontalList(R.id.color_variants);
        detail = (DetailPageResponse) getTransitionExtras().get(getIntent().getStringExtra("productDetailKey"));
        // Without the product response nothing else is set up, not even bus registration, which is
        // why onDestroy unregisters only when detail is non-null.
        if (detail == null) return;
        setTitle(detail.getOverviewSpecProductDetail().getNameToDisplay());
        if (detail.getVariants() != null) variants.addAll(detail.getVariants());
        memoryList.setAdapter(new RecyclerView.Adapter<MemoryVariantHolder>() {
            @Override
            public MemoryVariantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MemoryVariantHolder(getLayoutInflater().inflate(R.layout.memory_variant_item, parent, false));
            }

            @Override
            public void onBindViewHolder(MemoryVariantHolder holder, final int position) {
                holder.bind(ProductVariantPricesActivity.this, variants.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares by identity, so exactly the tapped variant ends up selected and
                        // every other one cleared; the list is then redrawn and prices reloaded.
                        for (VariantsInfo variant : variants) variant.setSelected(variant == variants.get(position));
                        memoryList.getAdapter().notifyDataSetChanged();
                        load();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return variants.size();
            }
        });
        colorList.setAdapter(new RecyclerView.Adapter<ColorVariantHolder>() {
            @Override
            public ColorVariantHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ColorVariantHolder(getLayoutInflater().inflate(R.layout.color_variant_item, parent, false));
            }

            @Override
            public void onBindViewHolder(ColorVariantHolder holder, final int position) {
                // A colour is marked when its code equals colorCode ignoring case; String.valueOf
                // makes a null colorCode the text "null", which marks none.
                holder.bind(ProductVariantPricesActivity.this, colors.get(position), colors.get(position).colorCode.equalsIgnoreCase(String.valueOf(colorCode)));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The colour list is redrawn when the answer arrives, which moves the
                        // marker to the new colour.
                        colorCode = colors.get(position).colorCode;
                        load();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return colors.size();
            }
        });
        AppBus.getInstance().register(this);
        load();
    }

    private RecyclerView horizontalList(int id) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    /** Loads the store's offers of the selected memory variant (the first when none is) in the colour picked. */
    void load() {
        // Takes the first variant with a non-zero id unless a selected one is found: e.g. ids 5
        // and 8 with 8 selected give 8, and none selected gives 5; a first id of 0 lets the next
        // variant's id take over, and an empty list sends 0.
        int variantId = 0;
        for (VariantsInfo variant : variants) {
            if (variant.isSelected() || variantId == 0) variantId = variant.getVariantId();
            if (variant.isSelected()) break;
        }
        new VariantPricesTask(this, detail.getOverviewSpecProductDetail().productId, variantId, storeName, colorCode).execute();
    }

    @Override
    protected void onDestroy() {
        if (detail != null) AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onVariantPricesAvailable(VariantPricesAvailableEvent event) {
        VariantPricesResponse response = event.getResponse();
        // Each answer replaces the colours and all the price rows; with no price list, the rows
        // stay empty.
        colors.clear();
        if (response.getColorVariants() != null) colors.addAll(response.getColorVariants());
        colorList.getAdapter().notifyDataSetChanged();
        prices.removeAllViews();
        if (response.getProductPriceList() == null) return;
        for (int i = 0; i < response.getProductPriceList().size(); i++) {
            View row = getLayoutInflater().inflate(R.layout.product_variant_price_item, prices, false);
            ProductVariantPriceItemHolder holder = new ProductVariantPriceItemHolder(this, row, detail.getOverviewSpecProductDetail());
            holder.setReferrer("variants");
            // Each row is bound with its index in the price list.
            holder.bindPriceInfo(response.getProductPriceList().get(i), i);
            prices.addView(row);
        }
    }
}
