package com.calberen.response.feeds;

import java.util.List;

/**
 * A poll: its options with their votes, the option the user chose (null or 0 for none) and when
 * it ends (epoch milliseconds, null for never).
 */
public class Poll {
	int id;
	List<PollOption> options;
	Long selectedOptionId;
	Long endTime;

	public int getId() {
		return id;
	}

	public List<PollOption> getOptions() {
		return options;
	}

	public Long getSelectedOptionId() {
		return selectedOptionId;
	}

	public void setSelectedOptionId(Long selectedOptionId) {
		this.selectedOptionId = selectedOptionId;
	}

	public Long getEndTime() {
		return endTime;
	}
}
