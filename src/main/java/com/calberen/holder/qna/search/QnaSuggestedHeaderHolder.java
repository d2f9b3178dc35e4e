/*
 * A header holder with no bind method that only styles its text. The constructor sets Roboto
 * Medium on suggestedHeaderTv right after super, so the field must be bound by then.
 */
package com.calberen.holder.qna.search;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.utils.FontUtils;

public class QnaSuggestedHeaderHolder extends BaseHolder {


    @InjectView(R.id.tvSuggested)
    TextView suggestedHeaderTv;


    public QnaSuggestedHeaderHolder(View rootView) {
        super(rootView);
        suggestedHeaderTv.setTypeface(FontUtils.getRobotoMediumFont());
    }


}
