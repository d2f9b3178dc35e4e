/*
 * Fills and clears the four injected view fields of VideoHeaderView: inject looks each view up in
 * the source by its resource id through the ButterKnife finder and casts it to the field's type,
 * while reset sets every field back to null.
 */
package com.calberen.view.headers.video;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lucasr.twowayview.TwoWayView;

public class VideoHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.view.headers.video.VideoHeaderView target, Object source) {
    // The quoted text names the field for the finder's error when a required view is missing.
    target.seeAllBtn = (TextView) finder.findRequiredView(source, 2131297279, "field 'seeAllBtn'");
    target.sliderList = (TwoWayView) finder.findRequiredView(source, 2131297276, "field 'sliderList'");
    target.sliderTitle = (TextView) finder.findRequiredView(source, 2131297280, "field 'sliderTitle'");
    target.titleContainer = (RelativeLayout) finder.findRequiredView(source, 2131297368, "field 'titleContainer'");
  }

  public static void reset(com.calberen.view.headers.video.VideoHeaderView target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
