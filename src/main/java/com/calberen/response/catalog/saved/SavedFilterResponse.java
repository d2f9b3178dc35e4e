/*
 * Keeps the list given to the constructor and returns that same object. Changes made through
 * either reference show in both, and a null list stays null.
 */
package com.calberen.response.catalog.saved;

import com.calberen.model.catalog.SavedFilter;

import java.util.List;

/**
 * The user's saved finder searches, the latest first.
 */
public class SavedFilterResponse {

    private final List<SavedFilter> savedFilters;

    public SavedFilterResponse(List<SavedFilter> savedFilters) {
        this.savedFilters = savedFilters;
    }

    public List<SavedFilter> getSavedFilters() {
        return savedFilters;
    }
}
