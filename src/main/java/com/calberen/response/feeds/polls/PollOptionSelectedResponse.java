/*
 * Holds a poll id and a selected option id, both fixed by the constructor. The 0 field defaults
 * are always overwritten, so a null option id is kept as null.
 */
package com.calberen.response.feeds.polls;

public class PollOptionSelectedResponse {
    private Long pollOptionSelectedId = 0L;
    private int pollId = 0;

    /**
     * Arguments come pollId first, which is the reverse of the field declaration order.
     */
    public PollOptionSelectedResponse(int pollId, Long pollOptionSelectedId) {
        this.pollOptionSelectedId = pollOptionSelectedId;
        this.pollId = pollId;
    }

    public int getPollId() {
        return pollId;
    }

    public Long getPollOptionSelectedId() {
        return pollOptionSelectedId;
    }
}
