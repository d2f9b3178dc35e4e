/*
 * Plain data holder for one deal: ids, post URL, endpoint, image URL, product name and id, and old
 * price, new price and drop percentage. Getters and setters pass values straight through with no
 * checks.
 */
package com.calberen.response.feeds;

public class Deal
{
	Long id;
	/**
	 * id is a Long and dealId an Integer. Both can be null, so unboxing them without a check can
	 * throw.
	 */
	Integer dealId;
	String postUrl;
	String endPoint;

	String imageUrl;

	String productName;
	Integer productId;
	/**
	 * The three prices are primitive doubles. They read 0.0 until set.
	 */
	double oldPrice;
	double newPrice;

	/**
	 * The drop percentage is stored as given and is never computed from oldPrice and newPrice. For
	 * example, prices 100 and 80 leave it at 0.0 unless a caller sets it.
	 */
	double dropPercentage;

	public Integer getDealId()
	{
		return dealId;
	}

	public double getDropPercentage()
	{
		return dropPercentage;
	}

	public String getEndPoint()
	{
		return endPoint;
	}

	public Long getId()
	{
		return id;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public double getNewPrice()
	{
		return newPrice;
	}

	public double getOldPrice()
	{
		return oldPrice;
	}

	public String getPostUrl()
	{
		return postUrl;
	}

	public Integer getProductId()
	{
		return productId;
	}

	public String getProductName()
	{
		return productName;
	}

	public void setDealId(Integer dealId)
	{
		this.dealId = dealId;
	}

	public void setDropPercentage(double dropPercentage)
	{
		this.dropPercentage = dropPercentage;
	}

	public void setEndPoint(String endPoint)
	{
		this.endPoint = endPoint;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setNewPrice(double newPrice)
	{
		this.newPrice = newPrice;
	}

	public void setOldPrice(double oldPrice)
	{
		this.oldPrice = oldPrice;
	}

	public void setPostUrl(String postUrl)
	{
		this.postUrl = postUrl;
	}

	public void setProductId(Integer productId)
	{
		this.productId = productId;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}
}
