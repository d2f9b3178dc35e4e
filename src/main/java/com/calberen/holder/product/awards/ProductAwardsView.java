/*
 * Fills the awards section of a product page as soon as it is constructed. The first awards go
 * into one column and the rest into a second column, which a more/less button shows and hides.
 * Nothing is added when the response is missing or has no awards.
 */
package com.calberen.holder.product.awards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.holder.product.review.ProductCategoryBaseView;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;

public class ProductAwardsView extends ProductCategoryBaseView {

    /**
     * Whether the second column is currently shown; it starts false, so the first click expands
     * the section.
     */
    private boolean expanded = false;
    DetailPageResponse pageResponse;

    public ProductAwardsView(Context context, ViewGroup layout, DetailPageResponse pageResponse) {
        super(context, layout);
        this.pageResponse = pageResponse;
        populateAwards();
    }

    /***
     * Populate all awards for the product
     */
    private void populateAwards() {
        if (this.pageResponse != null && AppCollectionUtils.isNotEmpty(pageResponse.getProductAwards())) {

            hideMoreButton();
            setTitleRes(R.string.heading_awards);

            // container and default heading
            View awardLayout = getInflater().inflate(R.layout.view_awards, getOptionsContainer(), false);
            getOptionsContainer().addView(awardLayout);

            // more award button
            final TextView moreButton = (TextView) awardLayout.findViewById(R.id.ovr_show_more_award_btn);
            moreButton.setTypeface(FontUtils.getRobotoMediumFont());

            // award columns
            final LinearLayout column1 = (LinearLayout) awardLayout.findViewById(R.id.ovr_award_col1);
            final LinearLayout column2 = (LinearLayout) awardLayout.findViewById(R.id.ovr_award_col2);


            // With two awards or fewer, every award fits in the first column, so the button is
            // hidden.
            if (pageResponse.getProductAwards().size() <= 2) {
                moreButton.setVisibility(View.GONE);
            } else {
                moreButton.setText(R.string.more);
                moreButton.setVisibility(View.VISIBLE);
            }

            int index = 0;
            for (String award : pageResponse.getProductAwards()) {

                View eachAwardLayout = getInflater().inflate(R.layout.overview_award_item, getOptionsContainer(), false);

                // award text
                TextView awardName = (TextView) eachAwardLayout.findViewById(R.id.ovr_award_txt);
                awardName.setText(award);
                awardName.setTypeface(FontUtils.getRobotoRegularFont());

                // The first column takes two awards, or one when there is only one award; with 5
                // awards, indexes 0 and 1 go to column 1 and indexes 2 to 4 go to column 2.
                int maxAwards = pageResponse.getProductAwards().size() >= 2 ? 2 : 1;
                if (index < maxAwards) {
                    column1.addView(eachAwardLayout);
                } else {
                    column2.addView(eachAwardLayout);
                }

                index++;
            }

            moreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The button text stays opposite to the column's state, reading "less" while
                    // the column shows and "more" while it is hidden.
                    if (!expanded) {
                        moreButton.setText(R.string.less);
                        column2.setVisibility(View.VISIBLE);
                        expanded = true;
                    } else {
                        moreButton.setText(R.string.more);
                        column2.setVisibility(View.GONE);
                        expanded = false;
                    }
                }
            });

        }
    }
}
