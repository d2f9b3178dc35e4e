/*
 * ButterKnife binder for ProductVariantPriceItemHolder. inject looks up each of the fourteen view
 * fields in obj through the finder and casts each to its declared widget type. It also wires the
 * store button to goToStore through a DebouncingOnClickListener. reset sets all fourteen fields
 * back to null.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

// Referenced classes of package com.calberen.holder.product:
//            ProductVariantPriceItemHolder

public class ProductVariantPriceItemHolder$$ViewInjector
{

    public ProductVariantPriceItemHolder$$ViewInjector()
    {
    }

    public static void inject(Finder finder, final ProductVariantPriceItemHolder holder, Object obj)
    {
        // findRequiredView fails with the quoted field name when a view is missing, so every one
        // of these views must be present in the layout.
        holder.productName = (TextView)finder.findRequiredView(obj, 2131297640, "field 'productName'");
        holder.offerPrice = (TextView)finder.findRequiredView(obj, 2131297067, "field 'offerPrice'");
        // The button is kept as a plain View so the click listener can be attached to it after the
        // field is assigned.
        View view = finder.findRequiredView(obj, 2131297065, "field 'gotoStoreButton'");
        holder.gotoStoreButton = (Button)view;
        // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself
        // after a handled click, so quick repeated taps reach goToStore once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view1)
            {
                holder.goToStore();
            }

        });
        holder.features = (TextView)finder.findRequiredView(obj, 2131297549, "field 'features'");
        holder.offer = (TextView)finder.findRequiredView(obj, 2131297547, "field 'offer'");
        holder.outOfStock = (TextView)finder.findRequiredView(obj, 2131297546, "field 'outOfStock'");
        holder.getCouponText = (TextView)finder.findRequiredView(obj, 2131297544, "field 'getCouponText'");
        holder.couponCodePrefix = (TextView)finder.findRequiredView(obj, 2131297545, "field 'couponCodePrefix'");
        holder.priceItemOriginalPrice = (TextView)finder.findRequiredView(obj, 2131297068, "field 'priceItemOriginalPrice'");
        holder.variantColor = (ImageView)finder.findRequiredView(obj, 2131297636, "field 'variantColor'");
        holder.variantColorName = (TextView)finder.findRequiredView(obj, 2131297637, "field 'variantColorName'");
        holder.lvOffer = (LinearLayout)finder.findRequiredView(obj, 2131296940, "field 'lvOffer'");
        holder.offersContainer = (LinearLayout)finder.findRequiredView(obj, 2131297025, "field 'offersContainer'");
        holder.offerMessageWithLink = (TextView)finder.findRequiredView(obj, 2131297548, "field 'offerMessageWithLink'");
    }

    /**
     * reset drops the field references, but the click listener set in inject stays on the button
     * view itself.
     */
    public static void reset(ProductVariantPriceItemHolder holder)
    {
        holder.productName = null;
        holder.offerPrice = null;
        holder.gotoStoreButton = null;
        holder.features = null;
        holder.offer = null;
        holder.outOfStock = null;
        holder.getCouponText = null;
        holder.couponCodePrefix = null;
        holder.priceItemOriginalPrice = null;
        holder.variantColor = null;
        holder.variantColorName = null;
        holder.lvOffer = null;
        holder.offersContainer = null;
        holder.offerMessageWithLink = null;
    }
}
