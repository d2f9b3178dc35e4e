package com.calberen.service;

import java.util.HashMap;
import java.util.Map;

/**
 * What a screen hands to the next one for its shared-element transition (the item, its image):
 * one app-wide store, put by the opening screen and read by the opened one.
 */
public class TransitionExtras {

    private final Map<String, Object> extras = new HashMap<String, Object>();

    public synchronized void put(String key, Object value) {
        extras.put(key, value);
    }

    public synchronized Object get(String key) {
        return extras.get(key);
    }
}
