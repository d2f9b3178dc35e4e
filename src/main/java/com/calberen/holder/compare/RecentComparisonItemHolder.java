/*
 * Shows one saved comparison of two to four products in a list row and starts a new comparison of
 * them when the row or its button is tapped. bind fills the name and image slots from the item;
 * startComparison checks the list, builds the compare endpoint, records tracking and launches the
 * compare screen; buildTransitionOptions turns the row's images into shared-element transitions
 * and also puts the drawables and products into the activity's TransitionExtras. Rows may come
 * from layouts with only two slots, so slots three and four can be null and every use checks them.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.compare.saved.RecentComparisionItem;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.EndPointUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.List;

public class RecentComparisonItemHolder extends RecyclerView.ViewHolder   {

    /**
     * Slots one and two and the button are required in every row layout.
     */
    @InjectView(R.id.img_product1)
    ImageView imgProduct1;

    @InjectView(R.id.img_product2)
    ImageView imgProduct2;

    /**
     * Optional slots are null in layouts that show fewer products.
     */
    @InjectView(R.id.img_product3)
    @Optional
    ImageView imgProduct3;

    @InjectView(R.id.img_product4)
    @Optional
    ImageView imgProduct4;

    @InjectView(R.id.tv_product1)
    TextView tvProduct1;

    @InjectView(R.id.tv_product2)
    TextView tvProduct2;

    @InjectView(R.id.tv_product3)
    @Optional
    TextView tvProduct3;

    @InjectView(R.id.tv_product4)
    @Optional
    TextView tvProduct4;

    @InjectView(R.id.compare_btn)
    TextView compareBtn;

    public RecentComparisonItemHolder(View rootView) {
        super(rootView);
        // Injection must run before applyFonts, which reads the text views.
        ButterKnife.inject(this, rootView);
        applyFonts();
    }

    /**
     * Needs Lollipop or later and at least two products; the Enter atleast two products toast
     * below also covers an older device, since both checks share one branch.
     */
    private void startComparison(NMobFragmentActivity activity, List<BasicProductDetail> basicProductDetails) {
        if (AppUtils.isLolipopAndAbove() && AppCollectionUtils.isNotEmpty(basicProductDetails) && basicProductDetails.size() >= 2) {
            String compareEndpoints = null;
            BasicProductDetail firstProduct = basicProductDetails.get(0);
            BasicProductDetail secondProduct = basicProductDetails.get(1);
            // Missing third and fourth products become null, so their ids are passed as null; the
            // category comes from the first product only.
            BasicProductDetail thirdProduct = basicProductDetails.size() >= 3 ? basicProductDetails.get(2) : null;
            BasicProductDetail fourthProduct = basicProductDetails.size() >= 4 ? basicProductDetails.get(3) : null;
            compareEndpoints = EndPointUtils.makeCompareEndPoints(firstProduct.productId, secondProduct.productId
                    , thirdProduct != null ? thirdProduct.productId : null,
                    fourthProduct != null ? fourthProduct.productId : null,
                    firstProduct.categoryId);

            // A null endpoint means no launch and a generic error toast.
            if (compareEndpoints != null) {
                try{
                    EventTracker.track(AppUtils.getGaEventCategory(activity),"me_recent_comparisons", EventTracker.buildLabel(firstProduct, secondProduct, thirdProduct, fourthProduct, Long.valueOf(firstProduct.categoryId)), 1L);
                    AnalyticsTracker.track(AppUtils.getGaEventCategory(activity), "me_recent_comparisons", EventTracker.buildLabel(firstProduct, secondProduct, thirdProduct, fourthProduct, Long.valueOf(firstProduct.categoryId)));
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Built before the launch because it also fills the activity's TransitionExtras
                // with the images and products.
                Bundle transitionBundle= buildTransitionOptions(activity,basicProductDetails);

                AnalyticsTracker.track(firstProduct,secondProduct,thirdProduct,fourthProduct,Long.valueOf(firstProduct.categoryId),"CompareHP Submit");

                ActivityUtils.loadActivityByTypeWithAnimation(20, compareEndpoints, Boolean.FALSE.toString(), null, activity,transitionBundle);

                try{
                    // Errors in this second round of tracking are ignored, after the launch has
                    // already been requested.
                    EventTracker.track(AppUtils.getGaEventCategory(activity), "Compare Bucket:Comparenow", AppUtils.getCompareLabel(null), basicProductDetails.size());
                    AnalyticsTracker.track(AppUtils.getGaEventCategory(activity), "Compare Bucket:Comparenow", AppUtils.getCompareLabel(null), basicProductDetails.size());
                }catch (Exception e){

                }
            } else {
                Toast.makeText(activity, "Something went wrong! Please try again later", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Enter atleast two products!", Toast.LENGTH_SHORT).show();
        }
    }

    private Bundle buildTransitionOptions(NMobFragmentActivity activity, List<BasicProductDetail> basicProductDetails) {

        // Same guard as startComparison, so when called from there it always returns a bundle.
        if (AppUtils.isLolipopAndAbove() && AppCollectionUtils.isNotEmpty(basicProductDetails) && basicProductDetails.size() >= 2) {
            ActivityOptionsCompat basicTransition = null;
            BasicProductDetail firstProduct = basicProductDetails.get(0);
            BasicProductDetail secondProduct = basicProductDetails.get(1);
            // A third or fourth product is used only when its image view exists, e.g. a
            // four-product list on a two-slot row gives a two-image transition.
            BasicProductDetail thirdProduct=basicProductDetails.size()>=3&&imgProduct3!=null?basicProductDetails.get(2):null;
            BasicProductDetail fourthProduct=basicProductDetails.size()>=4&&imgProduct4!=null?basicProductDetails.get(3):null;
            TransitionExtras extras = activity.getTransitionExtras();

            // on basis of products, different shared element transitions
            if (thirdProduct==null){
                // Each pair's name, image1 to image4, is the shared-element transition name, and
                // the same key stores that slot's drawable in the extras.
                Pair<View, String> firstTransition = Pair.create((View) imgProduct1, "image1");
                extras.put("image1", imgProduct1.getDrawable());
                extras.put("product1", firstProduct);
                Pair<View, String> secondTransition = Pair.create((View) imgProduct2, "image2");
                extras.put("image2", imgProduct2.getDrawable());
                extras.put("product2", secondProduct);
                basicTransition=ActivityOptionsCompat.makeSceneTransitionAnimation(activity,firstTransition,secondTransition);
            }else if (thirdProduct!=null&&fourthProduct==null){
                Pair<View, String> firstTransition = Pair.create((View) imgProduct1, "image1");
                extras.put("image1", imgProduct1.getDrawable());
                extras.put("product1", firstProduct);
                Pair<View, String> secondTransition = Pair.create((View) imgProduct2, "image2");
                extras.put("image2", imgProduct2.getDrawable());
                extras.put("product2", secondProduct);
                Pair<View, String> thirdTransition = Pair.create((View) imgProduct3, "image3");
                extras.put("image3", imgProduct3.getDrawable());
                extras.put("product3", thirdProduct);
                basicTransition=ActivityOptionsCompat.makeSceneTransitionAnimation(activity,firstTransition,secondTransition,thirdTransition);
            }else if (thirdProduct!=null&&fourthProduct!=null){
                Pair<View, String> firstTransition = Pair.create((View) imgProduct1, "image1");
                extras.put("image1", imgProduct1.getDrawable());
                extras.put("product1", firstProduct);
                Pair<View, String> secondTransition = Pair.create((View) imgProduct2, "image2");
                extras.put("image2", imgProduct2.getDrawable());
                extras.put("product2", secondProduct);
                Pair<View, String> thirdTransition = Pair.create((View) imgProduct3, "image3");
                extras.put("image3", imgProduct3.getDrawable());
                extras.put("product3", thirdProduct);
                Pair<View, String> fourthTransition=Pair.create((View) imgProduct4,"image4");
                extras.put("image4",imgProduct4.getDrawable());
                extras.put("product4",fourthProduct);
                basicTransition=ActivityOptionsCompat.makeSceneTransitionAnimation(activity,firstTransition,secondTransition,thirdTransition,fourthTransition);
            }
            // Count is the full list size, which can exceed the number of transitions when slots
            // are missing.
            extras.put("count",Integer.valueOf(basicProductDetails.size()));
            // One of the three branches always runs, since thirdProduct is null or not and
            // fourthProduct likewise, so basicTransition is set here.
            return basicTransition.toBundle();
        } else {
            return null;
        }

    }

    /**
     * Slots three and four are null-checked as optional.
     */
    private void applyFonts() {
        tvProduct1.setTypeface(FontUtils.getRobotoRegularFont());
        tvProduct2.setTypeface(FontUtils.getRobotoRegularFont());
        if(tvProduct3!=null)
            tvProduct3.setTypeface(FontUtils.getRobotoRegularFont());
        if(tvProduct4!=null)
            tvProduct4.setTypeface(FontUtils.getRobotoRegularFont());
        compareBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * A null or empty item leaves the row untouched, including any listener set by an earlier
     * bind.
     */
    public void bind(final Context context, final RecentComparisionItem item){
        if(item!=null && AppCollectionUtils.isNotEmpty(item.getBasicProductDetails())){
            // Cases fall through from the product count down, so 4 fills slots four to one, 3
            // fills three to one and 2 fills two and one; a count of 1 or above 4 matches no case
            // and sets no text or images, though the listeners below are still attached.
            switch(item.getBasicProductDetails().size()) {
                // Null entries are skipped, and the optional slot views are checked before use.
                case 4: BasicProductDetail product4 = item.getBasicProductDetails().get(3);
                        if(product4!=null) {
                            if(tvProduct4!=null)
                                tvProduct4.setText(product4.getNameToDisplay());
                            if(imgProduct4!=null)
                                PicassoUtils.getInstance().loadImage(imgProduct4, product4.largeImageURL);
                        }
                case 3: BasicProductDetail product3 = item.getBasicProductDetails().get(2);
                        if(product3!=null) {
                            if(tvProduct3!=null)
                                tvProduct3.setText(product3.getNameToDisplay());
                            if(imgProduct3!=null)
                                PicassoUtils.getInstance().loadImage(imgProduct3, product3.largeImageURL);
                        }
                // Slots one and two are required views, so they are set without null checks.
                case 2: BasicProductDetail product2 = item.getBasicProductDetails().get(1);
                        if(product2!=null){
                            tvProduct2.setText(product2.getNameToDisplay());
                            PicassoUtils.getInstance().loadImage(imgProduct2, product2.largeImageURL);
                        }
                        BasicProductDetail product1 = item.getBasicProductDetails().get(0);
                        if(product1!=null) {
                            tvProduct1.setText(product1.getNameToDisplay());
                            PicassoUtils.getInstance().loadImage(imgProduct1, product1.largeImageURL);
                        }
                        break;
            }

            // One listener serves both the button and the whole row; it reads the item's list at
            // click time.
            View.OnClickListener onClickListener=new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an NMobFragmentActivity or the cast throws.
                    startComparison((NMobFragmentActivity)context,item.getBasicProductDetails());
                }
            };

            compareBtn.setOnClickListener(onClickListener);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
