package com.calberen.response.feeds;

/**
 * The tag a feed card shows over its title.
 */
public class HeaderTag {
	String displayText;

	public String getDisplayText() {
		return displayText;
	}
}
