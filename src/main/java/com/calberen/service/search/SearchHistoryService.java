/*
 * Keeps a single JSON document under "history" in its own preferences file, holding the last query
 * and the recent products. Each change reads the stored document (or a new one), edits it, and
 * writes it back. The public methods are synchronized on the instance, so two changes through the
 * same service cannot interleave their read and write.
 */
package com.calberen.service.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.NmobApplication;
import com.calberen.response.LastSearchResponse;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.io.IOException;

/**
 * The search history, kept on the device: the last query and the last five products opened from
 * searches. Found through ServiceLocator.
 */
public class SearchHistoryService {

    private static final int MAX_PRODUCTS = 5;

    private final SharedPreferences prefs;

    public SearchHistoryService(Context context) {
        prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    /** Null when nothing was searched. */
    public synchronized LastSearchResponse getLastSearch() {
        String json = prefs.getString("history", null);
        if (json == null) return null;
        try {
            return NmobApplication.objectMapper.readValue(json, LastSearchResponse.class);
        } catch (IOException e) {
            // An unreadable document counts as no history, so the next add starts from a new one
            // and overwrites it.
            return null;
        }
    }

    public synchronized void addSearch(String query) {
        LastSearchResponse history = history();
        history.query = query;
        save(history);
    }

    /** Keeps the product first, once. */
    public synchronized void addRecentProduct(BasicProductDetail product) {
        LastSearchResponse history = history();
        // Walks backwards so that removing at i doesn't skip the element that slides into that
        // index; every older copy of the product is dropped.
        for (int i = history.recentProducts.size() - 1; i >= 0; i--) {
            if (history.recentProducts.get(i).productId == product.productId) history.recentProducts.remove(i);
        }
        history.recentProducts.add(0, product);
        while (history.recentProducts.size() > MAX_PRODUCTS) history.recentProducts.remove(MAX_PRODUCTS);
        save(history);
    }

    public synchronized void clearSearchHistory() {
        // Clears the query and the recent products together, writing before it returns.
        prefs.edit().clear().commit();
    }

    private LastSearchResponse history() {
        LastSearchResponse history = getLastSearch();
        return history != null ? history : new LastSearchResponse();
    }

    private void save(LastSearchResponse history) {
        try {
            // commit writes before returning; a failure to serialize becomes an
            // IllegalStateException.
            prefs.edit().putString("history", NmobApplication.objectMapper.writeValueAsString(history)).commit();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
