/*
 * Builds one comparison row of expert reviews: it inflates the row layout, sets the title in bold,
 * then inflates one item per review into the row container. Each item is bound to the product at
 * the same index. The row is built in the constructor, so getRootView is ready at once, or null
 * when reviews is null or no inflater is available. The inflater and context come from
 * BaseCompareView.
 */
package com.calberen.view.compare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.compare.CompareExpertReviewItemHolder;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.utils.FontUtils;
import com.calberen.view.compare.base.BaseCompareView;

import java.util.ArrayList;
import java.util.List;

public class CompareExpertReviewView extends BaseCompareView {

    @InjectView(R.id.expert_review_btn)
    TextView expertReviewTitle;

    @InjectView(R.id.row_container)
    LinearLayout reviewItemContainer;

    View rootView = null;

    boolean isCompact = false;

    List<ExpertReview> reviews = null;
    List<BasicProductDetail> products = new ArrayList<BasicProductDetail>();


    public CompareExpertReviewView(Context context, ViewGroup parent, List<ExpertReview> reviews, boolean isCompact, List<BasicProductDetail> products) {
        super(context);
        this.reviews = reviews;
        this.isCompact = isCompact;
        this.products = products;
        buildView(parent);
    }


    private void buildView(ViewGroup parent) {
        if (reviews != null && getInflater() != null) {
            rootView = getInflater().inflate(R.layout.compare_expert_review_row, parent, false);
            ButterKnife.inject(this, rootView);
            expertReviewTitle.setTypeface(FontUtils.getRobotoBoldFont());
            int index = 0;
            if (reviews.size() > 0) {

                for (ExpertReview expertReview : reviews) {

                    // Inflated against the container only for layout params; addView below
                    // attaches it after binding.
                    View reviewView = getInflater().inflate(R.layout.compare_expert_review_item, reviewItemContainer, false);
                    CompareExpertReviewItemHolder compareExpertReviewItemHolder = new CompareExpertReviewItemHolder(reviewView);
                    compareExpertReviewItemHolder.setPosition(index);
                    // Pairs review i with product i, so products must hold at least as many
                    // entries as reviews; the same index is passed as the position.
                    compareExpertReviewItemHolder.setProduct(products.get(index));
                    compareExpertReviewItemHolder.bind(getContext(), expertReview);

                    reviewItemContainer.addView(reviewView);
                    index++;
                }

            }

        }
    }

    public View getRootView() {
        return rootView;
    }
}
