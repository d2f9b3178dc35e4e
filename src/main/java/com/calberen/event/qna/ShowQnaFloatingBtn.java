/*
 * Carries no state; an instance signals only through its type.
 */
package com.calberen.event.qna;

public class ShowQnaFloatingBtn {
}
