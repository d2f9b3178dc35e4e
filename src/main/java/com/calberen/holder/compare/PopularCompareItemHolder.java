/*
 * Binds one popular comparison card: two to four product names and thumbnails, plus an optional vs
 * label. The constructor injects views and sets fonts. bindComparison fills the names and images
 * from a ProductComparisonItem. buildSharedElementBundle pairs the thumbnails with transition
 * names and stores their drawables and products in the activity's TransitionExtras for the next
 * screen. The drawables are read at that call, so it captures whatever each ImageView shows at
 * that moment.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.compare.ProductComparisonItem;
import com.calberen.response.page.detail.comp.MinimalBasicProductDetail;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.FontUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.List;

public class PopularCompareItemHolder
{
    @InjectView(R.id.tv_firstPhone)
    TextView tvFirstPhone;

    @InjectView(R.id.txt_secondPhone)
    TextView txtSecondPhone;

    @InjectView(R.id.txt_thirdPhone)
    @Optional
    TextView txtThirdPhone;

    @InjectView(R.id.txt_fourthPhone)
    @Optional
    TextView txtFourthPhone;


    @InjectView(R.id.img_first_phone)
    ImageView imgFirstPhone;

    @InjectView(R.id.img_second_phone)
    ImageView imgSecondPhone;

    @InjectView(R.id.img_third_phone)
    @Optional
    ImageView imgThirdPhone;

    @InjectView(R.id.img_fourth_phone)
    @Optional
    ImageView imgFourthPhone;

    @Optional
    @InjectView(R.id.vs_tv)
    TextView vsTv;


    public PopularCompareItemHolder(View itemView)
    {
        ButterKnife.inject(this,itemView);
        setupTypefaces();
    }

    private void setupTypefaces()
    {
        tvFirstPhone.setTypeface(FontUtils.getRobotoRegularFont());
        txtSecondPhone.setTypeface(FontUtils.getRobotoRegularFont());

        // The third and fourth labels and the vs label exist only in some layouts, so each is
        // null-checked. The vs label gets the bold font, the names get the regular font.
        if(txtThirdPhone!=null)
        {
            txtThirdPhone.setTypeface(FontUtils.getRobotoRegularFont());
        }

        if(txtFourthPhone!=null)
        {
            txtFourthPhone.setTypeface(FontUtils.getRobotoRegularFont());
        }
        if(vsTv!=null)
            vsTv.setTypeface(FontUtils.getRobotoBoldFont());

    }

    public Bundle buildSharedElementBundle(NMobFragmentActivity nMobFragmentActivity, List<MinimalBasicProductDetail> compareProducts)
    {
        // Returns null, meaning no shared-element animation, below Lollipop, with fewer than two
        // products, or without an activity.
        if(!AppUtils.isLolipopAndAbove()||compareProducts==null||compareProducts.size()<2||nMobFragmentActivity==null)
        {
            return null;
        }
        // Entries go into the activity's TransitionExtras under fixed keys. The image keys are the
        // same strings used as transition names, and the product keys follow the same numbering.
        TransitionExtras transitionExtras = nMobFragmentActivity.getTransitionExtras();
        Pair<View, String> pair1=Pair.<View, String>create(imgFirstPhone, "image1");
        transitionExtras.put("image1",imgFirstPhone.getDrawable());
        transitionExtras.put("product1",compareProducts.get(0));
        Pair<View,String> pair2=Pair.<View, String>create(imgSecondPhone,"image2");
        transitionExtras.put("image2",imgSecondPhone.getDrawable());
        transitionExtras.put("product2",compareProducts.get(1));
        ActivityOptionsCompat activityOptionsCompat=null;
        // The branch depends on which image views the layout has. With no third view, two pairs
        // are animated. With a third but no fourth view, at least three products are needed. With
        // both, at least four are needed.
        if(imgThirdPhone==null)
        {
            activityOptionsCompat= ActivityOptionsCompat.makeSceneTransitionAnimation(nMobFragmentActivity,pair1,pair2);
        }else if(imgThirdPhone!=null&&imgFourthPhone==null&&compareProducts.size()>=3)
        {
            // Example: a three-view layout with three products stores image3 and product3 and
            // animates three pairs.
            Pair<View, String> pair3=Pair.<View, String>create(imgThirdPhone, "image3");
            transitionExtras.put("image3", imgThirdPhone.getDrawable());
            transitionExtras.put("product3",compareProducts.get(2));
            activityOptionsCompat= ActivityOptionsCompat.makeSceneTransitionAnimation(nMobFragmentActivity,pair1,pair2,pair3);
        }else if(imgThirdPhone!=null&&imgFourthPhone!=null&&compareProducts.size()>=4)
        {
            Pair<View,String> pair3=Pair.<View, String>create(imgThirdPhone, "image3");
            transitionExtras.put("image3", imgThirdPhone.getDrawable());
            transitionExtras.put("product3",compareProducts.get(2));
            Pair<View,String> pair4=Pair.<View, String>create(imgFourthPhone, "image4");
            transitionExtras.put("image4", imgFourthPhone.getDrawable());
            transitionExtras.put("product4",compareProducts.get(3));
            activityOptionsCompat= ActivityOptionsCompat.makeSceneTransitionAnimation(nMobFragmentActivity,pair1,pair2,pair3,pair4);
        }
        // count is stored even when no branch matched. For example, a four-view layout with three
        // products records count 3 plus the first two images and products, then returns null
        // below.
        transitionExtras.put("count",compareProducts.size());

        // fewer products than image views: no shared element transition
        if(activityOptionsCompat==null)
        {
            return null;
        }
        return activityOptionsCompat.toBundle();
    }

    public void bindComparison(final Context context, final ProductComparisonItem productComparisonItem)
    {

        // A null item is ignored, and the views keep whatever an earlier bind set.
        if(productComparisonItem==null)
                return;
        // Every access below reads at least the first two products. A shorter or null list throws
        // into the catch, which only prints the trace, so the views may be left partly bound.
        try
        {

            // Names are set only when both of the first two displayName fields are non-null. The
            // text shown comes from getNameToDisplay, not from that field directly.
            if(productComparisonItem.getCompareProducts().get(0).displayName!=null&&productComparisonItem.getCompareProducts().get(1).displayName!=null)
            {
                tvFirstPhone.setText(productComparisonItem.getCompareProducts().get(0).getNameToDisplay());
                txtSecondPhone.setText(productComparisonItem.getCompareProducts().get(1).getNameToDisplay());

                // The third and fourth names need the label view, a long enough list, and a
                // non-null display name. Otherwise the label keeps its earlier text.
                if(txtThirdPhone!=null&&productComparisonItem.getCompareProducts().size()>=3&&productComparisonItem.getCompareProducts().get(2).displayName!=null)
                {
                    txtThirdPhone.setText(productComparisonItem.getCompareProducts().get(2).getNameToDisplay());
                }

                if(txtFourthPhone!=null&&productComparisonItem.getCompareProducts().size()>=4&&productComparisonItem.getCompareProducts().get(3).displayName!=null)
                {
                    txtFourthPhone.setText(productComparisonItem.getCompareProducts().get(3).getNameToDisplay());
                }

            }


            // If either of the first two image URLs is null, no image loads at all, including the
            // third and fourth.
            if(productComparisonItem.getCompareProducts().get(0).smallImageURL==null||productComparisonItem.getCompareProducts().get(1).smallImageURL==null)
            {
                return;
            }

            PicassoUtils.getInstance().loadOptimizedImage(imgFirstPhone,productComparisonItem.getCompareProducts().get(0).smallImageURL);
            PicassoUtils.getInstance().loadOptimizedImage(imgSecondPhone, productComparisonItem.getCompareProducts().get(1).smallImageURL);
            // The third and fourth images load only when the list reaches that length and the URL
            // is non-null.
            if(productComparisonItem.getCompareProducts().size()>=3&&productComparisonItem.getCompareProducts().get(2).smallImageURL!=null) {
                PicassoUtils.getInstance().loadOptimizedImage(imgThirdPhone, productComparisonItem.getCompareProducts().get(2).smallImageURL);
            }
            if(productComparisonItem.getCompareProducts().size()>=4&&productComparisonItem.getCompareProducts().get(3).smallImageURL!=null) {

                PicassoUtils.getInstance().loadOptimizedImage(imgFourthPhone, productComparisonItem.getCompareProducts().get(3).smallImageURL);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    }
