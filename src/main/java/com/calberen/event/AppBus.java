package com.calberen.event;

import com.squareup.otto.Bus;

/**
 * The app's one event bus; events are posted and received on the main thread.
 */
public class AppBus extends Bus {

    private static final AppBus INSTANCE = new AppBus();

    public static AppBus getInstance() {
        return INSTANCE;
    }

    public void postEvent(Object event) {
        post(event);
    }
}
