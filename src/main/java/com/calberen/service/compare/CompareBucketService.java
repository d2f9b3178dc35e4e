package com.calberen.service.compare;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.activity.base.NMobFragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The products picked for comparison, kept on the device by product and category id with their
 * names; at most MAX_PRODUCTS per category, the slots of the compare box. Found through
 * ServiceLocator.
 */
public class CompareBucketService {

    public static final int MAX_PRODUCTS = 4;

    private final SharedPreferences bucket;

    /** The screen whose compare bar shows the bucket. */
    private WeakReference<NMobFragmentActivity> screen = new WeakReference<NMobFragmentActivity>(null);

    public CompareBucketService(Context context) {
        bucket = context.getSharedPreferences("compare_bucket", Context.MODE_PRIVATE);
    }

    private static String key(int productId, long categoryId) {
        return productId + ":" + categoryId;
    }

    public void attach(NMobFragmentActivity activity) {
        screen = new WeakReference<NMobFragmentActivity>(activity);
    }

    public boolean canAdd(long categoryId) {
        return getProducts(categoryId).size() < MAX_PRODUCTS;
    }

    public void add(int productId, long categoryId, String name, String thumbUrl) {
        bucket.edit().putString(key(productId, categoryId), name).apply();
    }

    /** The screen's compare bar is refreshed here; after an add the caller refreshes it. */
    public void remove(Integer productId, Long categoryId) {
        bucket.edit().remove(key(productId, categoryId)).apply();
        if (screen.get() != null) screen.get().refreshCompareBar();
    }

    public boolean contains(Integer productId, Long categoryId) {
        return bucket.contains(key(productId, categoryId));
    }

    /** The names of the category's products in the bucket. */
    public List<String> getProducts(long categoryId) {
        List<String> names = new ArrayList<String>();
        for (Map.Entry<String, ?> entry : bucket.getAll().entrySet()) {
            if (entry.getKey().endsWith(":" + categoryId)) names.add((String) entry.getValue());
        }
        return names;
    }

    public List<String> getAllProducts() {
        List<String> names = new ArrayList<String>();
        for (Object name : bucket.getAll().values()) names.add((String) name);
        return names;
    }
}
