/*
 * Process-wide singleton map from class to service. register replaces any earlier service for the
 * same class, and looking up an unregistered class returns null.
 */
package com.calberen.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's shared services by type; NmobApplication registers them at start.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Same instance as getInstance.
     */
    public static ServiceLocator getServiceLocator() {
        return getInstance();
    }

    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        return (T) services.get(type);
    }

    /**
     * Same as getService.
     */
    public <T> T get(Class<T> type) {
        return getService(type);
    }
}
