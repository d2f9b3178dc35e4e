/*
 * Carries a product count and a category name. Both are set only by the constructor and exposed
 * through getters, and the count is held as a long.
 */
package com.calberen.response.search;

public class SearchFiltersRefreshResponse
{
	private long productsCount;

    private String categoryName;

    public SearchFiltersRefreshResponse(long productsCount, String categoryName)
    {
        this.productsCount = productsCount;
        this.categoryName = categoryName;
	}
	public String getCategoryName() {
		return categoryName;
	}

	public long getProductsCount() {
		return productsCount;
	}

}
