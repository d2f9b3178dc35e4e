package com.calberen.enums.qna;

/**
 * Where a question, answer or comment is shown; the holders pick their views and actions by it.
 */
public enum DisplayMode {
    DEFAULT, ANSWER, AUTHOR, QUESTION, QUESTION_PREVIEW, ANSWER_DETAIL, FROM_ANSWER_LIST, FROM_ANSWER_DETAIL, DETAILED, FEED, REPLIES
}
