/*
 * Keeps up to four product slots for a side-by-side comparison and keeps their views in step with
 * them. Tapping a slot's name, add row or replace button starts ProductPickerActivity and
 * registers this holder on AppBus; the picked product returns as a
 * ProductPickerResultAvailableEvent, which onAsyncTaskResult passes to addProduct only when
 * request code and category match. Delete handlers shift later products forward, addProduct
 * outside bucket mode moves a new product into the earliest empty slot before it, and in bucket
 * mode each change is mirrored to CompareBucketService. Every change ends in refreshViews, which
 * redraws the slots and activates the compare button at two products; submitCompare then opens the
 * compare screen.
 */
package com.calberen.holder.compare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.RightMenuRegistry;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.compare.ProductPickerActivity;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.event.AppBus;
import com.calberen.event.ProductPickerResultAvailableEvent;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.TransitionExtras;
import com.calberen.service.compare.CompareBucketService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.EndPointUtils;
import com.calberen.utils.image.PicassoUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Clicks and refreshViews read activity, so a holder built with the view-only constructor needs
 * setActivity (and setCategoryId for picker results) before use.
 */
public class CompareProductBoxHolder {

	/**
	 * Tags this holder's picker requests; onAsyncTaskResult ignores results that carry any other
	 * code.
	 */
	public int requestCode = 230;

	@InjectView(R.id.tv_first_phone)
	TextView tvFirstPhone;

	@InjectView(R.id.tv_second_phone)
	TextView tvSecondPhone;

	@InjectView(R.id.tv_third_phone)
	TextView tvThirdPhone;

	@InjectView(R.id.tv_fourth_phone)
	TextView tvFourthPhone;

	@InjectView(R.id.iv_first)
	ImageView ivFirst;
	
	@InjectView(R.id.iv_second)
	ImageView ivSecond;
	
	@InjectView(R.id.iv_third)
	ImageView ivThird;
	
	@InjectView(R.id.iv_fourth)
	ImageView ivFourth;

	@InjectView(R.id.b_delete_one)
	ImageView bDeleteOne;

	@InjectView(R.id.b_delete_two)
	ImageView bDeleteTwo;
	
	@InjectView(R.id.b_delete_three)
	ImageView bDeleteThree;
	
	@InjectView(R.id.b_delete_four)
	ImageView bDeleteFour;

	@InjectView(R.id.compare_button)
	Button compareButton;
	
	@InjectView(R.id.esd_compare_parent_ll_3)
	LinearLayout thirdCompareBox;
	
	@InjectView(R.id.esd_compare_parent_ll_4)
	LinearLayout fourthCompareBox;
	
	@Optional	
	@InjectView(R.id.add_device_one_tv)
	TextView firstAddDeviceTv;

	@Optional
	@InjectView(R.id.add_device_two_tv)
	TextView secondAddDeviceTv;
	
	@Optional
	@InjectView(R.id.add_device_three_tv)
	TextView thirdAddDeviceTv;
	
	@Optional
	@InjectView(R.id.add_device_four_tv)
	TextView fourthAddDeviceTv;
	
	/**
	 * Sent to the picker and the compare endpoint; it must be set before a picker result arrives,
	 * because onAsyncTaskResult unboxes it.
	 */
	private Long categoryId;
	
	/**
	 * Placeholder image loaded into all four image views on each refresh; when empty, image views
	 * of empty slots are hidden instead.
	 */
	private String imageUrl;
	
	/**
	 * Informed after each addProduct: the filled count for an add, otherwise the slot number.
	 */
	private CompareSlotListener listener;
	
	/**
	 * In bucket mode slot changes go to CompareBucketService, slots are not compacted on add, and
	 * the compare screen gets "false" as its flag.
	 */
	public boolean compareBucket = false;

	boolean priceAlertMode;

	/**
	 * Tracking name for this box; read through label().
	 */
	private String label;
	
	/**
	 * Views are bound before initTypefaces, which reads the bound text views.
	 */
	public CompareProductBoxHolder(View rootView) {
		ButterKnife.inject(this, rootView);
		// Milliseconds divided by 100000 gives a count of 100-second ticks, e.g. 1234567890123
		// becomes 12345678, small enough to parse as an int. Holders built in the same tick get
		// the same code.
		this.requestCode = Integer.parseInt(""
				+ Calendar.getInstance().getTimeInMillis() / 100000);
		initTypefaces();
	}

	@Optional
	@InjectView(R.id.add_device_one_ll)
	LinearLayout firstAddDeviceLl;
	
	@Optional
	@InjectView(R.id.add_device_two_ll)
	LinearLayout secondAddDeviceLl;
	
