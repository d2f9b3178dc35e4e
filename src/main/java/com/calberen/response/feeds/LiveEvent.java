/*
 * Plain data holder for one live event. The start and end are each split into a java.sql.Timestamp
 * date and a separate java.sql.Time time, alongside ids, URLs and an endpoint.
 */
package com.calberen.response.feeds;

import java.sql.Time;
import java.sql.Timestamp;

public class LiveEvent
{
	Long id;
	String postUrl;
	/**
	 * Date and time are stored in separate fields and nothing here combines them. A caller needing
	 * one instant must merge startDate with startTime, or endDate with endTime.
	 */
	Timestamp startDate;
	Time startTime;
	Timestamp endDate;
	Time endTime;
	String imageUrl;
	String endPoint;

	Integer productId;

	/**
	 * Returns the stored Timestamp itself, not a copy. Because Timestamp is mutable, changing the
	 * returned object changes this event.
	 */
	public Timestamp getEndDate()
	{
		return endDate;
	}

	public String getEndPoint()
	{
		return endPoint;
	}

	public Time getEndTime()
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

	public Integer getProductId()
	{
		return productId;
	}

	public Timestamp getStartDate()
	{
		return startDate;
	}

	public Time getStartTime()
	{
		return startTime;
	}

	public void setEndDate(Timestamp endDate)
	{
		this.endDate = endDate;
	}

	public void setEndPoint(String endPoint)
	{
		this.endPoint = endPoint;
	}

	public void setEndTime(Time endTime)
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

	public void setProductId(Integer productId)
	{
		this.productId = productId;
	}

	public void setStartDate(Timestamp startDate)
	{
		this.startDate = startDate;
	}

	/**
	 * Stores the caller's Time reference as is, so the caller's later changes to that object show
	 * up here.
	 */
	public void setStartTime(Time startTime)
	{
		this.startTime = startTime;
	}
}
