/*
 * Adds one inflated view per key spec item to the container given at construction. Each view shows
 * the item's display value and, when the item has an icon, loads that icon through PicassoUtils.
 * The constructor also sets a medium font on the first two title views, and renderKeySpecs hides
 * the container when there are no items.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.response.page.detail.spec.KeySpecItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class KeySpecsRenderer {
    Context context;
    ArrayList<KeySpecItem> items;
    List<TextView> titleViews;
    LinearLayout container;

    public KeySpecsRenderer(ArrayList<KeySpecItem> items,
                            Context context,
                            List<TextView> titleViews,
                            LinearLayout container) {
        this.items = items;
        this.context = context;
        this.titleViews = titleViews;
        this.container = container;
        applyTitleFonts();
    }

    /**
     * Only the first two title views are styled, and only when the list holds at least two; a list
     * with fewer views is left untouched.
     */
    private void applyTitleFonts() {

        if (titleViews != null && titleViews.size() >= 2) {

            titleViews.get(0).setTypeface(FontUtils.getRobotoMediumFont());
            titleViews.get(1).setTypeface(FontUtils.getRobotoMediumFont());

        }
    }

    public void renderKeySpecs(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The container is not cleared before adding views, so each call appends another set of
        // views after any already present.
        if (items == null || items.size() <= 0) {
            container.setVisibility(View.GONE);
        } else {
            for (KeySpecItem keySpecItem : items) {
                // Null items and items without a display value are skipped, and skipping them does
                // not hide the container.
                if (keySpecItem != null && keySpecItem.getDisplayValue() != null) {
                    View gridView = layoutInflater.inflate(R.layout.key_spec_grid_view, viewGroup, false);
                    gridView.setBackgroundColor(Color.WHITE);
                    TextView specValue = (TextView) gridView.findViewById(R.id.key_spec_item_value);
                    specValue.setText(keySpecItem.getDisplayValue());
                    specValue.setTypeface(FontUtils.getRobotoRegularFont());
                    ImageView specIconImageView = (ImageView) gridView.findViewById(R.id.key_spec_item_icon);
                    // A null icon hides the image view; a non-null icon is passed to
                    // loadOptimizedImage, which fills the view.
                    if (keySpecItem.getIcon() != null) {
                        specIconImageView.setVisibility(View.VISIBLE);
                        PicassoUtils.getInstance().loadOptimizedImage(specIconImageView, keySpecItem.getIcon()
                        );
                    } else {
                        specIconImageView.setVisibility(View.GONE);
                    }

                    container.addView(gridView);
                }
            }

        }
    }

}
