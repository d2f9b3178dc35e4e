/*
 * Binds MeUserInfoHolder's user image, display name and login views by resource id, each required
 * in the layout, and reset nulls all three so the holder drops its view references.
 */
package com.calberen.holder.home.me;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

/**
 * ViewInjector for {@link com.calberen.holder.home.me.MeUserInfoHolder}
 */
public class MeUserInfoHolder$$ViewInjector
{
    public static void inject(Finder finder, final com.calberen.holder.home.me.MeUserInfoHolder target, Object source)
    {

        target.userImg = (ImageView) finder.findRequiredView(source, R.id.userImg, "field 'userImg'");
        target.userDisplayNameTv = (TextView) finder.findRequiredView(source, R.id.userDisplayName, "field 'userDisplayNameTv'");
        // The login view is cast to TextView, so the layout's element with that id must be a
        // TextView or subclass or the cast throws.
        target.loginBtn = (TextView) finder.findRequiredView(source, R.id.login, "field 'loginBtn'");

    }

    public static void reset(com.calberen.holder.home.me.MeUserInfoHolder target)
    {
        target.userImg = null;
        target.userDisplayNameTv = null;
        target.loginBtn = null;
    }
}
