/*
 * Binds a filter slider item's title as a required view and its image as optional, so imageView is
 * null when the layout lacks that id; reset clears both fields.
 */
package com.calberen.holder.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class FilterSliderViewItemHolder$$ViewInjector {
    public static void inject(Finder finder, final FilterSliderViewItemHolder target, Object source) {
        // findOptionalView returns null instead of failing, matching the @Optional annotation on
        // the image field.
        target.imageView = (ImageView) finder.findOptionalView(source, R.id.filter_slider_image);
        target.title = (TextView) finder.findRequiredView(source, R.id.filter_slider_title, "field 'title'");
    }

    public static void reset(FilterSliderViewItemHolder target) {
        target.imageView = null;
        target.title = null;
    }
}
