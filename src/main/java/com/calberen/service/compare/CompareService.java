package com.calberen.service.compare;

import com.calberen.response.compare.saved.RecentComparisonResponse;
import com.calberen.service.api.ApiService;

/**
 * The user's recent comparisons, as the server keeps them: read from the server the first time
 * they are asked for and kept until refreshed. Found through ServiceLocator.
 */
public class CompareService {

    private RecentComparisonResponse recentComparisons;

    public synchronized RecentComparisonResponse getRecentComparisons() {
        if (recentComparisons == null) refreshSavedComparisons();
        return recentComparisons;
    }

    /** Reads them from the server again; a failed read keeps the ones read before. */
    public synchronized void refreshSavedComparisons() {
        RecentComparisonResponse response = new ApiService().getRecentComparisons();
        if (response != null) recentComparisons = response;
    }
}
