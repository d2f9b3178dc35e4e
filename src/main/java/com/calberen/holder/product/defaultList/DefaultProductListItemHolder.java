/*
 * Binds a product list row whose action button depends on the screen that hosts it. getAlertType
 * maps the context to launch-alert, price-alert or favourites mode, with launch as the default.
 * bindWithCampaignView first runs the parent binding. For a non-null product it then shows the
 * button and the expected-data block, sets the button label and colours from whether the alert or
 * favourite already exists, and installs a click listener that toggles it. Each listener removes
 * an existing entry. Before adding one, it may send a guest to login according to a
 * server-provided status, then records analytics and adds the entry. After a remove or an add, it
 * posts AlertListRefreshEvent on the app bus.
 */
package com.calberen.holder.product.defaultList;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.alert.NotifyAlertActivity;
import com.calberen.activity.alert.PriceAlertActivity;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.AppBus;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class DefaultProductListItemHolder extends ProductListItemHolder {

	@InjectView(R.id.imageOption)
	@Optional
	Button notifyBtn;

	@InjectView(R.id.llPrice)
	@Optional
	LinearLayout mobileItemPrice;

	@InjectView(R.id.llExpectedData)
	@Optional
	LinearLayout expectedData;

	@InjectView(R.id.tvReviewPrice)
	@Optional
	TextView expectedPrice;

	@InjectView(R.id.tvReviewValue)
	@Optional
	TextView expectedLaunchDate;

	public DefaultProductListItemHolder(View containerView, String sourceKey, String sourceName) {
		super(containerView, sourceKey, sourceName);
		showCompare = false;
		showOptions = false;
	}

	public static enum AlertType {
		TYPE_ALERT_PRICE, TYPE_ALERT_LAUNCH, TYPE_FAVORITES;
	}

	/**
	 * The instanceof checks run in order. A null context, or any activity not listed, keeps
	 * TYPE_ALERT_LAUNCH, so the NotifyAlertActivity and HomeActivity branches give the same result
	 * as the default.
	 */
	public static AlertType getAlertType(Context context) {
		AlertType alertType = AlertType.TYPE_ALERT_LAUNCH;
		if (context != null) {
			if (context instanceof NotifyAlertActivity) {
				alertType = AlertType.TYPE_ALERT_LAUNCH;
			}
			else if (context instanceof PriceAlertActivity) {
				alertType = AlertType.TYPE_ALERT_PRICE;
			} else if (context instanceof FavouritesActivity) {
				alertType = AlertType.TYPE_FAVORITES;
			} else if (context instanceof HomeActivity) {
				alertType = AlertType.TYPE_ALERT_LAUNCH;
			}

		}
		return alertType;
	}

	/**
	 * Returns the expected-data layout, which is null when the row's layout has no llExpectedData.
	 */
	public LinearLayout applyTypefaces() {
		return expectedData;
	}

	public Button getNotifyBtn() {
		return notifyBtn;
	}

	@Override
	public void bindWithCampaignView(final Context context, final OverviewSpecProductDetail op, boolean showCompare,
			View vCampaign) {
		// The parent binding runs first, so the visibility and listener settings below are the
		// last ones applied to this row.
		super.bindWithCampaignView(context, op, showCompare, vCampaign);

		if (op != null) {

			// Both views are made visible in every mode, favourites included, whatever an earlier
			// bind of the same row left.
			notifyBtn.setVisibility(View.VISIBLE);
			expectedData.setVisibility(View.VISIBLE);

			// This stays null when no case builds a listener, so the final setOnClickListener also
			// clears any listener left by an earlier bind.
			View.OnClickListener notifyButtonOnClickListener = null;
			switch (getAlertType(context)) {
			case TYPE_ALERT_LAUNCH:

				// In launch mode the current-price block is hidden, and the expected price and
				// release date are filled in instead.
				if (mobileItemPrice != null) {
					mobileItemPrice.setVisibility(View.GONE);
				}
				if (expectedData != null) {
					// Only positive prices are written; otherwise the field is cleared, so a
					// recycled row shows no other product's price.
					if (op.expectedPrice > 0) {
						expectedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(String
								.valueOf(op.expectedPrice)));
					} else {
						expectedPrice.setText("");
					}

					// A null or empty release date clears the field, the same way a non-positive
					// price does.
					if (op.expectedReleaseDate != null && !op.expectedReleaseDate.isEmpty()) {
						expectedLaunchDate.setText(op.expectedReleaseDate);
					} else {
						expectedLaunchDate.setText("");
					}

					// The cast takes the hosting context to be an NMobFragmentActivity. The null
					// listener set in the added branch is replaced after the switch, so tapping an
					// added alert still reaches the removal path.
					if (((NMobFragmentActivity) context).getAlertService().isAlertAdded(op.productId, op.categoryId, "notify")) {
						notifyBtn.setText(R.string.btn_alert_added);
						notifyBtn.setTextColor(context.getResources().getColor(R.color.white));
						notifyBtn.setBackgroundColor(context.getResources().getColor(R.color.button_background));
						notifyBtn.setOnClickListener(null);
					} else {
						notifyBtn.setText(R.string.btn_alert_launch);
						notifyBtn.setBackgroundResource(R.drawable.btn_blue_selector);
						notifyBtn.setTextColor(context.getResources().getColor(R.color.button_text));
					}
					notifyButtonOnClickListener = new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The service is queried again at click time, so the toggle follows
							// changes made since the row was bound.
							if (context instanceof NMobFragmentActivity) {

								if (((NMobFragmentActivity) context).getAlertService().isAlertAdded(op.productId, op.categoryId, "notify")) {
									((NMobFragmentActivity) context).getAlertService().removeAlert(op.productId, op.categoryId, "notify");

								} else {
									// Guests may have to log in first, depending on the server setting
									if (AppUtils.getCustomerId() <= 0
											&& ServerVariableUtils.serverVariableResponse != null
											&& ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus != null
											&& !ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus
													.equals("force_nobody")) {
										// For a guest whose login status is neither null nor
										// force_nobody, force_all always redirects.
										// force_first_time redirects only while the notify-alert
										// count is zero or less: a count of 0 sends the user to
										// login, and 1 lets the add go ahead. Any other value
										// falls through to adding.
										if (ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus
												.equals("force_all")) {
											ActivityUtils.redirectToLogin(context, v);
											return;
										} else if (ServerVariableUtils.serverVariableResponse.notifyAlertLoginStatus
												.equals("force_first_time")) {

											if (((NMobFragmentActivity) context).getAlertService().getNotifyAlertCount() <= 0) {
												ActivityUtils.redirectToLogin(context, v);
												return;
											}
										}
									}
									
									
									
									// Each analytics call has its own try block, so an exception
									// in either is swallowed and never stops the alert from being
									// added.
									String gaCategory = AppUtils.getAlertsGaCategory(getAlertType(context));
									try {
										EventTracker.trackEvent(gaCategory, "add", null, 1L);
									} catch (Exception e) {

									}
									try {
										Map<String, String> attributes = new HashMap<String, String>();
										attributes.put("action", "add");
										AnalyticsTracker.logEvent(gaCategory, attributes);
									} catch (Exception e) {

									}

									((NMobFragmentActivity) context).getAlertService().addAlert(op.productId, op.categoryId, 0L, "notify",
											100);

								}

								// Posted after both a remove and an add, but not after a login
								// redirect, because those paths return early.
								AppBus.getInstance().post(new AlertListRefreshEvent());

							}
						}

					};
				}

				break;
			case TYPE_ALERT_PRICE:

				// Price mode mirrors launch mode but uses the "pricealert" key and does not touch
				// the price or expected-data views.
				if (((NMobFragmentActivity) context).getAlertService().isAlertAdded(op.productId, op.categoryId, "pricealert")) {
					notifyBtn.setText(R.string.btn_price_alert_added);
					notifyBtn.setTextColor(context.getResources().getColor(R.color.white));
					notifyBtn.setBackgroundColor(context.getResources().getColor(R.color.button_background));
					notifyBtn.setOnClickListener(null);
				} else {
					notifyBtn.setText(R.string.btn_alert_price);
					notifyBtn.setBackgroundResource(R.drawable.btn_blue_selector);
					notifyBtn.setTextColor(context.getResources().getColor(R.color.button_text));
				}
				notifyButtonOnClickListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (context instanceof NMobFragmentActivity) {

							if (((NMobFragmentActivity) context).getAlertService()
									.isAlertAdded(op.productId, op.categoryId, "pricealert")) {
								((NMobFragmentActivity) context).getAlertService().removeAlert(op.productId, op.categoryId, "pricealert");

							} else {
								// The same guest-login rule applies, driven by
								// priceDropLoginStatus and the price-alert count.
								if (AppUtils.getCustomerId() <= 0 && ServerVariableUtils.serverVariableResponse != null
										&& ServerVariableUtils.serverVariableResponse.priceDropLoginStatus != null
										&& !ServerVariableUtils.serverVariableResponse.priceDropLoginStatus
												.equals("force_nobody")) {
									if (ServerVariableUtils.serverVariableResponse.priceDropLoginStatus
											.equals("force_all")) {
										ActivityUtils.redirectToLogin(context, v);
										return;
									} else if (ServerVariableUtils.serverVariableResponse.priceDropLoginStatus
											.equals("force_first_time")) {

										if (((NMobFragmentActivity) context).getAlertService().getPriceAlertCount() <= 0) {
											ActivityUtils.redirectToLogin(context, v);
											return;
										}
									}
								}
								
								
								// After the analytics calls, the alert is stored with
								// op.latestPrice converted by Long.valueOf, where launch alerts
								// pass 0L.
								String gaCategory = AppUtils.getAlertsGaCategory(getAlertType(context));
								try {
									EventTracker.trackEvent(gaCategory, "add", null, 1L);
								} catch (Exception e) {

								}
								try {
									Map<String, String> attributes = new HashMap<String, String>();
									attributes.put("action", "add");
									AnalyticsTracker.logEvent(gaCategory, attributes);
								} catch (Exception e) {

								}
								((NMobFragmentActivity) context).getAlertService().addAlert(op.productId, op.categoryId,
										Long.valueOf(op.latestPrice), "pricealert", 100);
							}
							AppBus.getInstance().post(new AlertListRefreshEvent());

						}
					}
				};

				break;
			case TYPE_FAVORITES:

				// Favourites mode hides the inherited options image. Its state comes from
				// FavouriteService through ServiceLocator, and its click handler does not require
				// an NMobFragmentActivity context.
				imageViewOptions.setVisibility(View.GONE);

				if ((ServiceLocator.getInstance().getService(FavouriteService.class)).isFavourite(op.productId,
						op.categoryId)) {
					notifyBtn.setText(R.string.added);
					notifyBtn.setTextColor(context.getResources().getColor(R.color.white));
					notifyBtn.setBackgroundColor(context.getResources().getColor(R.color.button_background));
					notifyBtn.setOnClickListener(null);
				} else {
					notifyBtn.setText(R.string.follow);
					notifyBtn.setBackgroundResource(R.drawable.btn_blue_selector);
					notifyBtn.setTextColor(context.getResources().getColor(R.color.button_text));
				}
				notifyButtonOnClickListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						FavouriteService favSrv = ServiceLocator.getInstance().getService(FavouriteService.class);
						if (favSrv.isFavourite(op.productId, op.categoryId)) {
							favSrv.removeFavourite(op.productId, op.categoryId);
						} else {
							// The guest-login rule here reads favouriteLoginStatus, and for
							// force_first_time it checks the favourite count.
							if (AppUtils.getCustomerId() <= 0 && ServerVariableUtils.serverVariableResponse != null
									&& ServerVariableUtils.serverVariableResponse.favouriteLoginStatus != null
									&& !ServerVariableUtils.serverVariableResponse.favouriteLoginStatus
											.equals("force_nobody")) {
								if (ServerVariableUtils.serverVariableResponse.favouriteLoginStatus
										.equals("force_all")) {
									ActivityUtils.redirectToLogin(context, v);
									return;
								} else if (ServerVariableUtils.serverVariableResponse.favouriteLoginStatus
										.equals("force_first_time")) {
									if (favSrv.getFavouriteCount() <= 0) {
										ActivityUtils.redirectToLogin(context, v);
										return;
									}
								}
							}
							
							String gaCategory = AppUtils.getAlertsGaCategory(getAlertType(context));
							try {
								EventTracker.trackEvent(gaCategory, "add", null, 1L);
							} catch (Exception e) {

							}
							try {
								Map<String, String> attributes = new HashMap<String, String>();
								attributes.put("action", "add");
								AnalyticsTracker.logEvent(gaCategory, attributes);
							} catch (Exception e) {

							}
							// The favourite is stored together with the product's display name.
							favSrv.addFavourite(op.productId, op.categoryId, op.displayName, 1000);
						}

						// The same AlertListRefreshEvent is posted for favourite changes as for
						// alerts.
						AppBus.getInstance().post(new AlertListRefreshEvent());

					}
				};

				break;
			// All three AlertType values have their own case, so this branch leaves the listener
			// null only for a value outside those three.
			default:
				break;

			}

			// Installed last, this listener overrides any setOnClickListener(null) above; in the
			// already-added state it performs the removal.
			notifyBtn.setOnClickListener(notifyButtonOnClickListener);
		}

	}

}
