package com.calberen.finder.sort;

/**
 * One way to order a product list: its label, the sort field and direction it asks for, and
 * whether the list is ordered so now.
 */
public class SortOption {

    public String displayName;
    public String sortBy;
    public String sortType;
    public boolean selected;
}
