/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.calberen.response.feeds.flashSale;

public class FlashSaleDto {
}
