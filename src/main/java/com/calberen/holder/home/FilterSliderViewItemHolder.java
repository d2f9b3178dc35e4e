/*
 * Fills a filter slider item from a FilterHeaderItem, treating position 0 specially. Only that
 * position loads the background image, when the layout has an image view, and uses the regular
 * font. Later positions get bold titles. Titles are parsed as HTML before they are shown.
 */
package com.calberen.holder.home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.response.page.header.item.FilterHeaderItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.image.PicassoUtils;

public class FilterSliderViewItemHolder {

    @Optional
    @InjectView(R.id.filter_slider_image)
    ImageView imageView;

    @InjectView(R.id.filter_slider_title)
    TextView title;


    public FilterSliderViewItemHolder(View v) {
        ButterKnife.inject(this, v);
    }

    public void bindItem(Context context, FilterHeaderItem filterheaderitem, int position) {
        // The null check is needed because the image view is optional and absent from layouts
        // without filter_slider_image.
        if(position == 0 && imageView!=null) {
            PicassoUtils.getInstance().loadOptimizedImage(imageView, filterheaderitem.getFilterBackgrondUrl());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // A null title leaves the text view's previous content unchanged.
        if (filterheaderitem.getHeaderItemTitle() != null) {
            title.setText(Html.fromHtml(filterheaderitem.getHeaderItemTitle()));
        }
        if(position == 0) {
            title.setTypeface(FontUtils.getRobotoRegularFont());
        } else {
            title.setTypeface(FontUtils.getRobotoBoldFont());
        }
    }
}
