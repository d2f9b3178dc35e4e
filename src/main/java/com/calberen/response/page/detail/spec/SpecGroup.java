package com.calberen.response.page.detail.spec;

import java.util.List;

/**
 * A group of a product's specs (e.g. display, battery): its name and score out of 100.
 */
public class SpecGroup {

    private List<SpecGroupOption> specGroupOptions;
    private int score;
    private String displayName;

    public List<SpecGroupOption> getSpecGroupOptions() {
        return specGroupOptions;
    }

    public int getScore() {
        return score;
    }

    public String getDisplayName() {
        return displayName;
    }
}
