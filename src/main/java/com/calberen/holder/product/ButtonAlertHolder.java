/*
 * Binds the shared product alert behaviour to a plain Button and writes each label as the button's
 * text, while the base class decides the alert state and which label to show.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.widget.Button;

import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;

public class ButtonAlertHolder extends ProductAlertHolder {
    WeakReference<Button> buttonRef;

    public ButtonAlertHolder(Context context, OverviewSpecProductDetail productDetail, Button view) {
        super(context, productDetail, view);
        buttonRef = new WeakReference<Button>(view);

    }

    @Override
    public void setLabel(String label) {
        // The button is held only weakly and may already have been collected, in which case the
        // label is dropped.
        if (buttonRef != null && buttonRef.get() != null) {
            buttonRef.get().setText(label);
        }
    }

    @Override
    @Subscribe
    public void onAlertAdded(AlertAddedEvent alertAddedEvent) {
        super.onAlertAdded(alertAddedEvent);
    }
}
