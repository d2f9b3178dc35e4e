/*
 * Adds a required title and a CustomExpandableGridList to the base slider row. The base
 * constructor's ButterKnife.inject binds both, and unlike the base title this title gets no font
 * here.
 */
package com.calberen.holder.home.sliders;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class FinderSliderListHolder extends BaseSliderListHolder {

    @InjectView(R.id.gadget_slider_title)
    protected TextView gadgetsliderTitle;
    @InjectView(R.id.gadget_finder_grid)
    CustomExpandableGridList gadgetFinderGrid;

    public FinderSliderListHolder(View itemView) {
        super(itemView);
    }
}
