/*
 * Finds the required ll_button_container view through the Finder and stores it, cast to TextView,
 * as the holder's add-answer button; reset clears the field.
 */
package com.calberen.holder.qna.detail;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class NoAnswerHolder$$ViewInjector {
    public static void inject(Finder finder, final NoAnswerHolder target, Object source) {
        target.addAnswerBtn = (TextView) finder.findRequiredView(source, R.id.ll_button_container, "field 'addAnswerBtn'");
    }

    public static void reset(NoAnswerHolder target) {
        target.addAnswerBtn = null;
    }
}
