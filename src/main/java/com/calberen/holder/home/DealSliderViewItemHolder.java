/*
 * Renders one deal slider card from a DealsHeaderItem. bindItem loads the thumbnail and store logo
 * through PicassoUtils, sets fonts, and decides the visibility and text of the offer price,
 * struck-out original price, percent off, go-to-store button and expiry. Most absent values are
 * hidden with INVISIBLE, which keeps their space in the layout, while the store name, an absent
 * logo and a disabled button use GONE. bindItem reads the flag set by setShowGoToStore, so the
 * flag must be set before binding. getTransitionOptions puts the current drawable and the deal
 * into the activity's TransitionExtras under "image" and "deal" for a scene transition.
 */
package com.calberen.holder.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

public class DealSliderViewItemHolder {

    /**
     * Defaults to false, so until setShowGoToStore(true) is called the go-to-store button is GONE
     * on every bind.
     */
    private boolean showGoToStore;

    @InjectView(R.id.deal_slider_image)
    ImageView imageView;

    @InjectView(R.id.deal_slider_title)
    TextView title;

    @InjectView(R.id.offer_price)
    TextView offerPrice;

    @InjectView(R.id.original_price)
    StrikethroughTextview originalPrice;

    @InjectView(R.id.percent)
    TextView percent;

    @InjectView(R.id.deal_store_name)
    TextView dealStoreName;

    @InjectView(R.id.deal_expiry)
    TextView dealExpiry;

    @InjectView(R.id.store_logo_iv)
    ImageView storeLogoIv;

    @InjectView(R.id.go_to_store_btn)
    TextView goToStoreBtn;


    public DealSliderViewItemHolder(View v) {
        ButterKnife.inject(this, v);
    }

    /**
     * Material design transition: returns the scene transition options, or null when not supported.
     */
    public Bundle getTransitionOptions(NMobFragmentActivity activity, DealsHeaderItem dealsHeaderItem) {
        Bundle transitionOptions = null;
        if (AppUtils.isLolipopAndAbove() && dealsHeaderItem != null && dealsHeaderItem.isMaterialDesignReady()) {

            // for material design transition
            TransitionExtras transitionExtras = activity.getTransitionExtras();
            // Stores whatever drawable the image view holds at this moment, which is null if
            // nothing has been loaded into it yet.
            transitionExtras.put("image", imageView.getDrawable());
            transitionExtras.put("deal", dealsHeaderItem);

            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image");
            transitionOptions = activityOptionsCompat.toBundle();
        }
        return transitionOptions;
    }

    public void bindItem(Context context, DealsHeaderItem dealsheaderitem) {

        PicassoUtils.getInstance().loadOptimizedImage(imageView, dealsheaderitem.getThumbImageUrl());
        // FIT_CENTER shows the whole deal image inside the view without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (dealsheaderitem.getHeaderItemTitle() != null) {
            title.setText(StringUtils.formatSpecialChars(dealsheaderitem.getHeaderItemTitle()));
        } else {
            // Clearing the title explicitly means a reused view never shows the previous deal's
            // title when the new one has none.
            title.setText(null);
        }
        title.setTypeface(FontUtils.getRobotoRegularFont());

        goToStoreBtn.setTypeface(FontUtils.getRobotoMediumFont());
        percent.setTypeface(FontUtils.getRobotoRegularFont());
        offerPrice.setTypeface(FontUtils.getRobotoBoldFont());
        originalPrice.setTypeface(FontUtils.getRobotoRegularFont());
        // The strike line colour is read from resources on each bind and applied through the
        // custom StrikethroughTextview.
        originalPrice.setStrikeThroughColor(context.getResources().getColor(R.color.literati_divider));


        // An offer price of zero or below hides the offer price but keeps its space in the card.
        if (dealsheaderitem.getOfferPrice() > 0) {
            offerPrice.setVisibility(View.VISIBLE);
            // Concatenating with "" passes the numeric price to displayNumberInRupees in its
            // string form, together with the colour string.
            offerPrice.setText(StringUtils.displayNumberInRupees(dealsheaderitem.getOfferPrice() + "", null, "#de000000"));
        } else {
            offerPrice.setVisibility(View.INVISIBLE);
        }

