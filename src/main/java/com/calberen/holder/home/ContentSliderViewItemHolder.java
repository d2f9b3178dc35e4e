/*
 * Holds the image and title views of one content slider item and fills them from a
 * ContentHeaderItem in bindItem. The constructor must run first, since it injects the views that
 * both methods use. getTransitionOptions builds scene transition options around the image view. It
 * also puts the image view's current drawable and the item into the activity's TransitionExtras
 * under "image" and "content". Because of this, the drawable it hands over is whatever bindItem
 * has loaded by then.
 */
package com.calberen.holder.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class ContentSliderViewItemHolder {

    @InjectView(R.id.content_slider_image)
    ImageView imageView;

    @InjectView(R.id.content_slider_title)
    TextView title;


    public ContentSliderViewItemHolder(View v){
        ButterKnife.inject(this, v);
    }

    /**
     * Material design transition: returns the scene transition options, or null when not supported.
     */
    public Bundle getTransitionOptions(NMobFragmentActivity activity, ContentHeaderItem contentHeaderItem) {
        Bundle transitionOptions = null;
        if (AppUtils.isLolipopAndAbove() && contentHeaderItem != null && contentHeaderItem.isMaterialDesignReady()) {

            // for material design transition
            TransitionExtras transitionExtras = activity.getTransitionExtras();
            transitionExtras.put("image", imageView.getDrawable());
            transitionExtras.put("content", contentHeaderItem);

            // The shared element name "image" has to match the transition name of the receiving
            // screen's view for the image to animate across.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image");
            transitionOptions = activityOptionsCompat.toBundle();
        }
        return transitionOptions;
    }

    public void bindItem(Context context, ContentHeaderItem contentheaderitem) {

        Log.d("ImageUrl",contentheaderitem.getThumbImageUrl());

        PicassoUtils.getInstance().loadOptimizedImage(imageView, contentheaderitem.getThumbImageUrl());
        // CENTER_CROP fills the whole view and trims the overflow, unlike the FIT_CENTER used by
        // the deal and filter holders.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // When the title is null the text view is not touched and keeps whatever text it held
        // before.
        if (contentheaderitem.getHeaderItemTitle() != null) {
            title.setText(StringUtils.formatSpecialChars(contentheaderitem.getHeaderItemTitle()));
        }
        title.setTypeface(FontUtils.getRobotoRegularFont());
    }
}
