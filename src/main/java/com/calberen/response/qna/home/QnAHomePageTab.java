package com.calberen.response.qna.home;

import java.io.Serializable;

/**
 * A tab of the QnA home: its title, the kind of list it shows (questions, topics or trending) and
 * the path that lists it.
 */
public class QnAHomePageTab implements Serializable {

    private String title;
    private String type;
    private String path;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
