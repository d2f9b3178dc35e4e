/*
 * Binds the views of an offline-store list row into an OfflineStoreListItemHolder, routes the
 * row's clicks to its handlers, and clears those view fields again on reset. inject looks up each
 * id in the source through the ButterKnife Finder, casts it to the field's type, and attaches
 * debounced click listeners that call placeOrder, callDealer and loadMap on the target.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class OfflineStoreListItemHolder$$ViewInjector {
  /**
   * Required lookups fail through the Finder when an id is absent, so the row layout must contain
   * every id used here except btn_map; the description string names the field in that failure.
   */
  public static void inject(Finder finder, final OfflineStoreListItemHolder target, Object source) {
    target.name = (TextView) finder.findRequiredView(source, R.id.tv_dealer_name, "field 'name'");
    target.address = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.llDealerLocation = (LinearLayout) finder.findRequiredView(source, R.id.ll_dealer_location, "field 'llDealerLocation'");
    target.txtLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'txtLocation'");
    target.imgVFeaturedIcon = (ImageView) finder.findRequiredView(source, R.id.imgV_featured_icon, "field 'imgVFeaturedIcon'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_buy_now, "field 'btnBuyNow'");
    target.btnBuyNow = (Button) view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // handled, so a rapid double tap runs placeOrder once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.placeOrder();
        }
      });
    target.price = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.btn_call, "field 'bCall'");
    target.bCall = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.callDealer();
        }
      });
    // The map button is optional: when the layout lacks btn_map no listener is set and no field is
    // written, which is why reset has nothing to clear for it.
    view = finder.findOptionalView(source, R.id.btn_map);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.loadMap();
          }
        });
    }
  }

  /**
   * Nulls every view field that inject assigned; listeners already set on the views stay attached
   * to those views.
   */
  public static void reset(OfflineStoreListItemHolder target) {
    target.name = null;
    target.address = null;
    target.llDealerLocation = null;
    target.txtLocation = null;
    target.imgVFeaturedIcon = null;
    target.btnBuyNow = null;
    target.price = null;
    target.bCall = null;
  }
}
