package com.calberen.response.feeds;

/**
 * A product whose price fell: its old and new price and by how much, in percent.
 */
public class PriceDrop {
	String imageUrl;
	String productName;
	int productId;
	double oldPrice;
	double newPrice;
	double dropPercentage;
	String endPoint;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getProductName() {
		return productName;
	}

	public int getProductId() {
		return productId;
	}

	public double getOldPrice() {
		return oldPrice;
	}

	public double getNewPrice() {
		return newPrice;
	}

	public double getDropPercentage() {
		return dropPercentage;
	}

	public String getEndPoint() {
		return endPoint;
	}
}
