/*
 * Base RecyclerView holder for slider rows: it binds the optional title, list and see-all views
 * and sets fonts on those present. Subclasses declare extra injected fields and rely on this
 * constructor, because ButterKnife.inject picks the injector for the runtime class.
 */
package com.calberen.holder.home.sliders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import org.lucasr.twowayview.TwoWayView;

public class BaseSliderListHolder extends RecyclerView.ViewHolder
{
    @Optional
    @InjectView(R.id.slider_title)
    protected TextView sliderTitle;

    @Optional
    @InjectView(R.id.slider_list)
    protected TwoWayView sliderList;

    @Optional
    @InjectView(R.id.seeAllBtn)
    protected TextView seeAllBtn;

    protected final int autoSlideDelay = 200;
    protected Runnable autoSlideTask = null;

    public BaseSliderListHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);

        setupTypefaces();

    }

    private void setupTypefaces()
    {
        // These checks are needed because the fields are optional and stay null when the layout
        // lacks the id.
        if(sliderTitle !=null )
            sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
        if(seeAllBtn!=null)
            seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }
}
