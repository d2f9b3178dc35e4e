/*
 * Keeps two lists of filters as JSON in the "saved_searches" preferences, under the keys "saved"
 * and "searched", with in-memory copies loaded by refresh. Each change edits the in-memory list
 * and then writes that whole list back. All public methods lock on the instance, so reads and
 * writes don't interleave.
 */
package com.calberen.service.catalog;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.NmobApplication;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.catalog.saved.SavedFilterResponse;
import com.calberen.response.catalog.searched.SearchedFilterResponse;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved finder searches and the ones run lately (the last five), kept on the device,
 * the latest first. A filter's id is its request's key. Found through ServiceLocator.
 */
public class SavedSearchService {

    /**
     * A sixth distinct search pushes the oldest one off the end of the list.
     */
    private static final int MAX_SEARCHED = 5;

    private final SharedPreferences prefs;
    /**
     * Both lists are replaced, not edited, by refresh, so callers must not hold on to them.
     */
    private List<SavedFilter> saved = new ArrayList<SavedFilter>();
    private List<SavedFilter> searched = new ArrayList<SavedFilter>();

    public SavedSearchService(Context context) {
        prefs = context.getSharedPreferences("saved_searches", Context.MODE_PRIVATE);
        refresh();
    }

    /** Reads the kept filters again. */
    public synchronized void refresh() {
        saved = read("saved");
        searched = read("searched");
    }

    public synchronized SavedFilterResponse savedFilters() {
        // Returns a new list, so changing the response's list leaves the kept one alone; the
        // filters themselves are shared.
        return new SavedFilterResponse(new ArrayList<SavedFilter>(saved));
    }

    public synchronized SearchedFilterResponse searchedFilters() {
        return new SearchedFilterResponse(new ArrayList<SavedFilter>(searched));
    }

    public synchronized List<String> getFilterIds() {
        List<String> ids = new ArrayList<String>();
        // These are the same category keys that add uses to drop duplicates.
        for (SavedFilter filter : saved) ids.add(filter.getFilterData().getCategoryKey());
        return ids;
    }

    public synchronized boolean filterNameExists(String name) {
        for (SavedFilter filter : saved) {
            if (filter.getFilterName().equals(name)) return true;
        }
        return false;
    }

    /** Keeps the filter first, in place of one with the same id. */
    public synchronized void saveFilter(SavedFilter filter) {
        // Integer.MAX_VALUE means saved filters are never trimmed.
        add(saved, filter, Integer.MAX_VALUE);
        write("saved", saved);
    }

    public synchronized void addSearchedFilter(SavedFilter filter) {
        add(searched, filter, MAX_SEARCHED);
        write("searched", searched);
    }

    public synchronized void renameFilter(String oldName, String newName) {
        for (SavedFilter filter : saved) {
            // Renames every filter whose name matches exactly, not only the first.
            if (filter.getFilterName().equals(oldName)) filter.setFilterName(newName);
        }
        write("saved", saved);
    }

    /** Forgets the saved filter of that name. */
    public synchronized void deleteFilter(String name) {
        // Walks backwards so that removing an entry doesn't skip the one after it.
        for (int i = saved.size() - 1; i >= 0; i--) {
            if (saved.get(i).getFilterName().equals(name)) saved.remove(i);
        }
        write("saved", saved);
    }

    /** Forgets the saved and the searched filters. */
    public synchronized void clear() {
        saved.clear();
        searched.clear();
        // Clears every key in the preferences file, so both lists go in one commit.
        prefs.edit().clear().commit();
    }

    /**
     * With [A,B,C,D,E] and max 5, adding C' gives [C',A,B,D,E]; adding F then gives [F,C',A,B,D]
     * once E is trimmed.
     */
    private static void add(List<SavedFilter> filters, SavedFilter filter, int max) {
        String id = filter.getFilterData().getCategoryKey();
        for (int i = filters.size() - 1; i >= 0; i--) {
            if (filters.get(i).getFilterData().getCategoryKey().equals(id)) filters.remove(i);
        }
        filters.add(0, filter);
        while (filters.size() > max) filters.remove(filters.size() - 1);
    }

    private List<SavedFilter> read(String key) {
        String json = prefs.getString(key, null);
        if (json == null) return new ArrayList<SavedFilter>();
        try {
            // Unreadable JSON gives an empty list, so a bad stored value doesn't stop the
            // constructor.
            return NmobApplication.objectMapper.readValue(json, new TypeReference<ArrayList<SavedFilter>>() { });
        } catch (IOException e) {
            return new ArrayList<SavedFilter>();
        }
    }

    private void write(String key, List<SavedFilter> filters) {
        try {
            // commit writes before returning, and a failure to serialize becomes an
            // IllegalStateException.
            prefs.edit().putString(key, NmobApplication.objectMapper.writeValueAsString(filters)).commit();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
