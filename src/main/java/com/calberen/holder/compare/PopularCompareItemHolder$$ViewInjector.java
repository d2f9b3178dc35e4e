/*
 * Binds the name labels and thumbnails of PopularCompareItemHolder. The first and second label and
 * image are required, so a layout without them fails in findRequiredView. The third and fourth
 * label and image and the vs label go through findOptionalView, which leaves the field null when
 * the id is absent. The holder checks those fields for null before styling labels or choosing
 * transitions. reset nulls all nine fields.
 */
package com.calberen.holder.compare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class PopularCompareItemHolder$$ViewInjector {
  public static void inject(Finder finder, final com.calberen.holder.compare.PopularCompareItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_firstPhone, "field 'tvFirstPhone'");
    target.tvFirstPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_secondPhone, "field 'txtSecondPhone'");
    target.txtSecondPhone = (TextView) view;
    // Unlike the required lookups, optional lookups pass no description string, because a missing
    // view is allowed here and raises no error.
    view = finder.findOptionalView(source, R.id.txt_thirdPhone);
    target.txtThirdPhone = (TextView) view;
    view = finder.findOptionalView(source, R.id.txt_fourthPhone);
    target.txtFourthPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_first_phone, "field 'imgFirstPhone'");
    target.imgFirstPhone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_second_phone, "field 'imgSecondPhone'");
    target.imgSecondPhone = (ImageView) view;
    view = finder.findOptionalView(source, R.id.img_third_phone);
    target.imgThirdPhone = (ImageView) view;
    view = finder.findOptionalView(source, R.id.img_fourth_phone);
    target.imgFourthPhone = (ImageView) view;
    view = finder.findOptionalView(source, R.id.vs_tv);
    target.vsTv = (TextView) view;
  }

  public static void reset(com.calberen.holder.compare.PopularCompareItemHolder target) {
    target.tvFirstPhone = null;
    target.txtSecondPhone = null;
    target.txtThirdPhone = null;
    target.txtFourthPhone = null;
    target.imgFirstPhone = null;
    target.imgSecondPhone = null;
    target.imgThirdPhone = null;
    target.imgFourthPhone = null;
    target.vsTv = null;
  }
}
