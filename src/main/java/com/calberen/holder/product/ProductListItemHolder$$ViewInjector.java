/*
 * Copies the row views of a product list item into the fields of ProductListItemHolder by looking
 * each one up by resource id through ButterKnife's Finder, and clears those fields again. inject
 * is reached from ButterKnife.inject in the holder's constructor and must finish before the holder
 * reads any of those fields. reset undoes it. Every lookup is optional, so an id absent from the
 * given layout leaves its field null instead of failing. The holder's own null checks then decide
 * what that absence means.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class ProductListItemHolder$$ViewInjector {
  /**
   * Fills target from source, the object the Finder searches. Each assignment stands on its own
   * and their order carries no meaning. Adding a view therefore needs one more lookup here and a
   * matching null assignment in reset.
   */
  public static void inject(Finder finder, final com.calberen.holder.product.ProductListItemHolder target, Object source) {
    View view;
    // One local is reused for every lookup. Casting a null result is legal in Java, so a missing
    // view gives a null field. A view of the wrong class under that id would instead throw
    // ClassCastException at the cast.
    view = finder.findOptionalView(source, 2131296817);
    target.imageView = (ImageView) view;
    view = finder.findOptionalView(source, 2131297524);
    target.name = (TextView) view;
    view = finder.findOptionalView(source, 2131297525);
    target.price = (TextView) view;
    view = finder.findOptionalView(source, 2131296431);
    target.altCbCompare = (CheckBox) view;
    view = finder.findOptionalView(source, 2131296430);
    target.cbCompare = (CheckBox) view;
    view = finder.findOptionalView(source, 2131297554);
    target.productOs = (TextView) view;
    view = finder.findOptionalView(source, 2131296925);
    target.linearLayoutSpecsContainer = (LinearLayout) view;
    view = finder.findOptionalView(source, 2131296924);
    target.specScoreLinearLayout = (LinearLayout) view;
    view = finder.findOptionalView(source, 2131297531);
    target.specScoreHundredText = (TextView) view;
    view = finder.findOptionalView(source, 2131297530);
    target.specScore = (TextView) view;
    view = finder.findOptionalView(source, 2131297528);
    target.Rank = (TextView) view;
    view = finder.findOptionalView(source, 2131297529);
    target.rankSpacer = (TextView) view;
    view = finder.findOptionalView(source, 2131297532);
    target.textViewViews = (TextView) view;
    view = finder.findOptionalView(source, 2131296818);
    target.imageViewOptions = (ImageView) view;
    view = finder.findOptionalView(source, 2131296915);
    target.llSpecScore = (LinearLayout) view;
    view = finder.findOptionalView(source, 2131297526);
    target.pricePrefix = (TextView) view;
    view = finder.findOptionalView(source, 2131297527);
    target.priceSuffix = (TextView) view;
    view = finder.findOptionalView(source, 2131296767);
    // customDivider is declared as a plain View, so this assignment needs no cast.
    target.customDivider = view;
    view = finder.findOptionalView(source, 2131297590);
    target.sponsoredText = (TextView) view;
    view = finder.findOptionalView(source, 2131296416);
    target.campaignBtn = (LinearLayout) view;
    view = finder.findOptionalView(source, 2131296418);
    target.campaignContainer = (LinearLayout) view;
    view = finder.findOptionalView(source, 2131296419);
    target.campaignViewParent = (LinearLayout) view;
    view = finder.findOptionalView(source, 2131297659);
    target.viewsParent = (LinearLayout) view;
    view = finder.findOptionalView(source, 2131296401);
    target.btnBuyNow = (TextView) view;
    view = finder.findOptionalView(source, 2131296403);
    target.btnBuyNowCont = (LinearLayout) view;
    view = finder.findOptionalView(source, 2131296402);
    target.buyNowBtnArrow = (ImageView) view;
    view = finder.findOptionalView(source, 2131297416);
    target.tvCouponCode = (TextView) view;
    // Each list gets four lookups in a fixed order, and that order becomes list index 0 to 3. The
    // holder's bind code addresses those indexes directly as slots 0 to 3.
    target.specOptions = Finder.listOf(
        (TextView) finder.findOptionalView(source, 2131297516),
        (TextView) finder.findOptionalView(source, 2131297517),
        (TextView) finder.findOptionalView(source, 2131297518),
        (TextView) finder.findOptionalView(source, 2131297519));
    // Progress bars match the text slots of specOptions by index.
    target.specOptionsScore = Finder.listOf(
        (ProgressBar) finder.findOptionalView(source, 2131297051),
        (ProgressBar) finder.findOptionalView(source, 2131297052),
        (ProgressBar) finder.findOptionalView(source, 2131297053),
        (ProgressBar) finder.findOptionalView(source, 2131297054));
    target.specOptionsImage = Finder.listOf(
        (ImageView) finder.findOptionalView(source, 2131296813),
        (ImageView) finder.findOptionalView(source, 2131296814),
        (ImageView) finder.findOptionalView(source, 2131296815),
        (ImageView) finder.findOptionalView(source, 2131296816));
  }

  /**
   * Nulls every field that inject set, including the three lists. The lists do not get back their
   * empty ArrayList initialisers, so after reset they are null rather than empty. The holder must
   * be injected again before it is bound.
   */
  public static void reset(com.calberen.holder.product.ProductListItemHolder target) {
    target.imageView = null;
    target.name = null;
    target.price = null;
    target.altCbCompare = null;
    target.cbCompare = null;
    target.productOs = null;
    target.linearLayoutSpecsContainer = null;
    target.specScoreLinearLayout = null;
    target.specScoreHundredText = null;
    target.specScore = null;
    target.Rank = null;
    target.rankSpacer = null;
    target.textViewViews = null;
    target.imageViewOptions = null;
    target.llSpecScore = null;
    target.pricePrefix = null;
    target.priceSuffix = null;
    target.customDivider = null;
    target.sponsoredText = null;
    target.campaignBtn = null;
    target.campaignContainer = null;
    target.campaignViewParent = null;
    target.viewsParent = null;
    target.btnBuyNow = null;
    target.btnBuyNowCont = null;
    target.buyNowBtnArrow = null;
    target.tvCouponCode = null;
    target.specOptions = null;
    target.specOptionsScore = null;
    target.specOptionsImage = null;
  }
}
