/*
 * Wires FeedFlashSaleHolder's views for ButterKnife. inject runs the FeedBaseHolder injector for
 * the inherited fields, then resolves thirteen views by resource id from the source and casts each
 * to its field type. reset runs the base reset and then nulls those thirteen fields.
 */
package com.calberen.holder.feed;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class FeedFlashSaleHolder$$ViewInjector {
    public static void inject(Finder finder, final com.calberen.holder.feed.FeedFlashSaleHolder target, Object source) {
        // Base fields go first, so the subclass fields are bound only after the parent's; if a
        // base lookup throws, the whole inject stops.
        com.calberen.holder.feed.FeedBaseHolder$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, 2131297511, "field 'tvFlashTime'");
        target.tvFlashTime = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297510, "field 'tvFlashPriceTag'");
        target.tvFlashPriceTag = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297509, "field 'tvFlashPrice'");
        target.tvFlashPrice = (android.widget.TextView) view;
        // ivFlashStoreTag is cast to TextView despite its prefix, matching the field's declared
        // type in the holder.
        view = finder.findRequiredView(source, 2131296809, "field 'ivFlashStoreTag'");
        target.ivFlashStoreTag = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131296807, "field 'ivFlash'");
        target.ivFlash = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, 2131296808, "field 'ivFlashStore'");
        target.ivFlashStore = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, 2131296895, "field 'llTimeContainer'");
        target.llTimeContainer = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, 2131296893, "field 'llPriceContainer'");
        target.llPriceContainer = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, 2131297596, "field 'tvTimeText'");
        target.tvTimeText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, 2131297653, "field 'tvCallToActionText'");
        target.tvCallToActionText = (android.widget.TextView) view;
        // The call-to-action container is looked up under the same id the deal holder uses for its
        // view-all button, so both layouts share that id.
        view = finder.findRequiredView(source, 2131297652, "field 'llCallToAction'");
        target.llCallToAction = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, 2131296320, "field 'alertMeButton'");
        target.alertMeButton = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, 2131296321, "field 'alertMeBtnText'");
        target.alertMeBtnText = (android.widget.TextView) view;
    }

    /**
     * Base reset runs first, then the subclass fields are nulled. After reset, any use of these
     * fields in the holder meets null.
     */
    public static void reset(com.calberen.holder.feed.FeedFlashSaleHolder target) {
        com.calberen.holder.feed.FeedBaseHolder$$ViewInjector.reset(target);
        target.tvFlashTime = null;
        target.tvFlashPriceTag = null;
        target.tvFlashPrice = null;
        target.ivFlashStoreTag = null;
        target.ivFlash = null;
        target.ivFlashStore = null;
        target.llTimeContainer = null;
        target.llPriceContainer = null;
        target.tvTimeText = null;
        target.tvCallToActionText = null;
        target.llCallToAction = null;
        target.alertMeButton = null;
        target.alertMeBtnText = null;
    }
}
