package com.calberen.event.feeds;

/**
 * Posted when the user has signed out.
 */
public class LoggedOutEvent {
}
