package com.calberen.service.compare;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The products picked for comparison, kept on the device by product and category id with their
 * names and images, in the order they were added; at most MAX_PRODUCTS per category, the slots of
 * the compare box. Found through ServiceLocator.
 */
public class CompareBucketService {

    public static final int MAX_PRODUCTS = 4;

    /** Each entry: "order\tname\timage" under "productId:categoryId". */
    private final SharedPreferences bucket;

    /** The screen whose compare bar shows the bucket. */
    private WeakReference<NMobFragmentActivity> screen = new WeakReference<NMobFragmentActivity>(null);

    /** The category last compared from the bucket. */
    private Long categoryId;

    public CompareBucketService(Context context) {
        bucket = context.getSharedPreferences("compare_bucket", Context.MODE_PRIVATE);
    }

    private static String key(int productId, long categoryId) {
        return productId + ":" + categoryId;
    }

    public void attach(NMobFragmentActivity activity) {
        screen = new WeakReference<NMobFragmentActivity>(activity);
    }

    public void setActivity(NMobFragmentActivity activity) {
        attach(activity);
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public boolean canAdd(long categoryId) {
        return getProducts(categoryId).size() < MAX_PRODUCTS;
    }

    public void add(int productId, long categoryId, String name, String thumbUrl) {
        long order = 0;
        for (String[] entry : entries(null)) order = Math.max(order, Long.parseLong(entry[1]) + 1);
        put(key(productId, categoryId), order, name, thumbUrl);
    }

    private void put(String key, long order, String name, String thumbUrl) {
        bucket.edit().putString(key, order + "\t" + name + "\t" + (thumbUrl == null ? "" : thumbUrl)).apply();
    }

    /** The screen's compare bar is refreshed here; after an add the caller refreshes it. */
    public void remove(Integer productId, Long categoryId) {
        bucket.edit().remove(key(productId, categoryId)).apply();
        if (screen.get() != null) screen.get().refreshCompareBar();
    }

    public boolean contains(Integer productId, Long categoryId) {
        return bucket.contains(key(productId, categoryId));
    }

    public void addProduct(BasicProductDetail product) {
        add(product.productId, product.categoryId, product.getNameToDisplay(), product.thumbImageURL);
    }

    public void removeProduct(BasicProductDetail product) {
        remove(product.productId, product.categoryId);
    }

    /** The new product takes the old one's place in the order. */
    public void replaceProduct(BasicProductDetail old, BasicProductDetail product) {
        String[] replaced = bucket.getString(key(old.productId, old.categoryId), "0").split("\t");
        bucket.edit().remove(key(old.productId, old.categoryId)).apply();
        put(key(product.productId, product.categoryId), Long.parseLong(replaced[0]), product.getNameToDisplay(), product.thumbImageURL);
    }

    /** The entries of the category (of every category for null), in the order added: key, order, name, image. */
    private List<String[]> entries(Long categoryId) {
        List<String[]> entries = new ArrayList<String[]>();
        for (Map.Entry<String, ?> entry : bucket.getAll().entrySet()) {
            if (categoryId != null && !entry.getKey().endsWith(":" + categoryId)) continue;
            String[] value = ((String) entry.getValue()).split("\t", -1);
            entries.add(new String[]{entry.getKey(), value[0], value[1], value[2]});
        }
        Collections.sort(entries, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return Long.compare(Long.parseLong(a[1]), Long.parseLong(b[1]));
            }
        });
        return entries;
    }

    /** The names of the category's products in the bucket. */
    public List<String> getProducts(long categoryId) {
        List<String> names = new ArrayList<String>();
        for (String[] entry : entries(categoryId)) names.add(entry[2]);
        return names;
    }

    public List<String> getAllProducts() {
        List<String> names = new ArrayList<String>();
        for (String[] entry : entries(null)) names.add(entry[2]);
        return names;
    }

    /** The category's products in the bucket, as the compare box shows them. */
    public List<BasicProductDetail> getProductDetails(long categoryId) {
        List<BasicProductDetail> products = new ArrayList<BasicProductDetail>();
        for (String[] entry : entries(categoryId)) {
            BasicProductDetail product = new BasicProductDetail();
            product.productId = Integer.parseInt(entry[0].substring(0, entry[0].indexOf(':')));
            product.categoryId = categoryId;
            product.displayName = entry[2];
            product.thumbImageURL = entry[3].isEmpty() ? null : entry[3];
            products.add(product);
        }
        return products;
    }
}
