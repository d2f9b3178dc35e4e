/*
 * Binds the five view fields of MeMenuItemHolder from a layout source and clears them again.
 * inject looks up each view by resource id through the Finder and casts it to the field's type.
 * reset nulls the same fields so the holder stops referencing the views.
 */
package com.calberen.holder.home.me;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

/**
 * ViewInjector for {@link com.calberen.holder.home.me.MeMenuItemHolder}
 */
public class MeMenuItemHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.calberen.holder.home.me.MeMenuItemHolder target, Object source)
    {

        // findRequiredView throws, naming the field in its message, when the id is absent, so the
        // layout must contain all five ids.
        target.itemImg = (ImageView) finder.findRequiredView(source, R.id.itemImg, "field 'itemImg'");
        target.itemCountTv = (TextView) finder.findRequiredView(source, R.id.item_count, "field 'itemCountTv'");
        target.itemNameTv = (TextView) finder.findRequiredView(source, R.id.itemName, "field 'itemNameTv'");
        target.navIcon = (ImageView) finder.findRequiredView(source, R.id.item_left_icon, "field 'navIcon'");
        target.itemRightCountTv = (TextView) finder.findRequiredView(source, R.id.item_right_text, "field 'itemRightCountTv'");

    }

    public static void reset(com.calberen.holder.home.me.MeMenuItemHolder target)
    {
        target.itemImg = null;
        target.itemCountTv = null;
        target.itemNameTv = null;
        target.navIcon = null;
        target.itemRightCountTv = null;
    }
}
