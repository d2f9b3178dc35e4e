/*
 * Plain data holder for one flash sale: ids, endpoint, post, image, registration and store-image
 * URLs, sale price, and start and end times. Accessors pass values straight through.
 */
package com.calberen.response.feeds;

public class FlashSale
{
	String endPoint;
	/**
	 * startTime and endTime are nullable Longs. Nothing here checks that the start comes before
	 * the end.
	 */
	Long endTime;
	Long id;
	String imageUrl;
	String postUrl;
	String registrationUrl;
	/**
	 * salePrice is a primitive double and reads 0.0 until set.
	 */
	double salePrice;
	Long startTime;

	String storeImgUrl;

	public String getEndPoint()
	{
		return endPoint;
	}

	public Long getEndTime()
	{
		return endTime;
	}

	public Long getId()
	{
		return id;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getPostUrl()
	{
		return postUrl;
	}

	public String getRegistrationUrl()
	{
		return registrationUrl;
	}

	public double getSalePrice()
	{
		return salePrice;
	}

	public Long getStartTime()
	{
		return startTime;
	}

	public String getStoreImgUrl()
	{
		return storeImgUrl;
	}

	public void setEndPoint(String endPoint)
	{
		this.endPoint = endPoint;
	}

	public void setEndTime(Long endTime)
	{
		this.endTime = endTime;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setPostUrl(String postUrl)
	{
		this.postUrl = postUrl;
	}

	public void setRegistrationUrl(String registrationUrl)
	{
		this.registrationUrl = registrationUrl;
	}

	public void setSalePrice(double salePrice)
	{
		this.salePrice = salePrice;
	}

	public void setStartTime(Long startTime)
	{
		this.startTime = startTime;
	}

	public void setStoreImgUrl(String storeImgUrl)
	{
		this.storeImgUrl = storeImgUrl;
	}
}
