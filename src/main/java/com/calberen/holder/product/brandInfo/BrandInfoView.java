/*
 * Builds a product-detail section that lists brand-information lines. The constructor stores the
 * response and fills the base view's options container at once. For each brand-info string, one
 * item_brand_info row is inflated and wrapped in a BrandInfoHolder, which binds its text view and
 * sets a Roboto font. The row then gets the formatted text and is appended. When the response or
 * its brand-info list is null or empty, nothing is added and the title and padding stay unchanged.
 */
package com.calberen.holder.product.brandInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.product.review.ProductCategoryBaseView;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class BrandInfoView extends ProductCategoryBaseView {

	DetailPageResponse response = null;

	public BrandInfoView(Context context, ViewGroup viewGroup, DetailPageResponse response) {
		super(context, viewGroup);
		this.response = response;
		// The response must be assigned before this call, because populateBrandInfo reads it.
		populateBrandInfo();
	}

	private void populateBrandInfo() {

		if (response != null && response.getBrandInfo() !=null && response.getBrandInfo().size() > 0) {

			hideMoreButton();
			setTitle(getContext().getString(R.string.brand_info, response.getOverviewSpecProductDetail().getBrandName()));

			for (String ele : response.getBrandInfo()) {
				// attachToRoot is false, so the container only supplies layout params; addView
				// below does the attaching, once per string in list order.
				View vBrandInfo = getInflater().inflate(R.layout.item_brand_info, getOptionsContainer(), false);
				BrandInfoHolder holder = new BrandInfoHolder(vBrandInfo);

				holder.brandInfoText.setText(StringUtils.formatSpecialChars(ele));
				getOptionsContainer().addView(vBrandInfo);
			}

			// 12 dp becomes pixels for the device density, for example 36 px at density 3. The
			// same value is used for top and bottom padding.
			int topbottomPadding = (int) DensityUtils.convertDpToPixel(12.0F, getContext());
			getOptionsContainer().setPadding(0, topbottomPadding, 0, topbottomPadding);
		}
	}

	public static class BrandInfoHolder {
		@InjectView(R.id.tvInfo)
		TextView brandInfoText;

		public BrandInfoHolder(View v) {
			ButterKnife.inject(this, v);
			applyFont();
		}

		private void applyFont() {
			brandInfoText.setTypeface(FontUtils.getRobotoRegularFont());
		}

	}

}
