/*
 * Binds the two views of a content slider item by looking up their ids in the source and assigning
 * them into the holder's fields, and nulls those same fields on reset.
 */
package com.calberen.holder.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class ContentSliderViewItemHolder$$ViewInjector {
    public static void inject(Finder finder, final ContentSliderViewItemHolder target, Object source) {
        // findRequiredView fails with an exception when the id is missing from the source, rather
        // than leaving a null field.
        target.imageView = (ImageView) finder.findRequiredView(source, R.id.content_slider_image, "field 'imageView'");
        target.title = (TextView) finder.findRequiredView(source, R.id.content_slider_title, "field 'title'");
    }

    public static void reset(ContentSliderViewItemHolder target) {
        target.imageView = null;
        target.title = null;
    }
}
