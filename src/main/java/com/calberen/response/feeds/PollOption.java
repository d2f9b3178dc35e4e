package com.calberen.response.feeds;

/**
 * One answer of a poll and the votes it has.
 */
public class PollOption {
	int id;
	String optionText;
	int polls;

	public int getId() {
		return id;
	}

	public String getOptionText() {
		return optionText;
	}

	public int getPolls() {
		return polls;
	}

	public void setPolls(int polls) {
		this.polls = polls;
	}
}
