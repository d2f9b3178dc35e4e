/*
 * Binds a ContentHeaderItem into a row: the title, an author and date line styled in two weights,
 * a thumbnail loaded with Picasso and, when the layout has one, an expert rating. Each bind
 * replaces the row's click listener with one that captures the current item and context. On click
 * it logs an analytics event, reports campaign clicks when the item has campaign data, and opens
 * the item's activity through ActivityUtils. For activity type 8 the click first calls
 * createTransitionBundle, which hands the shown thumbnail and the item to the activity's
 * TransitionExtras for a shared-element transition.
 */
package com.calberen.holder.content;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.TransitionExtras;
import com.calberen.service.campaign.CampaignTracker;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.squareup.picasso.Picasso;

public class ContentHeaderItemViewHolder extends ContentBaseViewHolder {

    @InjectView(R.id.header_content_desc)
    TextView contentItemDesc;

    @InjectView(R.id.header_content_type_text)
    TextView contentItemTitle;

    @InjectView(R.id.header_content_type_icon)
    ImageView contentImage;

    @InjectView(R.id.content_header_item_divider)
    View contentDivider;

    /**
     * These fields are null when the inflated layout has no rating views; setupFonts checks
     * contentRating and bindItem checks ratingContainer before use.
     */
    @Optional
    @InjectView(R.id.rating_container)
    LinearLayout ratingContainer;

    @Optional
    @InjectView(R.id.content_rating)
    TextView contentRating;

    public ContentHeaderItemViewHolder(View itemView) {
        super(itemView);
        // Injection has to come before setupFonts, since the font calls dereference the injected
        // fields.
        ButterKnife.inject(this, itemView);
        setupFonts();
    }

    private void setupFonts() {
        contentItemTitle.setTypeface(FontUtils.getRobotoRegularFont());
        contentItemDesc.setTypeface(FontUtils.getRobotoRegularFont());
        if (contentRating != null) {
            contentRating.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }

    /**
     * Returns null below Lollipop, and for a null item or one not marked material-design ready.
     * Otherwise it stores the drawable currently in contentImage under "image" and the item under
     * "content" in the activity's TransitionExtras, and builds options that share contentImage
     * under the transition name "image".
     */
    public Bundle createTransitionBundle(NMobFragmentActivity activity, ContentHeaderItem item) {
        Bundle bundle = null;
        if (AppUtils.isLolipopAndAbove() && item != null && item.isMaterialDesignReady()) {
            TransitionExtras te = activity.getTransitionExtras();
            te.put("image", contentImage.getDrawable());
            te.put("content", item);
            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, contentImage, "image").toBundle();
        }

        return bundle;
    }

    public void bindItem(final Context context, final ContentHeaderItem item) {
        // A null item returns at once, so the views keep whatever an earlier bind put in them.
        if (item == null) return;
        contentDivider.setVisibility(View.GONE);

        contentItemTitle.setText(StringUtils.formatSpecialChars(item.getHeaderItemTitle()));
        // Builds "author | date", or just one of them, and stays null when both are blank. When it
        // is null the description text is cleared.
        String info = null;
        if (item.getAuthorName() != null && !item.getAuthorName().trim().isEmpty()) {
            info = item.getAuthorName();
        }
        if (item.getDate() != null && !item.getDate().trim().isEmpty()) {
            if (info != null) {
                info += " | ";
            } else {
                // Starting from an empty string lets a date with no author be appended without the
                // separator, giving just the date.
                info = "";
            }
            info += item.getDate();
        }

        if (info != null) {
            Spannable spannable = new SpannableString(StringUtils.formatSpecialChars(info));
            // The text is split at the length of the formatted author name. With a 5-char author
            // and a 6-char date the total is 14, so the author is styled over [0,5) and " | date"
            // over [5,14).
            if (info.contains(" | ")) {
                int split = StringUtils.formatSpecialChars(item.getAuthorName()).length();
                spannable.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, split, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), split, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Only one part is present here: the whole text takes the medium style when it is
                // the author, and the regular style when it is the date.
                if (item.getAuthorName() != null && !item.getAuthorName().trim().isEmpty()) {
                    spannable.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            contentItemDesc.setText(spannable);
        } else {
            contentItemDesc.setText("");
        }

        // A null or blank URL hides the image view, so a thumbnail from an earlier bind is not
        // left showing.
        if (item.getThumbImageUrl() != null && !item.getThumbImageUrl().trim().isEmpty()) {
            contentImage.setVisibility(View.VISIBLE);
            PicassoUtils.getPicasso();
            Picasso.with(NmobApplication.appContext).load(item.getThumbImageUrl()).into(contentImage);
        } else {
            contentImage.setVisibility(View.GONE);
        }

        if (ratingContainer != null) {
            // A rating of zero or less hides the container; a positive rating is shown as text
            // through string concatenation.
            if (item.getExpertRating() > 0) {
                ratingContainer.setVisibility(View.VISIBLE);
                contentRating.setText(item.getExpertRating() + "");
            } else {
                ratingContainer.setVisibility(View.GONE);
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Inside ProductDetailActivity the event uses the fixed category
                    // "details-overview", the action "stories:" plus the item title, and the
                    // activity's GA label. Elsewhere it uses the category from
                    // ContentBaseViewHolder, which is null when the row's context was not an
                    // Activity.
                    if (context instanceof ProductDetailActivity) {
                        EventTracker.trackEvent("details-overview",
                                "stories:" + item.getHeaderItemTitle(),
                                ((ProductDetailActivity) context).getGaLabel(), 1L);
                    } else {
                        EventTracker.trackEvent(getGaCategory(), item.getHeaderTitle(), item.getHeaderItemTitle(), 1L);
                    }
                    // Campaign data triggers a hit on its click-tracking URL and a campaign event;
                    // the cast to Activity here needs an Activity context. Any exception in
                    // tracking is caught, so the navigation below still runs.
                    if (item.getCampaignData() != null) {
                        CampaignTracker campaignTracker = ServiceLocator.getInstance().getService(CampaignTracker.class);
                        campaignTracker.hitTrackingUrl(item.getCampaignData().getClickTrackingUrl());
                        campaignTracker.trackCampaignEvent(item.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) context),
                                item.getCampaignData().getGaActionClick(), null);
                    }
                } catch (Exception e) {
                }
                Bundle bundle = null;
                // Only activity type 8 builds a transition bundle. This cast sits outside the try,
                // so such items need an NMobFragmentActivity context. Other types pass a null
                // bundle.
                if (item.getActivityType() == 8) {
                    bundle = createTransitionBundle((NMobFragmentActivity) context, item);
                }

                ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(),
                        item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), context, bundle);


            }
        });
    }
}
