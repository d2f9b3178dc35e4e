/*
 * Adds a brand header (container, logo, name, sponsored label and visit button) and a ViewPager of
 * items to the base slider row. All six views are required, and the base constructor's
 * ButterKnife.inject fills them, so this constructor only forwards the item view.
 */
package com.calberen.holder.home.sliders;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;

public class BrandSliderListHolder extends BaseSliderListHolder {

    @InjectView(R.id.brand_header)
    LinearLayout brandHeaderContainer;

    @InjectView(R.id.brand_logo)
    ImageView brandLogo;

    @InjectView(R.id.brand_name)
    TextView brandName;

    @InjectView(R.id.sponsored)
    TextView sponsoredText;

    @InjectView(R.id.brand_visit)
    TextView visitStoreBtn;

    @InjectView(R.id.brand_items)
    ViewPager brandItemsContainer;

    public BrandSliderListHolder(View itemView) {
        super(itemView);
    }
}
