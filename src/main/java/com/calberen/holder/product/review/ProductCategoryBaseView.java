/*
 * Base for product detail cards that share one frame: a title, an options container and a more
 * button. The constructor inflates the frame layout into contentView, binds the four view fields
 * through ButterKnife and applies fonts. Subclasses then fill getOptionsContainer() and set the
 * title and button text. The frame is inflated with attachToRoot false, so callers must add
 * getContentView() to a parent themselves. With a null context nothing is inflated, the fields
 * stay null and getContentView() returns null.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

/**
 * this class will act as a base class to all other show views which have same components with varying data
 */
public abstract class ProductCategoryBaseView extends ContextViewBase {


    @InjectView(R.id.tv_product_category_title)
    TextView productCategoryTitle;

    @InjectView(R.id.ll_category_options_container)
    LinearLayout productOptionsContainer;

    @InjectView(R.id.ll_category_more_button_container)
    LinearLayout moreBtnContainer;

    @InjectView(R.id.tv_category_more_button)
    TextView moreBtnText;


    View contentView;


    /**
     * setTitle, setTitleRes, setMoreTextRes and setMoreText skip silently when the frame was not
     * inflated.
     */
    protected void setTitle(String title) {
        if (productCategoryTitle != null) {
            productCategoryTitle.setText(title);
        }
    }

    protected void setTitleRes(int titleRes) {
        if (getContext() != null && productCategoryTitle != null) {
            productCategoryTitle.setText(getContext().getString(titleRes));
        }
    }

    protected void setMoreTextRes(int textRes) {

        if (getContext() != null && moreBtnText != null) {
            moreBtnText.setText(getContext().getString(textRes));
        }
    }

    /**
     * Unlike the text setters, this method and setMoreClickListener assume the frame was inflated.
     */
    protected void hideMoreButton() {
        moreBtnContainer.setVisibility(View.GONE);
    }


    protected void setMoreText(String moreText) {
        if (moreBtnText != null) {
            moreBtnText.setText(moreText);
        }
    }

    /**
     * The listener is set on both the container and its text so a tap on either one triggers it.
     */
    protected void setMoreClickListener(View.OnClickListener listener) {
        moreBtnContainer.setOnClickListener(listener);
        moreBtnText.setOnClickListener(listener);
    }


    public ProductCategoryBaseView(Context context, ViewGroup parentView) {
        super(context);

        // inflateView runs inside the base constructor, before a subclass constructor assigns its
        // own fields. An override of inflateView therefore cannot rely on those fields.
        inflateView(parentView);
    }


    protected void inflateView(ViewGroup parent) {

        if (getInflater() != null) {
            contentView = getInflater().inflate(R.layout.show_product_category_layout, parent, false);
            // Fills the four annotated fields through the matching injector. This must happen
            // before applyFonts, which uses two of them.
            ButterKnife.inject(this, contentView);

            applyFonts();
        }
    }


    protected void applyFonts() {

        productCategoryTitle.setTypeface(FontUtils.getRobotoMediumFont());
        moreBtnText.setTypeface(FontUtils.getRobotoMediumFont());
    }



    public View getContentView() {

        return contentView;
    }


    protected ViewGroup getOptionsContainer() {
        return productOptionsContainer;
    }
}
