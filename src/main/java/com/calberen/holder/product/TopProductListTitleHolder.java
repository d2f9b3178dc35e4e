/*
 * RecyclerView row that holds a single title text view. ButterKnife binds the view in the
 * constructor, and its medium font is set once right after that.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class TopProductListTitleHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_title) TextView tvTitle;


    public TopProductListTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);

        tvTitle.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindTitle(Context context, String text){

        // Text that StringUtils.isNotEmpty rejects leaves the earlier title in place, so a
        // recycled row can keep the title of the item it showed before.
        if(StringUtils.isNotEmpty(text)){

            tvTitle.setText(text);
        }

    }
}
