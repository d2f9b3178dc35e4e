/*
 * Binds one color variant to a list cell. bind sets the color name, paints a solid swatch from the
 * hex color code when one can be parsed, and marks the selected variant with a light grey
 * background.
 */
package com.calberen.holder.product.price;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.color.ColorVariant;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class ColorVariantHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.item_color_name) TextView itemColorName;
    @InjectView(R.id.item_container) LinearLayout itemContainer;
    @InjectView(R.id.item_color_iv) ImageView itemColorIv;

    public ColorVariantHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this,itemView);
        itemColorName.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bind(Context context, ColorVariant colorVariant, boolean isSelected) {
        if(colorVariant == null)
            return;

        itemColorName.setText(StringUtils.formatSpecialChars(colorVariant.colorName));

        // The swatch is cleared first, so a recycled holder shows no swatch when the code is
        // empty, "#-1" or unparsable.
        itemColorIv.setImageDrawable(null);
        // "#-1" is treated like an empty code and gets no swatch.
        if(StringUtils.isNotEmpty(colorVariant.colorCode) && !colorVariant.colorCode.equalsIgnoreCase("#-1")) {
            try {
                // Color.parseColor throws on a malformed code; the catch leaves the swatch empty
                // instead of failing the bind.
                itemColorIv.setImageDrawable(new ColorDrawable(Color.parseColor(colorVariant.colorCode)));
            }catch (Exception ex) {
                //ignore
            }
        }

        // Both branches set a background, so a recycled cell never keeps the previous selection
        // state.
        if(isSelected) {
            itemContainer.setBackgroundResource(R.drawable.bkg_item_review_light_grey);
        }else {
            itemContainer.setBackgroundColor(Color.WHITE);
        }
    }
}
