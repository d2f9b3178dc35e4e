/*
 * Serializable question model. Only followers and followed can be changed after it is built. Being
 * Serializable lets it travel inside QuestionHeaderItem, QnaSectionResponse and
 * QuestionsListResponse, where every object it holds is serialized along with it.
 */
package com.calberen.response.qna;

import com.calberen.response.page.campaign.CampaignData;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the QnA section, with its most popular answer.
 */
public class Question implements Serializable {

    private long id;
    private String question;
    private String authorName;
    private String authorImage;
    private String authorColor;
    private String timeAgo;
    private String shareUrl;
    private long views;
    private int answerCount;
    private int followers;
    private boolean followed;
    /**
     * Answer is Serializable, so the popular answer travels with its question.
     */
    private Answer popularAnswer;
    /**
     * The list's runtime class must be Serializable, like Tag is, or writing the question fails.
     */
    private List<Tag> tags;
    /**
     * This must be Serializable, or null, for a Question to serialize.
     */
    private CampaignData campaignData;

    public long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getAuthorColor() {
        return authorColor;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getViews() {
        return views;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getFollowers() {
        return followers;
    }

    /**
     * Independent of followed; the caller updates both when the follow state changes.
     */
    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public Answer getPopularAnswer() {
        return popularAnswer;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public CampaignData getCampaignData() {
        return campaignData;
    }
}
