package com.calberen.activity.base;

import com.calberen.service.ServiceLocator;
import com.calberen.service.TransitionExtras;

/**
 * Base of the app's screens that hold fragments and the shared-screen services.
 */
public class NMobFragmentActivity extends BaseActivity {

    /** Where this screen puts what it hands to the screen it opens. */
    public TransitionExtras getTransitionExtras() {
        return ServiceLocator.getInstance().getService(TransitionExtras.class);
    }

    /** What the screen that opened this one handed to it. */
    public TransitionExtras getSharedElementData() {
        return getTransitionExtras();
    }
}
