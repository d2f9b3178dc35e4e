/*
 * A RecyclerView row that holds a single label, which switches between see-all and see-less. The
 * constructor binds the label with ButterKnife and sets its font once, and setupSeeAll restyles
 * the label and rewires it each time the row is bound.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

public class ComparePriceSeeAllHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.see_all_tv)
    TextView seeAllTv;

    public ComparePriceSeeAllHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        //initialize font for the see all label
        seeAllTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * When isSeeAllVisible is true, the label gets the see-less string and color; when it is
     * false, it gets the see-all pair. The click listener is replaced on every call, so only the
     * most recent one responds.
     */
    public void setupSeeAll(Context context, boolean isSeeAllVisible, View.OnClickListener onClickListener) {
        seeAllTv.setText(isSeeAllVisible ? R.string.compare_see_less_price : R.string.compare_see_all_price);
        seeAllTv.setTextColor(context.getResources().getColor(isSeeAllVisible ? R.color.compare_see_less : R.color.compare_see_all));
        seeAllTv.setOnClickListener(onClickListener);
    }

}
