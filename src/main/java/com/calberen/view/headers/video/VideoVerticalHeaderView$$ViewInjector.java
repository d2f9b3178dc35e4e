/*
 * Fills and clears the four injected view fields of VideoVerticalHeaderView, looking each view up
 * in the source by resource id through the ButterKnife finder and casting it; reset nulls every
 * field.
 */
package com.calberen.view.headers.video;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.view.CustomExpandableGridList;

public class VideoVerticalHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.view.headers.video.VideoVerticalHeaderView target, Object source) {
    target.seeAllBtn = (TextView) finder.findRequiredView(source, 2131297652, "field 'seeAllBtn'");
    target.videoHeaderList = (CustomExpandableGridList) finder.findRequiredView(source, 2131297644, "field 'videoHeaderList'");
    target.sliderTitle = (TextView) finder.findRequiredView(source, 2131297645, "field 'sliderTitle'");
    // titleContainer uses the same id as in VideoHeaderView, so both layouts share that view id.
    target.titleContainer = (RelativeLayout) finder.findRequiredView(source, 2131297368, "field 'titleContainer'");
  }

  public static void reset(com.calberen.view.headers.video.VideoVerticalHeaderView target) {
    target.seeAllBtn = null;
    target.videoHeaderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
