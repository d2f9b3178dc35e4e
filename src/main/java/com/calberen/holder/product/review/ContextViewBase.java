/*
 * Gives view holders a context held only through a weak reference and a LayoutInflater fetched
 * once in the constructor. Subclasses treat a null getInflater() as the sign that no context was
 * supplied and skip inflation.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.view.LayoutInflater;

import java.lang.ref.WeakReference;

/**
 * Base class for holders requiring context
 */
public abstract class ContextViewBase {
    WeakReference<Context> contextRef;
    private LayoutInflater inflater;

    public Context getContext() {
        if (contextRef != null) {
            // Returns null once the referenced context has been collected, even though the
            // inflater is still cached.
            return contextRef.get();
        }
        return null;
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    public ContextViewBase(Context context) {
        contextRef = new WeakReference<Context>(context);

        // With a null context the inflater stays null.
        if (context != null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }
}
