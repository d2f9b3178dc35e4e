/*
 * Extends the feed slider card to show a deal: product image, name, old and new price and
 * discount, plus a button that leads to more deals. The base constructor injects all views,
 * including this class's, so this constructor only adds fonts and the strike color. bind runs the
 * base bind first and then fills the deal part when the item has one.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.response.feeds.Deal;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

public class FeedSliderDealHolder extends FeedSliderBaseHolder {

    @InjectView(R.id.tvDealName)
    TextView name;
    @InjectView(R.id.tvFinalPrice)
    TextView latestPrice;
    @InjectView(R.id.tvSavedPrice)
    StrikethroughTextview savedPrice;
    @InjectView(R.id.tvPercentDecrease)
    TextView percentageChange;
    @InjectView(R.id.ivAuthorImage)
    ImageView imageView;
    @InjectView(R.id.llDeals)
    LinearLayout viewAllBtn;

    /**
     * super(view) has already set the deal fields, so initTypefaces can use them.
     */
    public FeedSliderDealHolder(View view){
        super(view);
        initTypefaces();
    }

    private void initTypefaces(){
        name.setTypeface(FontUtils.getRobotoRegularFont());
        savedPrice.setTypeface(FontUtils.getRobotoRegularFont());
        // The strike color comes from the application's resources rather than the view's context.
        savedPrice.setStrikeThroughColor(NmobApplication.instance.getResources().getColor(R.color.deal_strike_color));
        latestPrice.setTypeface(FontUtils.getRobotoMediumFont());
        percentageChange.setTypeface(FontUtils.getRobotoRegularFont());
    }

    @Override
    public void bind(final Context context,final FeedHeaderItem item) {
        super.bind(context,item);
        // Without a deal, the deal views keep their earlier content and the button stays hidden
        // from the base bind.
        if(item.getDeal()!=null){
            Deal deal = item.getDeal();
            PicassoUtils.getInstance().loadImage(imageView,deal.getImageUrl());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Shown again before the price check, since an earlier bind may have hidden it.
            latestPrice.setVisibility(View.VISIBLE);
            // A null product name clears the text, so an earlier deal's name does not remain.
            if(deal.getProductName()!=null) name.setText(StringUtils.formatSpecialChars(deal.getProductName())); else name.setText("");

            if(deal.getOldPrice()>0) {
                savedPrice.setVisibility(View.VISIBLE);
                savedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(deal.getOldPrice() + ""));
            }else{
                savedPrice.setVisibility(View.GONE);
            }

            if(deal.getNewPrice()>0){
                    latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(deal.getNewPrice() + ""));
            }else{
                latestPrice.setVisibility(View.GONE);
            }
            if(deal.getDropPercentage()>0){
                    percentageChange.setVisibility(View.VISIBLE);
                    // Rounded to a whole percent, so a drop of 23.6 shows as 24% off.
                    percentageChange.setText(Math.round(deal.getDropPercentage())+"% off");
            }else{
                percentageChange.setVisibility(View.GONE);
            }

            // The base bind hid this button; here it is relabelled and shown.
            tvFeedCtaBtn.setText(R.string.view_more_deals);
            feedCtaBtn.setVisibility(View.VISIBLE);
            feedCtaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The deal is read from the item at click time; with no end point the click
                    // does nothing, otherwise it opens activity type 7.
                    if(item.getDeal().getEndPoint()!=null)
                        ActivityUtils.loadActivityByTypeWithAnimation(7,item.getDeal().getEndPoint(),null,context);
                }
            });
        }
    }


}
