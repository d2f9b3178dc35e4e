package com.calberen.response.compare;

import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.List;

/**
 * What can join a comparison: the category's other products, and those most often compared with
 * the products already in it.
 */
public class CompareSuggestionsResponse {

    public List<BasicProductDetail> products;
    public List<BasicProductDetail> suggestions;
}
