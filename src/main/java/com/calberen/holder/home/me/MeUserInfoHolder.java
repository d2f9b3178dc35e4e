/*
 * Shows the user header row: the signed-in user's name and picture, or a not-linked message with a
 * login button. Login state is read from AppUtils.getCustomerId and
 * NmobApplication.getLoggedInUser on each bindData call, so rebinding after login or logout
 * updates the row.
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

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.model.login.User;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class MeUserInfoHolder extends RecyclerView.ViewHolder
{
    @InjectView(R.id.userImg)
    ImageView userImg;
    @InjectView(R.id.userDisplayName)
    TextView userDisplayNameTv;
    @InjectView(R.id.login)
    TextView loginBtn;

    public MeUserInfoHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);

        setupTypefaces();
    }

    private void setupTypefaces()
    {
        userDisplayNameTv.setTypeface(FontUtils.getRobotoMediumFont());

        loginBtn.setTypeface(FontUtils.getRobotoBoldFont());
    }

    public void bindData(final Context context)
    {
        // Both a positive customer id and a non-null user are needed; if either is missing the row
        // shows the logged-out state.
        if (AppUtils.getCustomerId()>0 && NmobApplication.getLoggedInUser()!=null)
        {
            final User user = NmobApplication.getLoggedInUser();

            userDisplayNameTv.setText(user.getUserName());

            // A non-empty image URL loads a rounded image sized from the ME_TAB_USER_IMG_SIZE
            // dimension in pixels; an empty one falls back to the placeholder.
            if (StringUtils.isNotEmpty(user.getUserImage()))
                PicassoUtils.getInstance().loadRoundedImage(userImg, user.getUserImage(), context.getResources().getDimensionPixelSize(R.dimen.ME_TAB_USER_IMG_SIZE));
            else
                userImg.setImageResource(R.drawable.ic_user_placeholder_green);

            loginBtn.setVisibility(View.GONE);
        } else {
            userDisplayNameTv.setText(R.string.device_not_linked);
            userImg.setImageResource(R.drawable.ic_user_placeholder_green);

            loginBtn.setVisibility(View.VISIBLE);
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tracking failures, such as a context that is not an Activity, are swallowed
                    // so the login screen still opens.
                    try {
                        EventTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "login_click", null, 1l);
                        AnalyticsTracker.trackEvent(AppUtils.getGaEventCategory((Activity) context), "login_click", null);
                    } catch (Exception e) {

                    }


                    // Opens the screen for type 38 with no item or extra data, the same type the
                    // menu row treats as logout for a logged-in customer.
                    ActivityUtils.loadActivityByTypeWithAnimation(38, null, null, context);
                }
            });
        }
    }

}