        if (showGoToStore) {
            // For activity type 7 the button keeps its space but is hidden; any other type shows
            // "Go to" followed by the store name.
            if(dealsheaderitem.getActivityType()!=7) {
                goToStoreBtn.setVisibility(View.VISIBLE);
                goToStoreBtn.setText(StringUtils.formatSpecialChars("Go to " + dealsheaderitem.getStoreName()));
            } else {
                goToStoreBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            goToStoreBtn.setVisibility(View.GONE);
        }

        // The original price shows only when it is positive, above the offer price, and paired
        // with a positive percentage off. For example, price 999 with offer 499 and 50% off shows
        // it, while price 499 equal to the offer hides it.
        if (dealsheaderitem.getPrice() > 0 && (dealsheaderitem.getPrice() > dealsheaderitem.getOfferPrice()) && (dealsheaderitem.getPercentageOff() != null && dealsheaderitem.getPercentageOff() > 0.0)) {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText(StringUtils.displayNumberInRupees(dealsheaderitem.getPrice() + "", null, "#61000000"));
        } else {
            originalPrice.setVisibility(View.INVISIBLE);
        }

        if (dealsheaderitem.getPercentageOff() != null) {
            if (dealsheaderitem.getPercentageOff() > 0.0) {
                percent.setVisibility(View.VISIBLE);
                // Math.round takes the percentage to the nearest whole number, so 49.6 reads
                // "after 50% off".
                percent.setText("after " + Math.round(dealsheaderitem.getPercentageOff()) + "% off");
            } else {
                percent.setVisibility(View.INVISIBLE);
            }
        } else {
            percent.setVisibility(View.INVISIBLE);
        }

        if (dealsheaderitem.getExpiryDate() != null && !dealsheaderitem.getExpiryDate().trim().isEmpty()) {
            // 0 days reads "Expires today" in coral. 1 to 30 days shows a count in grey, and over
            // 30 shows the raw expiry string. A negative count matches no branch and hides the
            // expiry.
            long numberOfDays = AppUtils.getDifferenceInDays(AppUtils.getExpiryDate(dealsheaderitem.expiryDate));
            String expiry = null;
            if (numberOfDays == 0) {
                expiry = "Expires today";
            } else if (numberOfDays == 1) {
                expiry = numberOfDays + " day left";
            } else if (numberOfDays > 1 && numberOfDays <= 30) {
                expiry = numberOfDays + " days left";
            } else if (numberOfDays > 30) {
                expiry = dealsheaderitem.expiryDate;
            }
            // The colour depends on the day count alone, so only the same-day case is coral and
            // every other count is grey.
            dealExpiry.setTextColor(context.getResources().getColor(numberOfDays == 0 ? R.color.deal_expire_coral : R.color.deal_expire_grey));
            dealExpiry.setText(expiry);
            dealExpiry.setTypeface(FontUtils.getRobotoBoldFont());
            dealExpiry.setVisibility(expiry != null ? View.VISIBLE : View.INVISIBLE);
        } else {
            dealExpiry.setVisibility(View.INVISIBLE);
        }

        // The store name view is hidden on every bind, whatever the item holds.
        dealStoreName.setVisibility(View.GONE);

        // A missing or empty logo collapses the logo view with GONE instead of leaving an empty
        // slot.
        if (StringUtils.isNotEmpty(dealsheaderitem.getStoreLogo())) {
            storeLogoIv.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadImage(storeLogoIv, dealsheaderitem.getStoreLogo());
        } else {
            storeLogoIv.setVisibility(View.GONE);
        }
    }

    /**
     * Affects only later bindItem calls; views already bound keep their current button state.
     */
    public void setShowGoToStore(boolean showGoToStore) {
        this.showGoToStore = showGoToStore;
    }
}
