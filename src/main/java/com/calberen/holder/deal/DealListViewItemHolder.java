/*
 * Shows one deal in a RecyclerView row. The constructor binds the annotated view fields, bindDeal
 * fills them from a DealsHeaderItem, and makeTransitionBundle builds options for a shared-image
 * transition when the row is opened, passing the drawable and the deal through the activity's
 * TransitionExtras rather than the bundle. bindDeal sets text or visibility in both branches of
 * each check, so a recycled row keeps nothing from the deal it showed before.
 */
package com.calberen.holder.deal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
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

public class DealListViewItemHolder extends RecyclerView.ViewHolder {

	@InjectView(R.id.imageview_product_thumb)
	ImageView imageView;

	@InjectView(R.id.textView_tile)
	TextView title;

	@InjectView(R.id.textview_real_price)
	StrikethroughTextview price;

	@InjectView(R.id.textview_real_price_tag)
	TextView priceTag;

	@InjectView(R.id.textview_offer_price)
	TextView offerPrice;

	@InjectView(R.id.textview_offer_percentage)
	TextView percent;

	@InjectView(R.id.imageview_storelogo)
	ImageView imageViewLogo;

	@InjectView(R.id.textview_deal_expiry)
	TextView dealExpiry;

	@InjectView(R.id.go_to_store_link_iv)
	ImageView goToStoreLinkIv;

	public DealListViewItemHolder(View itemView) {
		super(itemView);
		// This must run before any method below touches a view field, because all of them are null
		// until injected.
		ButterKnife.inject(this, itemView);
	}

	/**
	 * Returns null unless the device is Lollipop or later, item is non-null and item reports
	 * material-design readiness. The "image" name ties imageView to the shared element in the
	 * screen being opened.
	 */
	public Bundle makeTransitionBundle(NMobFragmentActivity activity, DealsHeaderItem item) {
		Bundle options = null;
		if (AppUtils.isLolipopAndAbove() && item != null && item.isMaterialDesignReady()) {
			TransitionExtras transitionExtras = activity.getTransitionExtras();
			transitionExtras.put("image", imageView.getDrawable());
			transitionExtras.put("deal", item);
			options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image").toBundle();
		}
		return options;
	}

	/**
	 * dealsHeaderItem must be non-null, because its getters are called without a check.
	 */
	public void bindDeal(Context context, DealsHeaderItem dealsHeaderItem) {
		PicassoUtils.getInstance().loadOptimizedImage(imageView, dealsHeaderItem.getThumbImageUrl());

		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		if (dealsHeaderItem.getHeaderItemTitle() != null) {
			title.setText(StringUtils
					.formatSpecialChars(dealsHeaderItem.getHeaderItemTitle()));
		} else {
			title.setText(null);
		}

		price.setStrikeThroughColor(context.getResources().getColor(R.color.dark_grey_text));
		title.setTypeface(FontUtils.getRobotoRegularFont());
		price.setTypeface(FontUtils.getRobotoRegularFont());
		priceTag.setTypeface(FontUtils.getRobotoRegularFont());
		// The struck-through list price shows only when there is a real discount, for example
		// price 1000, offer 800 and 20 percent off. Otherwise price goes INVISIBLE, so its space
		// stays, while priceTag is removed with GONE.
		if (dealsHeaderItem.getPrice() > 0
				&& dealsHeaderItem.getPrice() > dealsHeaderItem.getOfferPrice()
				&& dealsHeaderItem.getPercentageOff() != null
				&& dealsHeaderItem.getPercentageOff() > 0) {

			price.setVisibility(View.VISIBLE);
			priceTag.setVisibility(View.VISIBLE);
			price.setText(StringUtils.displayNumberInRupeesWithoutColor(dealsHeaderItem.getPrice() + ""));

		} else {
			priceTag.setVisibility(View.GONE);
			price.setVisibility(View.INVISIBLE);
		}
		percent.setTypeface(FontUtils.getRobotoRegularFont());
		if (dealsHeaderItem.getOfferPrice() > 0) {
			offerPrice.setVisibility(View.VISIBLE);
			offerPrice.setTypeface(FontUtils.getRobotoBoldFont());
			offerPrice.setText(StringUtils.displayNumberInRupees(dealsHeaderItem.getOfferPrice() + ""));
		} else {
			offerPrice.setVisibility(View.INVISIBLE);
		}
		if (dealsHeaderItem.getPercentageOff() != null
				&& dealsHeaderItem.getPercentageOff() > 0) {
			percent.setVisibility(View.VISIBLE);
			// The percentage is rounded to the nearest whole number, so 19.6 gives "after 20%
			// off".
			percent.setText("after " + Math.round(dealsHeaderItem.getPercentageOff()) + "% off");
		} else {
			percent.setVisibility(View.INVISIBLE);
		}

		if (dealsHeaderItem.getExpiryDate() != null && !dealsHeaderItem.getExpiryDate().trim().isEmpty()) {
			String expiryMessage = null;
			long remainingDaysInt = AppUtils.getDifferenceInDays(AppUtils
					.getExpiryDate(dealsHeaderItem.expiryDate));

			// Days left map to text as follows: 0 gives "Expires today", 1 gives "1 day left", 5
			// gives "5 days left", and above 30 the raw expiry string shows. A negative count
			// leaves the message null, so the view is hidden below.
			if (remainingDaysInt == 0) {
				expiryMessage = "Expires today";
			} else if (remainingDaysInt == 1) {
				expiryMessage = remainingDaysInt + " day left";
			} else if (remainingDaysInt > 1 && remainingDaysInt <= 30) {
				expiryMessage = remainingDaysInt + " days left";
			} else if (remainingDaysInt > 30) {
				expiryMessage = dealsHeaderItem.expiryDate;
			}
			// Only a zero count gets the expire-today background. Every other count, including one
			// that hides the view, gets the general icon.
			dealExpiry.setBackgroundResource(remainingDaysInt == 0 ? R.drawable.home_expire_today
					: R.drawable.expire_icon);
			dealExpiry.setText(expiryMessage);
			dealExpiry.setTypeface(FontUtils.getRobotoBoldFont());
			dealExpiry.setVisibility(expiryMessage != null ? View.VISIBLE : View.INVISIBLE);

		} else {
			dealExpiry.setVisibility(View.INVISIBLE);
		}

		if ((dealsHeaderItem.getStoreLogo() != null && !dealsHeaderItem
				.getStoreLogo().trim().isEmpty())) {
			imageViewLogo.setVisibility(View.VISIBLE);
			PicassoUtils.getPicasso().load(dealsHeaderItem.getStoreLogo()).into(imageViewLogo);
		} else {
			imageViewLogo.setVisibility(View.GONE);
		}

		// Activity type 7 hides the go-to-store icon with INVISIBLE, which keeps its space in the
		// layout.
		if (dealsHeaderItem.getActivityType() != 7) {
			goToStoreLinkIv.setVisibility(View.VISIBLE);
		} else {
			goToStoreLinkIv.setVisibility(View.INVISIBLE);
		}
	}
}
