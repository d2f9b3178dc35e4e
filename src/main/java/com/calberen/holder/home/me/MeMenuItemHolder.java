/*
 * Shows one entry of the me-tab menu as a RecyclerView row. The constructor binds the views
 * through ButterKnife and sets their fonts once, and bindData fills them from a MenuItem and
 * attaches a row click. On click the row records an analytics event. It then either logs out or
 * opens the item's target screen through ActivityUtils.
 */
package com.calberen.holder.home.me;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class MeMenuItemHolder extends RecyclerView.ViewHolder
{
    @InjectView(R.id.itemImg)
    ImageView itemImg;
    @InjectView(R.id.item_count)
    TextView itemCountTv;
    @InjectView(R.id.itemName)
    TextView itemNameTv;
    @InjectView(R.id.item_left_icon)
    ImageView navIcon;
    @InjectView(R.id.item_right_text)
    TextView itemRightCountTv;

    public MeMenuItemHolder(View itemView)
    {
        super(itemView);

        // Injection must come before setupTypefaces, because the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.inject(this, itemView);
        setupTypefaces();
    }

    private void setupTypefaces()
    {
        itemCountTv.setTypeface(FontUtils.getRobotoRegularFont());
        itemNameTv.setTypeface(FontUtils.getRobotoRegularFont());
        itemRightCountTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bindData(final Context context, final MenuItem item)
    {
        // A null item changes nothing, so a recycled row keeps whatever the previous bind showed.
        if (item != null)
        {
            itemNameTv.setText(StringUtils.formatSpecialChars(item.getLabel()));

            // The image shows only for a non-empty URL; INVISIBLE rather than GONE keeps the
            // image's space in the row.
            if (StringUtils.isNotEmpty(item.getImageUrl()))
            {
                itemImg.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance().loadImage(itemImg, item.getImageUrl());
            }
            else
                itemImg.setVisibility(View.INVISIBLE);

            // Both count views get an explicit visibility on every bind so a recycled row drops
            // counts from an earlier item; counts appear only for a static item with a positive
            // number.
            if (!item.staticItem || item.number <= 0)
            {
                itemRightCountTv.setVisibility(View.GONE);
                itemCountTv.setVisibility(View.GONE);
            }
            else
            {
                // Display type 3 puts a capped count on the right: number 15 gives "10+ Items", 10
                // gives "10 Items", 4 gives "4 Items"; other types show the bare number in
                // itemCountTv.
                if(item.getMenuDisplayTypeValue() == 3)
                {
                    itemRightCountTv.setVisibility(View.VISIBLE);
                    itemCountTv.setVisibility(View.GONE);
                    itemRightCountTv.setText((item.number>10 ? "10+" : item.number) + " Items");
                }
                else {
                    itemRightCountTv.setVisibility(View.GONE);
                    itemCountTv.setVisibility(View.VISIBLE);
                    itemCountTv.setText(item.number + "");
                }
            }

            // For display type 2 the navigation icon is hidden but keeps its space; every other
            // type shows it.
            navIcon.setVisibility(item.getMenuDisplayTypeValue() == 2 ? View.INVISIBLE : View.VISIBLE);

            // The listener is replaced on each bind and captures this item and context, so a click
            // acts on the item currently bound.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Tracking errors are swallowed, including a failed cast when the context is
                    // not an Activity, so the action below still runs; the label has the form
                    // option=<label>:loggedin=<flag>.
                    try
                    {
                        String eventLabel = "option=" + StringUtils.formatSpecialChars(item.getLabel()).toString() + ":" + "loggedin" + "=" + EventTracker.isLoggedIn();
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "me_tab_option_click", eventLabel, 1l);
                        AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "me_tab_option_click", eventLabel);
                    }
                    catch (Exception e)
                    {
                    }

                    // Only a customer id above 0 with item type 38 or 108 triggers logout, and
                    // only when the context is an NMobFragmentActivity; otherwise that branch does
                    // nothing, and all other cases navigate.
                    if(AppUtils.getCustomerId()>0 && (item.type == 38 || item.type ==108))
                    {
                        if(context instanceof NMobFragmentActivity)
                        {
                            ((NMobFragmentActivity) context).logout();
                        }
                    }
                    else
                    {
                        ActivityUtils.loadActivityByTypeWithAnimation(item, context);
                    }
                }
            });
        }
    }

}
