/*
 * Binds the views of one recent-comparison row into RecentComparisonItemHolder fields by resource
 * id, and clears them again. Slots one and two and the compare button go through findRequiredView,
 * which fails naming the field when the view is absent; slots three and four go through
 * findOptionalView and stay null when the layout lacks them, which is why the holder null-checks
 * those fields. reset sets every field to null so the views can be released.
 */
package com.calberen.holder.compare;

import butterknife.ButterKnife;

import com.calberen.R;

public class RecentComparisonItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.compare.RecentComparisonItemHolder target, Object source) {
    target.imgProduct1 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_product1, "field 'imgProduct1'");
    target.imgProduct2 = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_product2, "field 'imgProduct2'");
    target.imgProduct3 = (android.widget.ImageView) finder.findOptionalView(source, R.id.img_product3);
    target.imgProduct4 = (android.widget.ImageView) finder.findOptionalView(source, R.id.img_product4);
    target.tvProduct1 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_product1, "field 'tvProduct1'");
    target.tvProduct2 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_product2, "field 'tvProduct2'");
    target.tvProduct3 = (android.widget.TextView) finder.findOptionalView(source, R.id.tv_product3);
    target.tvProduct4 = (android.widget.TextView) finder.findOptionalView(source, R.id.tv_product4);
    target.compareBtn = (android.widget.TextView) finder.findRequiredView(source, R.id.compare_btn, "field 'compareBtn'");
  }

  public static void reset(com.calberen.holder.compare.RecentComparisonItemHolder target) {
    target.imgProduct1 = null;
    target.imgProduct2 = null;
    target.imgProduct3 = null;
    target.imgProduct4 = null;
    target.tvProduct1 = null;
    target.tvProduct2 = null;
    target.tvProduct3 = null;
    target.tvProduct4 = null;
    target.compareBtn = null;
  }
}
