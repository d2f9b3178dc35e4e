package com.calberen.response.feeds;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

/**
 * A product launch: the product a launch card shows.
 */
public class LaunchAlert {
	OverviewSpecProductDetail overviewSpecProductDetail;

	public OverviewSpecProductDetail getOverviewSpecProductDetail() {
		return overviewSpecProductDetail;
	}
}
