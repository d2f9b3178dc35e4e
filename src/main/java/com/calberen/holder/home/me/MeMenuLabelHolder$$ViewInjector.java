/*
 * Binds and clears MeMenuLabelHolder's single itemNameTv field: inject requires the itemName view
 * in the source and casts it to TextView, and reset sets the field back to null.
 */
package com.calberen.holder.home.me;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

/**
 * ViewInjector for {@link com.calberen.holder.home.me.MeMenuLabelHolder}
 */
public class MeMenuLabelHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.calberen.holder.home.me.MeMenuLabelHolder target, Object source)
    {

        target.itemNameTv = (TextView) finder.findRequiredView(source, R.id.itemName, "field 'itemNameTv'");

    }

    public static void reset(com.calberen.holder.home.me.MeMenuLabelHolder target)
    {
        target.itemNameTv = null;
    }
}
