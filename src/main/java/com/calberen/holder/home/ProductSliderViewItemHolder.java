/*
 * Renders one product slider card from a ProductHeaderItem. bindItem sets up a favourite button
 * when the layout has one, loads the thumbnail, picks a price by the item's price status, shows
 * the price note, and colours and fills the spec score box. The FavouriteButton is kept in a field
 * across binds so the previous one can be unregistered before a new one is made.
 * getTransitionOptions hides the spec score box and hands the image and product detail to the
 * activity's TransitionExtras under "image" and "product_header". It also registers a runnable
 * with the activity that shows the box again after the transition.
 */
package com.calberen.holder.home;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.favourites.FavouriteButton;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class ProductSliderViewItemHolder {

    @InjectView(R.id.product_slider_image)
    ImageView imageView;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.price)
    TextView price;

    @InjectView(R.id.spec_score)
    TextView specScore;

    @InjectView(R.id.ll_spec_score)
    LinearLayout llSpecScore;

    @InjectView(R.id.tv_expected)
    TextView tvExpected;

    @InjectView(R.id.spec_score_hundred_text)
    TextView specScoreHundredText;

    @InjectView(R.id.add_fav_btn)
    @Optional
    ImageView addFavBtn;

    /**
     * Kept between binds so the earlier button can be unregistered when the holder is rebound to
     * another product; it stays null until the first bind on a layout with a favourite view.
     */
    private FavouriteButton favouriteHolder;

    public ProductSliderViewItemHolder(View v) {
        ButterKnife.inject(this, v);
    }

    /**
     * Material design transition: returns the scene transition options, or null when not supported.
     */
    public Bundle getTransitionOptions(NMobFragmentActivity activity, OverviewSpecProductDetail overviewSpecProductDetail) {
        Bundle transitionOptions = null;
        if (AppUtils.isLolipopAndAbove() && overviewSpecProductDetail != null && overviewSpecProductDetail.isMaterialDesignReady) {

            // for material design transition
            TransitionExtras transitionExtras = activity.getTransitionExtras();
            transitionExtras.put("image", imageView.getDrawable());
            transitionExtras.put("product_header", overviewSpecProductDetail);

            // hide the spec score box during the transition and show it again later
            llSpecScore.setVisibility(View.INVISIBLE);
            activity.runAfterTransition(new Runnable() {
                @Override
                public void run() {
                    // The null check covers the case where reset has already cleared the field by
                    // the time the runnable runs.
                    if (llSpecScore != null) {
                        llSpecScore.setVisibility(View.VISIBLE);
                    }
                }
            });

            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image");
            transitionOptions = activityOptionsCompat.toBundle();
        }
        return transitionOptions;
    }

    public void bindItem(Context context, ProductHeaderItem productHeaderItem) {

        // Made visible first because an earlier bind with a zero score may have left it INVISIBLE.
        specScore.setVisibility(View.VISIBLE);

        if(addFavBtn!=null){
            if(favouriteHolder!=null) {
                favouriteHolder.unregister();
            }
            // The header item is wrapped in an OverviewSpecProductDetail, the type the favourite
            // button is built from.
            favouriteHolder = new FavouriteButton(context, addFavBtn, new OverviewSpecProductDetail(productHeaderItem));
            favouriteHolder.setIconResId(R.drawable.button_heart);
            favouriteHolder.updateFavouriteIcon();
        }

        PicassoUtils.getInstance().loadImage(imageView, productHeaderItem.getThumbImageUrl());

        name.setText(StringUtils.formatSpecialChars(productHeaderItem.getHeaderItemTitle()));

        // Reset to visible on each bind because the default case below hides the price for
        // unrecognised statuses.
        price.setVisibility(View.VISIBLE);

        name.setTypeface(FontUtils.getRobotoRegularFont());
        price.setTypeface(FontUtils.getRobotoBoldFont());
        tvExpected.setTypeface(FontUtils.getRobotoRegularFont());
        specScore.setTypeface(FontUtils.getRobotoBoldFont());
        // ORing in UNDERLINE_TEXT_FLAG adds the underline while keeping the existing paint flags,
        // so repeated binds leave it set just once.
        specScore.setPaintFlags(specScore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        specScoreHundredText.setTypeface(FontUtils.getRobotoMediumFont());

        // An empty status skips the switch, leaving the price view visible with whatever text an
        // earlier bind put there.
        if (StringUtils.isNotEmpty(productHeaderItem.getAppPriceStatus())) {
            // The String switch compares exact, case-sensitive values, so for example "Available"
            // falls to the default case and hides the price.
            switch (productHeaderItem.getAppPriceStatus()) {
                case "upcoming":
                case "rumoured":
                    // A zero expected price shows "N/A" through the rupee string helper instead of
                    // a number.
                    if (productHeaderItem.expectedPrice != 0) {
                        price.setText(StringUtils.displayNumberInRupees(productHeaderItem.getExpectedPrice() + "", null, "#de000000"));
                    } else {
                        price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                    }
                    break;

                case "available":
                    if (productHeaderItem.price != 0) {
                        price.setText(StringUtils.displayNumberInRupees(productHeaderItem.getPrice() + "", null, "#de000000"));
                    } else {
                        price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                    }
                    break;

                case "notAvailable":
                    // Unlike the other cases, this shows a plain "N/A" without going through the
                    // rupee helper.
                    price.setText("N/A");
                    break;

                case "discontinued":
                    if (productHeaderItem.discontinuedPrice != 0) {
                        price.setText(StringUtils.displayNumberInRupees(productHeaderItem.getDiscontinuedPrice() + "", null, "#de000000"));
                    } else {
                        price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                    }
                    break;

                case "outOfStock":
                    // Out of stock prefers the discontinued price, then the expected price, then
                    // "N/A"; for example, discontinued 0 and expected 15000 shows 15000.
                    if (productHeaderItem.discontinuedPrice != 0) {
                        price.setText(StringUtils.displayNumberInRupees(productHeaderItem.getDiscontinuedPrice() + "", null, "#de000000"));
                    } else if (productHeaderItem.expectedPrice != 0) {
                        price.setText(StringUtils.displayNumberInRupees(productHeaderItem.getExpectedPrice() + "", null, "#de000000"));
                    } else {
                        price.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                    }
                    break;

                default:
                    price.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        // An empty price note collapses its view with GONE, so it takes no space.
        if (StringUtils.isNotEmpty(productHeaderItem.getAppPriceText())) {
            tvExpected.setVisibility(View.VISIBLE);
            tvExpected.setText(StringUtils.formatSpecialChars(productHeaderItem.getAppPriceText()));
        } else {
            tvExpected.setVisibility(View.GONE);
        }

        if (productHeaderItem.getOverallScore() + "" != null) {
            // The background colour is derived from the score by SetSpecsColor and applied on
            // every bind, including a zero score.
            llSpecScore.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(productHeaderItem.getOverallScore()));
        }
        // A zero score hides the score and its companion text while keeping their space; a score
        // of 82 shows "82%".
        if(productHeaderItem.getOverallScore() != 0) {
            specScore.setText(productHeaderItem.getOverallScore() + "%");
            specScoreHundredText.setVisibility(View.VISIBLE);
        } else {
            specScore.setVisibility(View.INVISIBLE);
            specScoreHundredText.setVisibility(View.INVISIBLE);
        }
    }
}
