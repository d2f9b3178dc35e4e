/*
 * Finds the required ll_button_container view through the Finder, casts it to LinearLayout and
 * stores it as the holder's add-answer button; reset clears that field.
 */
package com.calberen.holder.qna.detail;

import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class AddAnswerBtnHolder$$ViewInjector {
    public static void inject(Finder finder, final AddAnswerBtnHolder target, Object source) {
        target.addAnswerBtn = (LinearLayout) finder.findRequiredView(source, R.id.ll_button_container, "field 'addAnswerBtn'");
    }

    public static void reset(AddAnswerBtnHolder target) {
        target.addAnswerBtn = null;
    }
}
