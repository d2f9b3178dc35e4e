/*
 * Emptiness checks that accept null: a null collection counts as empty, so isEmpty(null) is true.
 */
package com.calberen.utils;

import java.util.Collection;

public class AppCollectionUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return !isNotEmpty(collection);
    }
}
