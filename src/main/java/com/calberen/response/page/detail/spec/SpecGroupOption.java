package com.calberen.response.page.detail.spec;

/**
 * One spec of a group as shown: its value text (e.g. "6.7 inch display"), an icon and a score.
 */
public class SpecGroupOption {

    private String displayName;
    private String headingValue;
    private String displayValue;
    private String displayImage;
    private int score;

    /** The spec's name, where the option stands for a spec (e.g. "Screen size"). */
    public String getDisplayName() {
        return displayName;
    }

    /** The option's heading, above its value (e.g. "6.7 inch AMOLED"). */
    public String getHeadingValue() {
        return headingValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
