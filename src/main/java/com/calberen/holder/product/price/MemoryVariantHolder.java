/*
 * Binds one memory variant to a list cell. The constructor fills the views and sets the regular
 * font. bind shows the variant's text and marks it selected with a light grey background.
 */
package com.calberen.holder.product.price;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.variants.VariantsInfo;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class MemoryVariantHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.item_memory_name) TextView itemMemoryName;
    @InjectView(R.id.item_container) LinearLayout itemContainer;

    public MemoryVariantHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this,itemView);
        itemMemoryName.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bind(Context context, VariantsInfo variantsInfo) {
        if(variantsInfo == null)
            return;

        // The label comes from the variant's toString(), passed through formatSpecialChars.
        itemMemoryName.setText(StringUtils.formatSpecialChars(variantsInfo.toString()));

        // Unlike ColorVariantHolder, selection is read from the variant itself. Both branches set
        // a background, so recycled cells reset correctly.
        if(variantsInfo.isSelected()) {
            itemContainer.setBackgroundResource(R.drawable.bkg_item_review_light_grey);
        }else {
            itemContainer.setBackgroundColor(Color.WHITE);
        }
    }
}
