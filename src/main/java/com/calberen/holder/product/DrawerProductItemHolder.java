/*
 * Renders one product in a drawer list: image, brand plus name, price, and a colour-coded spec
 * score. Views are injected in the constructor, and bind resets visibility each time because a
 * zero score hides the score views.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

public class DrawerProductItemHolder {

    @InjectView(R.id.icon)
    ImageView imageView;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.price)
    TextView price;

    @InjectView(R.id.brand_score)
    TextView specScore;

    @InjectView(R.id.specScoreHundredTexts)
    TextView specScoreHundredTexts;

    @InjectView(R.id.ll_drawer_product_score_value)
    LinearLayout llSpecScore;

    public DrawerProductItemHolder(View containerView) {
        ButterKnife.inject(this, containerView);
    }

    public void bind(OverviewSpecProductDetail drawerProductItem, Context context) {

        // A previous bind with a zero score may have left the score invisible, so it is made
        // visible again first.
        specScore.setVisibility(View.VISIBLE);
        name.setTypeface(FontUtils.getRobotoMediumFont());
        price.setTypeface(FontUtils.getRobotoBoldFont());

        PicassoUtils.getInstance().loadOptimizedImage(imageView, drawerProductItem.mediumImageURL);
        name.setText(drawerProductItem.brandName + " " + drawerProductItem.displayName);

        // A latest price of zero is shown as "N/A" instead of a rupee amount.
        if (drawerProductItem.latestPrice != 0) {
            price.setText(StringUtils.displayNumberInRupees((drawerProductItem.latestPrice + "")));
        } else {
            price.setText("N/A");
        }
        price.setTypeface(FontUtils.getRobotoBoldFont());

        if ((drawerProductItem.specScore + "") != null) {
            // The score layout's background colour comes from the score value, including when the
            // score is zero.
            llSpecScore.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(drawerProductItem.specScore));
        }

        // A zero score hides both the number and its suffix text. INVISIBLE is used, so they keep
        // their space in the layout.
        if (drawerProductItem.specScore != 0) {
            specScore.setText((drawerProductItem.specScore + ""));
            specScoreHundredTexts.setVisibility(View.VISIBLE);
        } else {
            specScore.setVisibility(View.INVISIBLE);
            specScoreHundredTexts.setVisibility(View.INVISIBLE);
        }
    }
}
