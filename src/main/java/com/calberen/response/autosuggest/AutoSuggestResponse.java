package com.calberen.response.autosuggest;

import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.ArrayList;

/**
 * What matches a query as it is typed: the products, and the suggestions (products, categories,
 * brands) each opening its screen.
 */
public class AutoSuggestResponse {

    public ArrayList<BasicProductDetail> products = new ArrayList<BasicProductDetail>();
    public ArrayList<AutoSuggestOption> options = new ArrayList<AutoSuggestOption>();
}
