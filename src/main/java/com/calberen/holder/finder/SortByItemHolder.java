/*
 * Shows one sort option row: its display name, and a blue tick that appears only for the selected
 * option. The holder is a plain object whose views are injected from the row view passed to the
 * constructor.
 */
package com.calberen.holder.finder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.finder.sort.SortOption;

public class SortByItemHolder {

    @InjectView(R.id.sort_by_item_iv)
    ImageView sortByIv;

    @InjectView(R.id.sort_by_item_tv)
    TextView sortByTv;

    public SortByItemHolder(View view) {
        ButterKnife.inject(this, view);
    }

    public void bind(Context context, SortOption sortOption) {
        sortByTv.setText(sortOption.displayName);
        Drawable blueTickIv = context.getResources().getDrawable(R.drawable.blue_tick_icon);
        sortByIv.setImageDrawable(blueTickIv);
        // INVISIBLE rather than GONE keeps the tick's space, so labels stay aligned whether or not
        // the row is selected.
        if (sortOption.selected)
            sortByIv.setVisibility(View.VISIBLE);
        else
            sortByIv.setVisibility(View.INVISIBLE);
    }
}