	@Optional
	@InjectView(R.id.add_device_three_ll)
	LinearLayout thirdAddDeviceLl;
	
	@Optional
	@InjectView(R.id.add_device_four_ll)
	LinearLayout fourthAddDeviceLl;
	
	BasicProductDetail firstProduct;
	
	BasicProductDetail secondProduct;
	
	BasicProductDetail thirdProduct;
	
	BasicProductDetail fourthProduct;
	
	NMobFragmentActivity activity;
	
	/**
	 * Keeps requestCode at 230, so holders built this way differ only by category when matching
	 * picker results.
	 */
	public CompareProductBoxHolder(NMobFragmentActivity activity,
			View rootView, long categoryId) {
		this.activity = activity;
		ButterKnife.inject(this, rootView);
		this.categoryId = categoryId;
		initTypefaces();
	}

	// Moves the products after the removed slot one place forward
	private void shiftSlotsAfterRemoval(int slot) {
		// Cases fall through, so removing slot 2 runs cases 2, 3 and 4: second takes third, third
		// takes fourth, fourth becomes null. Example: [A, null, C, D] after deleting slot 2
		// becomes [A, C, D, null].
		switch (slot) {
		case 1: firstProduct = secondProduct;
		case 2: secondProduct = thirdProduct;
		case 3: thirdProduct = fourthProduct;
		case 4: fourthProduct = null;
		}
	}
	
	/**
	 * Null-tolerant so the optional add-device rows can be toggled without checks at each call.
	 */
	private void setViewVisibility(View v, int visibility) {
		if(v != null) {
			v.setVisibility(visibility);
		}
	}

	// Moves a newly added product towards the first empty slot before it
	private void compactSlots(int slot) {
		// Falls through from the added slot toward slot 1, moving the product back one place per
		// case while the slot before it is empty, and returns at the first filled slot. Example:
		// [A, null, null, X] after adding X at slot 4 gives [A, X, null, null]. Slot 1 has no case
		// and is left as is.
		switch(slot) {
		case 4 : if(thirdProduct != null)
			return;
		thirdProduct = fourthProduct;
		fourthProduct = null;
		case 3 : if(secondProduct != null)
			return;
		secondProduct = thirdProduct;
		thirdProduct = null;
		case 2 : if(firstProduct == null) {
			firstProduct = secondProduct;
			secondProduct = null;
		}
		}
	}
	
	/**
	 * Uses the large image when it is non-empty and the thumbnail otherwise; returns null for an
	 * empty slot.
	 */
	private String getImageUrl(BasicProductDetail product) {
		if(product != null) {
			if(StringUtils.isNotEmpty(product.largeImageURL))
				return product.largeImageURL;
			else
				return product.thumbImageURL;
		}
		return null;
	}
	
	/**
	 * Produces the category name plus ":" followed by ":categoryId:productId:name:" for each other
	 * filled slot, e.g. menu name Phones and one other product 5/42/X give "Phones::5:42:X:". The
	 * name comes from the first RightMenuRegistry item whose categoryId equals this holder's; when
	 * none matches, the prefix is omitted.
	 */
	private String buildTrackingLabel(BasicProductDetail productToBeAdded) {
		StringBuilder label = new StringBuilder();
		List<BasicProductDetail> products = getOtherProducts(productToBeAdded);
		
		String categoryName = null;
		if (RightMenuRegistry.rightMenuItems != null && RightMenuRegistry.rightMenuItems.size() > 0) {
			for (RightMenuItem menu : RightMenuRegistry.rightMenuItems) {
				if (categoryId != null
						&& categoryId.equals(menu.categoryId)) {
					categoryName = menu.categoryName;
					break;
				}
			}
		}
		if(categoryName != null) {
			label.append(categoryName + ":");
		}
		
		if(products.size() > 0) {
			for(BasicProductDetail product : products) {
				label.append(":" + product.categoryId + ":" + product.productId + ":" + product.getNameToDisplay() + ":");
			}
		}
		
		return label.toString();
	}
	
	/**
	 * Collects filled slots in slot order and skips the one that is the same object as
	 * productToBeAdded; passing null returns all filled slots, which is how the callers count
	 * them.
	 */
	private List<BasicProductDetail> getOtherProducts(BasicProductDetail productToBeAdded) {
		List<BasicProductDetail> products = new ArrayList<BasicProductDetail>();
		if(firstProduct != productToBeAdded && firstProduct != null) {
			products.add(firstProduct);
		}
		if(secondProduct != productToBeAdded && secondProduct != null) {
			products.add(secondProduct);
		}
		if(thirdProduct != productToBeAdded && thirdProduct != null) {
			products.add(thirdProduct);
		}
		if(fourthProduct != productToBeAdded && fourthProduct != null) {
			products.add(fourthProduct);
		}
		return products;
	}
	
