package com.calberen.event.compare;

/**
 * Posted when the saved comparisons were refreshed, so that their lists read them again.
 */
public class SavedComparisonsChangedEvent {
}
