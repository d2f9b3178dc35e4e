/*
 * Fills one offline dealer row from an OfflineStore and handles its call, map and buy-now actions.
 * The constructor injects the row views through ButterKnife and keeps the product overview used
 * for analytics labels. bind then stores the context, store, position and endPoint that the click
 * handlers read later. callDealer, loadMap and placeOrder therefore act on whatever the last bind
 * with a non-null store left behind, and a click before any such bind finds those fields unset.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OfflineStoreListItemHolder {
	@InjectView(R.id.tv_dealer_name)
	TextView name;
	
	@InjectView(R.id.tv_address)
	TextView address;
	
	@InjectView(R.id.ll_dealer_location)
	LinearLayout llDealerLocation;
	
	@InjectView(R.id.tv_location)
	TextView txtLocation;
	
	@InjectView(R.id.imgV_featured_icon)
	ImageView imgVFeaturedIcon;

	@InjectView(R.id.btn_buy_now)
	Button btnBuyNow;
	
	@InjectView(R.id.tv_price)
	TextView price;
	
	@InjectView(R.id.btn_call)
	LinearLayout bCall;
	
	/**
	 * Set only in bind; the click handlers use it to start activities and show toasts.
	 */
	private Context context;
	
	private OfflineStore offlineStore;
	/**
	 * Row index passed to bind, sent as the dealerPosition tracking parameter.
	 */
	private int dealerPosition;
	private OverviewSpecProductDetail overviewSpec;
    /**
     * Copied from the store in bind; placeOrder only navigates when it is non-null.
     */
    private String endPoint;

	public OfflineStoreListItemHolder(View view, OverviewSpecProductDetail obj) {
		ButterKnife.inject(OfflineStoreListItemHolder.this, view);
		this.overviewSpec = obj;
	}

	/**
	 * Only ever sets VISIBLE; on a device without telephony the call button keeps whatever
	 * visibility it already had.
	 */
	private void showCallIfTelephony(Context context,LinearLayout bCall) {
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_TELEPHONY)) {
			bCall.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Sends a dealer event with the current store, product overview and position; any exception
	 * from the tracker is swallowed so analytics does not interrupt the click that called it.
	 */
	private void trackEvent(String label) {
		try {
			Map<String, String> eventTrackingParamsMap = new HashMap<String, String>();
			eventTrackingParamsMap.put("dealerPosition", String.valueOf(dealerPosition));
			AnalyticsTracker.trackDealerEvent(label, offlineStore, overviewSpec ,eventTrackingParamsMap);
		} catch (Exception e) {
		}
	}
	
	/**
	 * A null store returns without touching any view or field. Address, location and the featured
	 * icon are shown or hidden here. Price and buy-now are set both ways.
	 */
	public void bind(Context context, OfflineStore offlineStore, int selectedDealer){

        if (offlineStore != null) {
            this.context = context;
            this.dealerPosition = selectedDealer;

            this.offlineStore = offlineStore;
            this.endPoint = offlineStore.endPoint;
            name.setText(offlineStore.name);
            name.setTypeface(FontUtils.getRobotoBoldFont());
            price.setTypeface(FontUtils.getRobotoBoldFont());
            txtLocation.setTypeface(FontUtils.getRobotoMediumFont());
            address.setTypeface(FontUtils.getRobotoLightFont());

            if (offlineStore.address != null && offlineStore.address.length() > 0) {
                address.setVisibility(View.VISIBLE);
                address.setText(offlineStore.address);
            } else {
                address.setVisibility(View.GONE);
            }

            // Locality only needs to be non-null, so an empty string still shows the location row,
            // unlike address, which also needs a non-zero length.
            if (offlineStore.locality != null) {
                llDealerLocation.setVisibility(View.VISIBLE);
                txtLocation.setText(offlineStore.locality);
            } else {
                llDealerLocation.setVisibility(View.GONE);
            }
            showCallIfTelephony(context, bCall);
            // Only the value 1 shows the featured icon; any other number hides it.
            if (offlineStore.featured == 1) {
                imgVFeaturedIcon.setVisibility(View.VISIBLE);
            } else {
                imgVFeaturedIcon.setVisibility(View.GONE);
            }
            if (offlineStore.price > 0) {
                price.setVisibility(View.VISIBLE);
                btnBuyNow.setVisibility(View.VISIBLE);
                // The int price becomes a string by concatenation before rupee formatting, e.g.
                // 2500 becomes "2500".
                price.setText(StringUtils.displayNumberInRupees(offlineStore.price + ""));

            } else {
                price.setVisibility(View.GONE);
                btnBuyNow.setVisibility(View.GONE);
            }
        }

    }

	@Optional @OnClick(R.id.btn_call)
	public void callDealer(){		
		try {
			EventTracker.trackEvent("call-dealer", null, EventTracker.getProductLabel(overviewSpec),  1l);
		} catch (Exception e) {
		}
		trackEvent("Call_Dealer");
        // ACTION_CALL with a tel: URI places the call to the store's number directly instead of
        // only opening the dialer.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + offlineStore.number));
        context.startActivity(callIntent);
	}

	@Optional @OnClick(R.id.btn_map)
	public void loadMap(){
		// Both coordinates must be positive, e.g. 12.9,77.6 opens maps but -33.8,151.2 or a
		// latitude of 0 falls to the toast below.
		if(offlineStore != null && offlineStore.latitude > 0 && offlineStore.longitude > 0){
			try {
				EventTracker.trackEvent("map-dealer", null, EventTracker.getProductLabel(overviewSpec),  1l);
			} catch (Exception e) {
			}
			// The geo:0,0?q=lat,lng form asks a maps app to search the coordinates; if no app
			// handles it, startActivity throws and the same toast is shown.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + offlineStore.latitude + "," + offlineStore.longitude));
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Sorry! Unable to launch maps.", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(context, "Sorry! Unable to launch maps.", Toast.LENGTH_SHORT).show();
		}
	}

	@Optional @OnClick(R.id.btn_buy_now)
    public void placeOrder() {

        // Without an endPoint the button does nothing, not even tracking; bind shows or hides the
        // button from the price alone, independent of endPoint.
        if(endPoint != null){
            trackEvent("Book Now-Dealers Page");
			try {
				EventTracker.trackEvent("buynow-dealer", null, EventTracker.getProductLabel(overviewSpec),  1l);
			} catch (Exception e) {
			}
            ActivityUtils.loadActivityByTypeWithAnimation(104, endPoint, null, context);

        }
    }


}
