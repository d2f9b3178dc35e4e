/*
 * Holds a parsed page response and a JSON string beside it, both final and set by the constructor;
 * only the response has a getter.
 */
package com.calberen.event.home;

import com.calberen.response.page.home.MePageResponse;

public class MePageResponseAvailableEvent {
    private final String json;
    private final MePageResponse response;

    public MePageResponseAvailableEvent(String json, MePageResponse response) {
        this.json = json;
        this.response = response;
    }

    public MePageResponse getResponse() {
        return response;
    }
}
