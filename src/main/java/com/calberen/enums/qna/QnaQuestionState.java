package com.calberen.enums.qna;

/**
 * The question typed in the search box: none yet, too short to ask, or ready to ask.
 */
public enum QnaQuestionState {
    EMPTY, INCOMPLETE, VALID
}
