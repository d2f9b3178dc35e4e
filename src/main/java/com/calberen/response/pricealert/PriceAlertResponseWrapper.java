package com.calberen.response.pricealert;

import com.calberen.response.list.MultipleProductResponseWrapper;

/**
 * The products of the user's alerts, with their current prices.
 */
public class PriceAlertResponseWrapper extends MultipleProductResponseWrapper {
}
