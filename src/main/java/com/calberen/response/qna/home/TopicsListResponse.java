package com.calberen.response.qna.home;

import com.calberen.response.qna.Tag;

import java.util.List;

/**
 * One page of topics (tags), and whether more follow.
 */
public class TopicsListResponse {

    private List<Tag> topics;
    private boolean hasMore;

    public List<Tag> getTopics() {
        return topics;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
