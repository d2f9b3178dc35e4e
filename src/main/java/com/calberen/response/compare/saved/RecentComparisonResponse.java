package com.calberen.response.compare.saved;

import java.util.List;

/**
 * The user's recent comparisons, the newest first.
 */
public class RecentComparisonResponse {

    private List<RecentComparisionItem> comparisons;

    public List<RecentComparisionItem> getComparisons() {
        return comparisons;
    }
}
