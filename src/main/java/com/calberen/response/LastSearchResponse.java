package com.calberen.response;

import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.ArrayList;

/**
 * The search history kept on the device: the last query and the products opened from searches,
 * the latest first.
 */
public class LastSearchResponse {

    public String query;
    public ArrayList<BasicProductDetail> recentProducts = new ArrayList<BasicProductDetail>();
}
