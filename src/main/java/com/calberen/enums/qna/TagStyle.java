package com.calberen.enums.qna;

/**
 * How a tag shows: as "Question About: tag" text, or as a chip.
 */
public enum TagStyle {
    QUESTION_ABOUT, CHIP
}
