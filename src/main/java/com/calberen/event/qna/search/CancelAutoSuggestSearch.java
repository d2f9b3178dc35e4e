package com.calberen.event.qna.search;

/**
 * The query changed or the search closed: running auto-suggest requests are no longer wanted.
 */
public class CancelAutoSuggestSearch {
}
