/*
 * Posts a vote for one option of a poll and ignores the server's answer; deliverResult does
 * nothing.
 */
package com.calberen.feeds.poll;

import android.content.Context;

import com.calberen.api.ApiClient;
import com.calberen.response.DummyResponse;
import com.calberen.task.base.BaseLoadTask;

public class PollVoteTask extends BaseLoadTask<Void, Void, Void> {

    private int pollId;

    private int optionId;

    public PollVoteTask(Context context, int pollId, int optionId) {
        super(context);
        this.pollId = pollId;
        this.optionId = optionId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Only pollId must be positive; optionId is not checked. Poll 7 with option 3 posts to
        // /poll/7/3.
        if (pollId > 0) {
            String url = "/poll/" + pollId + "/" + optionId;
            ApiClient.getInstance().post(url, DummyResponse.class);
        }

        return null;
    }

    @Override
    protected void deliverResult(Void aVoid) {

    }
}