	/**
	 * The four phone labels are required and styled unconditionally; the optional add-device
	 * labels are styled only when the layout has them.
	 */
	private void initTypefaces() {
		this.tvFirstPhone.setTypeface(FontUtils.getRobotoRegularFont());

		this.tvSecondPhone.setTypeface(FontUtils.getRobotoRegularFont());
		
		this.tvThirdPhone.setTypeface(FontUtils.getRobotoRegularFont());

		this.tvFourthPhone.setTypeface(FontUtils.getRobotoRegularFont());
		
		if (this.firstAddDeviceTv != null) {
			this.firstAddDeviceTv.setTypeface(FontUtils
					.getRobotoMediumFont());
		}
		if (this.secondAddDeviceTv != null) {
			this.secondAddDeviceTv.setTypeface(FontUtils
					.getRobotoMediumFont());
		}
		if (this.thirdAddDeviceTv != null) {
			this.thirdAddDeviceTv.setTypeface(FontUtils
					.getRobotoMediumFont());
		}
		if (this.fourthAddDeviceTv != null) {
			this.fourthAddDeviceTv.setTypeface(FontUtils
					.getRobotoMediumFont());
		}
	}
	
	/**
	 * Checks slots 1 and 2 specifically; slots 3 and 4 are sent as null ids when empty.
	 */
	private void submitCompare() {
		if(firstProduct != null && secondProduct != null) {
			int firstProductId = firstProduct.productId;
			int secondProductId = secondProduct.productId;
			Integer thirdProductId = null;
			if(thirdProduct != null)
				thirdProductId = thirdProduct.productId;
			Integer fourthProductId = null;
			if(fourthProduct != null)
				fourthProductId = fourthProduct.productId;
			String endPoint = EndPointUtils
					.makeCompareEndPoints(firstProductId,
							secondProductId, thirdProductId, fourthProductId, categoryId);
			// With a null endpoint nothing is tracked or opened, and only the error toast appears.
			if (endPoint != null) {
				try {
					EventTracker
							.trackEvent(
									"Comparenow",
									"compareHP",
									EventTracker.buildCompareLabel(firstProduct,
											secondProduct, thirdProduct, fourthProduct, categoryId), 1l);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Built before the launch so the shared TransitionExtras hold the images and
				// products as they are now; null below Lollipop.
				Bundle opts = buildTransitionOptions();
				AnalyticsTracker.trackCompare(firstProduct, secondProduct, thirdProduct, fourthProduct, categoryId, "CompareHP Submit");
				// The third argument is the string "true" outside bucket mode and "false" in
				// bucket mode.
				ActivityUtils.loadActivityByTypeWithAnimation(20,
						endPoint, "" + (compareBucket ? false : true), null, activity, opts);
				// In bucket mode the service is pointed at this activity and category after the
				// screen has been launched.
				if(compareBucket) {
					CompareBucketService service = ServiceLocator.getInstance().get(CompareBucketService.class);
					service.setActivity(activity);
					service.setCategoryId(categoryId);
				}

				// The final argument is the number of filled slots; failures in these tracking
				// calls are caught and ignored.
				try {
					EventTracker.trackEvent(
							AppUtils.getGaEventCategory(getActivity()),
							label() + ":" + "Comparenow",
							buildTrackingLabel(null),
							getOtherProducts(null).size());
					AnalyticsTracker.trackEvent(
							AppUtils.getGaEventCategory(getActivity()),
							label() + ":" + "Comparenow",
							buildTrackingLabel(null),
							getOtherProducts(null).size());

				} catch (Exception exception) {

				}
			} else {
				Toast.makeText(activity,
						"Something went wrong! Please try again later",
						Toast.LENGTH_SHORT).show();
			}
		}else {
			Toast.makeText(activity, "Enter atleast two products!", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Reads the product before the caller clears its slot, so it has to run first; a null product
	 * throws inside the try and no event goes out.
	 */
	private void trackRemoval(BasicProductDetail product) {
		try {
			EventTracker.trackEvent(
					AppUtils.getGaEventCategory(getActivity()),
					label() + ":"
							+ "removeFromCompare", product.categoryName
							+ "::" + product.categoryId + ":"
							+ product.productId + ":"
							+ product.getNameToDisplay(), getOtherProducts(null).size());
			
			AnalyticsTracker.trackEvent(
					AppUtils.getGaEventCategory(getActivity()),
					label() + ":"
							+ "removeFromCompare", product.categoryName
							+ "::" + product.categoryId + ":"
							+ product.productId + ":"
							+ product.getNameToDisplay(), getOtherProducts(null).size());
		} catch (Exception e) {

		}
	}

	/**
	 * Below Lollipop this returns null and the launch has no shared-element transition. Otherwise
	 * each included image view is paired with the names image1 to image4, and its drawable and
	 * product are stored under matching keys in TransitionExtras, along with "count" of filled
	 * slots. Slots 1 and 2 are always included; slot 3 joins when filled, and slot 4 only when
	 * slot 3 is filled too.
	 */
	private Bundle buildTransitionOptions() {
		if(AppUtils.isLolipopAndAbove()) {
			ActivityOptionsCompat options = null;
			TransitionExtras extras = activity.getTransitionExtras();
			android.support.v4.util.Pair<View, String> firstImagePair = android.support.v4.util.Pair.create((View) ivFirst, "image1");
			extras.put("image1", ivFirst.getDrawable());
			extras.put("product1", firstProduct);
			android.support.v4.util.Pair<View, String> secondImagePair = android.support.v4.util.Pair.create((View) ivSecond, "image2");
			extras.put("image2", ivSecond.getDrawable());
			extras.put("product2", secondProduct);
			if(thirdProduct == null) {
				options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, firstImagePair, secondImagePair);
			} else if(thirdProduct != null && fourthProduct == null) {
				android.support.v4.util.Pair<View, String> thirdImagePair = android.support.v4.util.Pair.create((View) ivThird, "image3");
				extras.put("image3", ivThird.getDrawable());
				extras.put("product3", thirdProduct);
				options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, firstImagePair, secondImagePair, thirdImagePair);
			} else if(thirdProduct != null && fourthProduct != null) {
				android.support.v4.util.Pair<View, String> thirdImagePair = android.support.v4.util.Pair.create((View) ivThird, "image3");
				extras.put("image3", ivThird.getDrawable());
				extras.put("product3", thirdProduct);
				android.support.v4.util.Pair<View, String> fourthImagePair = android.support.v4.util.Pair.create((View) ivFourth, "image4");
				extras.put("image4", ivFourth.getDrawable());
				extras.put("product4", fourthProduct);
				options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, firstImagePair, secondImagePair, thirdImagePair, fourthImagePair);
			}		
			extras.put("count", getOtherProducts(null).size());
			return options.toBundle();
		}
		return null;
	}
	
	/**
	 * Category name is looked up from the product's category id; the count is the number of filled
	 * slots, including this one.
	 */
	private void trackChangeClick(BasicProductDetail product) {
		try {
			EventTracker.trackEvent(
					AppUtils.getGaEventCategory(getActivity()),
					label() + ":"
							+ "Change Clicked Product",
					AppUtils.getCategoryName(product.categoryId)
							+ "::" + product.categoryId + ":"
							+ product.productId + ":"
							+ product.getNameToDisplay(), getOtherProducts(null).size());
			AnalyticsTracker.trackEvent(
					AppUtils.getGaEventCategory(getActivity()),
					label() + ":"
							+ "Change Clicked Product",
					AppUtils.getCategoryName(product.categoryId)
							+ "::" + product.categoryId + ":"
							+ product.productId + ":"
							+ product.getNameToDisplay(), getOtherProducts(null).size());
		} catch (Exception e) {

		}
	}
	
	/**
	 * Opens the picker for slot 1 with the slot's view id, the category, the request code and the
	 * ids already in the other slots. The holder registers on AppBus before the launch so it is
	 * subscribed when the result event is posted. Tracking runs only when an existing product is
	 * being changed.
	 */
	@Optional
	@OnClick(R.id.tv_first_phone)
	public void PickProductClicked() {
		Intent intent = new Intent(activity, ProductPickerActivity.class);
		// viewId returns in the result event and chooses the slot inside addProduct.
		intent.putExtra("viewId", this.tvFirstPhone.getId());
		intent.putExtra("catId", categoryId);
		intent.putExtra("requestCode", requestCode);
		if (secondProduct != null)
			intent.putExtra("productIdTwo", secondProduct.productId);
		if (thirdProduct != null)
			intent.putExtra("productIdThree", thirdProduct.productId);
		if (fourthProduct != null)
			intent.putExtra("productIdFour", fourthProduct.productId);
		// Registering happens on every tap; onAsyncTaskResult unregisters once a matching result
		// arrives.
		AppBus.getInstance().register(this);
		activity.startActivity(intent);
		if(firstProduct != null) {
			trackChangeClick(firstProduct);
		}
	}

	/**
	 * Same steps for slot 2, passing the ids in slots 1, 3 and 4.
	 */
	@Optional
	@OnClick(R.id.tv_second_phone)
	public void SecondProductClicked() {
		Intent intent = new Intent(activity, ProductPickerActivity.class);
		intent.putExtra("viewId", this.tvSecondPhone.getId());
		intent.putExtra("catId", categoryId);
		intent.putExtra("requestCode", requestCode);
		if (firstProduct != null)
			intent.putExtra("productIdOne", firstProduct.productId);
		if (thirdProduct != null)
			intent.putExtra("productIdThree", thirdProduct.productId);
		if (fourthProduct != null)
			intent.putExtra("productIdFour", fourthProduct.productId);
		AppBus.getInstance().register(this);
		activity.startActivity(intent);
		if(secondProduct != null) {
			trackChangeClick(secondProduct);
		}
	}
	
	/**
	 * Same steps for slot 3, passing the ids in slots 1, 2 and 4.
	 */
	@Optional
	@OnClick(R.id.tv_third_phone)
	public void PickThirdProductClicked() {
		Intent intent = new Intent(activity, ProductPickerActivity.class);
		intent.putExtra("viewId", this.tvThirdPhone.getId());
		intent.putExtra("catId", categoryId);
		intent.putExtra("requestCode", requestCode);
		if (secondProduct != null)
			intent.putExtra("productIdTwo", secondProduct.productId);
		if (firstProduct != null)
			intent.putExtra("productIdOne", firstProduct.productId);
		if (fourthProduct != null)
			intent.putExtra("productIdFour", fourthProduct.productId);
		AppBus.getInstance().register(this);
		activity.startActivity(intent);
		if(thirdProduct != null) {
			trackChangeClick(thirdProduct);
		}
	}
	
	/**
	 * Same steps for slot 4, passing the ids in slots 1, 2 and 3.
	 */
	@Optional
	@OnClick(R.id.tv_fourth_phone)
	public void PickFourthProductClicked() {
		Intent intent = new Intent(activity, ProductPickerActivity.class);
		intent.putExtra("viewId", this.tvFourthPhone.getId());
		intent.putExtra("catId", categoryId);
		intent.putExtra("requestCode", requestCode);
		if (secondProduct != null)
			intent.putExtra("productIdTwo", secondProduct.productId);
		if (thirdProduct != null)
			intent.putExtra("productIdThree", thirdProduct.productId);
		if (firstProduct != null)
			intent.putExtra("productIdOne", firstProduct.productId);
		AppBus.getInstance().register(this);
		activity.startActivity(intent);
		if(fourthProduct != null) {
			trackChangeClick(fourthProduct);
		}
	}
	
	
	
	public NMobFragmentActivity getActivity() {
		return activity;
	}

	/**
	 * ProductPickerActivity instances are ignored, so the previous activity stays in place for
	 * launches, toasts and service calls.
	 */
	public void setActivity(NMobFragmentActivity activity) {
		if(!(activity instanceof ProductPickerActivity)) {
			this.activity = activity;
		}
	}

	public void setListener(CompareSlotListener listener) {
		this.listener = listener;
	}

	public void setSecondProduct(BasicProductDetail secondProduct) {
		this.secondProduct = secondProduct;
	}
	
	/**
	 * Puts product into the slot matching viewId; productAddedOrRemoved ends true only when that
	 * slot was empty, so a replace counts as false. In bucket mode the service gets a
	 * replaceProduct or an addProduct to match. A viewId matching no slot leaves slot 0 and
	 * changes nothing, yet still refreshes and reports onSlotCleared(0).
	 */
	public void addProduct(BasicProductDetail product, int viewId, boolean suggestion) {
		boolean productAddedOrRemoved = false; 
		int slot = 0;
		if (viewId == R.id.tv_first_phone) {
			slot = 1;
			if(compareBucket) {
				CompareBucketService service = ServiceLocator.getInstance().get(CompareBucketService.class);
				if(firstProduct != null) {
					service.setActivity(activity);
					service.replaceProduct(firstProduct, product);
				}
				else {
					service.addProduct(product);
					productAddedOrRemoved = true;
				}
			}else if(firstProduct == null) {
				productAddedOrRemoved = true;
			}
			firstProduct = product;
		} else if (viewId == R.id.tv_second_phone) {
			slot = 2;
			if(compareBucket) {
				CompareBucketService service = ServiceLocator.getInstance().get(CompareBucketService.class);
				if(secondProduct != null) {
					service.setActivity(activity);
					service.replaceProduct(secondProduct, product);
				}
				else {
					service.addProduct(product);
					productAddedOrRemoved = true;
				}
			}else if(secondProduct == null) {
				productAddedOrRemoved = true;
			}
			secondProduct = product;
		} else if(viewId == R.id.tv_third_phone) {
			slot = 3;
			if(compareBucket) {
				CompareBucketService service = ServiceLocator.getInstance().get(CompareBucketService.class);
				if(thirdProduct != null) {
					service.setActivity(activity);
					service.replaceProduct(thirdProduct, product);
				}
				else {
					service.addProduct(product);
					productAddedOrRemoved = true;
				}
			}else if(thirdProduct == null) {
				productAddedOrRemoved = true;
			}
			thirdProduct = product;
		} else if(viewId == R.id.tv_fourth_phone) {
			slot = 4;
			if(compareBucket) {
				CompareBucketService service = ServiceLocator.getInstance().get(CompareBucketService.class);
				if(fourthProduct != null) {
					service.setActivity(activity);
					service.replaceProduct(fourthProduct, product);
				}
				else {
					service.addProduct(product);
					productAddedOrRemoved = true;
				}
			}else if(fourthProduct == null) {
				productAddedOrRemoved = true;
			}
			fourthProduct = product;
		}
		
		// Runs after the field is set so compactSlots finds the new product in its slot; bucket
		// mode keeps the chosen position.
		if(productAddedOrRemoved && !compareBucket) {
			compactSlots(slot);
		}
		
		// Redrawing happens before tracking and the listener, so both see the final slot layout.
		refreshViews();
		if(productAddedOrRemoved) {
			try {
				// With suggestion the action gets "_suggestions_" plus the filled count minus one,
				// e.g. three filled slots give "addToCompare_suggestions_2"; the label excludes
				// the new product from its list of others.
				EventTracker.trackEvent(
						AppUtils.getGaEventCategory(getActivity()),
						label() + ":"
								+ "addToCompare" + (suggestion ? "_suggestions_" + (getOtherProducts(null).size() - 1) : ""), product.categoryId + ":"
								+ product.productId + ":"
								+ product.getNameToDisplay() + "::"
								+ buildTrackingLabel(product), getOtherProducts(null).size());
				AnalyticsTracker.trackEvent(
						AppUtils.getGaEventCategory(getActivity()),
						label() + ":"
								+ "addToCompare" + (suggestion ? "_suggestions_" + (getOtherProducts(null).size() - 1) : ""), product.categoryId + ":"
								+ product.productId + ":"
								+ product.getNameToDisplay() + "::"
								+ buildTrackingLabel(product), getOtherProducts(null).size());
			} catch (Exception exception) {
			}
		}
		// An add reports the new filled count; a replace reports the slot it happened in.
		if(listener != null) {
			if(productAddedOrRemoved) {
				listener.onSlotFilled(getOtherProducts(null).size());
			}else{
				listener.onSlotCleared(slot);
			}
		}
	}
	
	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setCompareBucket(boolean compareBucket) {
		this.compareBucket = compareBucket;
	}

	public void setPriceAlertMode(boolean priceAlertMode) {
		this.priceAlertMode = priceAlertMode;
	}

	/** The box's name in its tracking events; null names it by its mode. */
	public void setLabel(String label) {
		this.label = label;
	}

	private String label() {
		return label != null ? label : compareBucket ? "Compare Bucket" : "Compare Home";
	}
	
	/**
	 * Resets every slot to empty, then draws each filled slot over it, so the result depends only
	 * on the four product fields, imageUrl and which optional rows exist. Filled slots always show
	 * their product image, their delete icon and their name, and hide their add row.
	 */
	public void refreshViews() {
		tvFirstPhone.setText("");
		tvSecondPhone.setText("");
		tvThirdPhone.setText("");
		tvFourthPhone.setText("");
		bDeleteOne.setVisibility(View.INVISIBLE);
		bDeleteTwo.setVisibility(View.INVISIBLE);
		bDeleteThree.setVisibility(View.INVISIBLE);
		bDeleteFour.setVisibility(View.INVISIBLE);
		compareButton.setBackground(activity.getResources().getDrawable(R.drawable.compare_btn_grey));
		if (StringUtils.isNotEmpty(imageUrl)) {
			ivFirst.setVisibility(View.VISIBLE);
			ivSecond.setVisibility(View.VISIBLE);
			ivThird.setVisibility(View.VISIBLE);
			ivFourth.setVisibility(View.VISIBLE);
			PicassoUtils.getInstance().loadImage(ivFirst, imageUrl);
			PicassoUtils.getInstance().loadImage(ivSecond, imageUrl);
			PicassoUtils.getInstance().loadImage(ivThird, imageUrl);
			PicassoUtils.getInstance().loadImage(ivFourth, imageUrl);
		} else {
			ivFirst.setVisibility(View.GONE);
			ivSecond.setVisibility(View.GONE);
			ivThird.setVisibility(View.GONE);
			ivFourth.setVisibility(View.GONE);
		}
		
		
		// Counts filled slots in any position, so the button and boxes below go by the count
		// rather than by which slots hold products.
		int filledBoxes = 0;
		if (firstProduct != null) {
			PicassoUtils.getInstance().loadImage(ivFirst, getImageUrl(firstProduct));
			tvFirstPhone.setText(firstProduct.getNameToDisplay());
			bDeleteOne.setVisibility(View.VISIBLE);
			ivFirst.setVisibility(View.VISIBLE);
			filledBoxes++;
			setViewVisibility(firstAddDeviceLl, View.GONE);
		} else {
			setViewVisibility(firstAddDeviceLl, View.VISIBLE);
		}
		if (secondProduct != null) {
			PicassoUtils.getInstance().loadImage(ivSecond, getImageUrl(secondProduct));
			tvSecondPhone.setText(secondProduct.getNameToDisplay());
			bDeleteTwo.setVisibility(View.VISIBLE);
			ivSecond.setVisibility(View.VISIBLE);
			filledBoxes++;
			setViewVisibility(secondAddDeviceLl, View.GONE);
		} else {
			setViewVisibility(secondAddDeviceLl, View.VISIBLE);
		}
		if (thirdProduct != null) {
			PicassoUtils.getInstance().loadImage(ivThird, getImageUrl(thirdProduct));
			tvThirdPhone.setText(thirdProduct.getNameToDisplay());
			bDeleteThree.setVisibility(View.VISIBLE);
			ivThird.setVisibility(View.VISIBLE);
			filledBoxes++;
			setViewVisibility(thirdAddDeviceLl, View.GONE);
		} else {
			setViewVisibility(thirdAddDeviceLl, View.VISIBLE);
		}
		if (fourthProduct != null) {
			PicassoUtils.getInstance().loadImage(ivFourth, getImageUrl(fourthProduct));
			tvFourthPhone.setText(fourthProduct.getNameToDisplay());
			bDeleteFour.setVisibility(View.VISIBLE);
			ivFourth.setVisibility(View.VISIBLE);
			filledBoxes++;
			setViewVisibility(fourthAddDeviceLl, View.GONE);
		} else {
			setViewVisibility(fourthAddDeviceLl, View.VISIBLE);
		}
		
		// At two or more filled slots the button gets the active background; below two it keeps
		// the grey one set above.
		if(filledBoxes >= 2) {
			compareButton.setBackground(activity.getResources().getDrawable(R.drawable.compare_btn));
		}
		
		// Layouts without add-device rows reveal extra slots step by step instead: slot 3's box
		// appears at two filled slots and slot 4's at three.
		if((firstAddDeviceLl == null)){
			if(filledBoxes < 2) {
				thirdCompareBox.setVisibility(View.GONE);
				fourthCompareBox.setVisibility(View.GONE);
			} else if( filledBoxes == 2) {
				thirdCompareBox.setVisibility(View.VISIBLE);
				fourthCompareBox.setVisibility(View.GONE);
			} else if (filledBoxes >= 3) {
				thirdCompareBox.setVisibility(View.VISIBLE);
				fourthCompareBox.setVisibility(View.VISIBLE);
			}
		}
		
		// Reattached on every refresh, each call replacing the previous listener; the click always
		// goes to submitCompare, which shows its own toast when fewer than two slots are filled.
		compareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitCompare();
			}
		});
	}
	public void setThirdProduct(BasicProductDetail thirdProduct) {
		this.thirdProduct = thirdProduct;
	}
	
	public BasicProductDetail getSecondProduct() {
		return secondProduct;
	}
	public void setFourthProduct(BasicProductDetail fourthProduct) {
		this.fourthProduct = fourthProduct;
	}
	public BasicProductDetail getThirdProduct() {
		return thirdProduct;
	}
	public void setFirstProduct(BasicProductDetail firstProduct) {
		this.firstProduct = firstProduct;
	}
	public BasicProductDetail getFourthProduct() {
		return fourthProduct;
	}
	public BasicProductDetail getFirstProduct() {
		return firstProduct;
	}
	
	/**
	 * onSlotFilled receives the number of filled slots; onSlotCleared receives a slot number from
	 * 1 to 4, or 0.
	 */
	public static interface CompareSlotListener {
		public void onSlotFilled(int productsCount);
		public void onSlotCleared(int slot);
	}
	
	/**
	 * Delivered only while registered after a picker tap. Events for another request code or
	 * category are ignored and the holder stays registered; a matching one is applied only when it
	 * carries a product and a non-zero view id, and unregisters in both cases.
	 */
	@Subscribe
	public void onAsyncTaskResult(ProductPickerResultAvailableEvent event) {
		Log.d("CompareProductBoxHolder", "Event Recieved");
		if (event != null && event.getRequestCode() == requestCode
				&& event.catId == categoryId.longValue()){
			if (event.basicProductDetail != null && event.viewId != 0) {
				addProduct(event.basicProductDetail, event.viewId, event.isSuggestion);
			}
			AppBus.getInstance().unregister(this);
		}
	}
	
	/**
	 * Removes from the bucket service first, tracks while the field still holds the product, then
	 * clears the slot and shifts slots 2 to 4 forward before redrawing.
	 */
	@OnClick(R.id.b_delete_one)
	public void onFirstProductDeleteClicked() {
		if(compareBucket) {
			CompareBucketService service = ServiceLocator.getInstance().get(CompareBucketService.class);
			service.setActivity(activity);
			service.removeProduct(firstProduct);
		}
		trackRemoval(firstProduct);
		firstProduct = null;
		shiftSlotsAfterRemoval(1);
		refreshViews();
	}

	/**
	 * Same steps for slot 2; slots 3 and 4 move forward one place.
	 */
	@OnClick(R.id.b_delete_two)
	public void onSecondProductDeleteClicked() {
		if(compareBucket) {
			CompareBucketService service = ServiceLocator.getInstance().get(CompareBucketService.class);
			service.setActivity(activity);
			service.removeProduct(secondProduct);
		}
		trackRemoval(secondProduct);
		secondProduct = null;
		shiftSlotsAfterRemoval(2);
		refreshViews();
	}
	
	/**
	 * Same steps for slot 3; slot 4 moves into slot 3.
	 */
	@OnClick(R.id.b_delete_three)
	public void onThirdProductDeleteClicked() {
		if(compareBucket) {
			CompareBucketService service = ServiceLocator.getInstance().get(CompareBucketService.class);
			service.setActivity(activity);
			service.removeProduct(thirdProduct);
		}
		trackRemoval(thirdProduct);
		thirdProduct = null;
		shiftSlotsAfterRemoval(3);
		refreshViews();
	}
	
	/**
	 * Same steps for slot 4; shifting only leaves the slot null.
	 */
	@OnClick(R.id.b_delete_four)
	public void onFourthProductDeleteClicked() {
		if(compareBucket) {
			CompareBucketService service = ServiceLocator.getInstance().get(CompareBucketService.class);
			service.setActivity(activity);
			service.removeProduct(fourthProduct);
		}
		trackRemoval(fourthProduct);
		fourthProduct = null;
		shiftSlotsAfterRemoval(4);
		refreshViews();
	}
	
	/**
	 * Add rows reuse the slot's picker, so adding and changing a product go through one path.
	 */
	@Optional
	@OnClick(R.id.add_device_one_ll)
	public void pickFirstProductClicked() {
		PickProductClicked();
	}
	
	@Optional
	@OnClick(R.id.add_device_two_ll)
	public void pickSecondProductClicked() {
		SecondProductClicked();
	}
	
	@Optional
	@OnClick(R.id.add_device_three_ll)
	public void pickThirdProductClicked() {
		PickThirdProductClicked();
	}
	
	@Optional
	@OnClick(R.id.add_device_four_ll)
	public void pickFourthProductClicked() {
		PickFourthProductClicked();
	}
	
	/**
	 * Replace buttons also reuse the slot's picker; addProduct sees a filled slot and treats the
	 * result as a replace.
	 */
	@Optional
	@OnClick(R.id.esd_compare_btn_replace_one)
	public void replaceFirstProductClicked() {
		PickProductClicked();
	}
	
	@Optional
	@OnClick(R.id.esd_compare_btn_replace_two)
	public void replaceSecondProductClicked() {
		SecondProductClicked();
	}
	
	@Optional
	@OnClick(R.id.esd_compare_btn_replace_three)
	public void replaceThirdProductClicked() {
		PickThirdProductClicked();
	}
	
	@Optional
	@OnClick(R.id.esd_compare_btn_replace_four)
	public void replaceFourthProductClicked() {
		PickFourthProductClicked();
	}
	
}
