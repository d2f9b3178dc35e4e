/*
 * Finds the view with id dt_key_name_actionBar_textview in source and assigns it to the holder's
 * textView. reset clears that reference back to null.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class CitySuggestionHolder$$ViewInjector {
    public static void inject(Finder finder, final CitySuggestionHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dt_key_name_actionBar_textview, "field 'textView'");
        target.textView = (TextView) view;
    }

    public static void reset(CitySuggestionHolder target) {
        target.textView = null;
    }
}
