/*
 * Fills and clears the view fields of QuestionHeaderHolder for ButterKnife. inject looks up each
 * id in the source. The four required views make the lookup fail if they are missing. The two
 * campaign containers may come back null, which is why the holder null-checks them. reset sets
 * every field back to null so the holder drops its view references.
 */
package com.calberen.holder.qna;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class QuestionHeaderHolder$$ViewInjector {
  public static void inject(Finder finder, final QuestionHeaderHolder target, Object source) {
    target.tagsContainer = (HorizontalScrollView) finder.findRequiredView(source, R.id.header_tags_container, "field 'tagsContainer'");
    target.tagsListview = (LinearLayout) finder.findRequiredView(source, R.id.header_tags_listview, "field 'tagsListview'");
    target.questionText = (TextView) finder.findRequiredView(source, R.id.question_text, "field 'questionText'");
    target.questionViewsTv = (TextView) finder.findRequiredView(source, R.id.question_views, "field 'questionViewsTv'");
    target.campaignContainer = (LinearLayout) finder.findOptionalView(source, R.id.campaign_view_parent_container);
    target.campaignViewParent = (LinearLayout) finder.findOptionalView(source, R.id.campaign_view_parent);
  }

  public static void reset(QuestionHeaderHolder target) {
    target.tagsContainer = null;
    target.tagsListview = null;
    target.questionText = null;
    target.questionViewsTv = null;
    target.campaignContainer = null;
    target.campaignViewParent = null;
  }
}
