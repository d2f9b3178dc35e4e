/*
 * Shows a text-only row in a RecyclerView: the constructor binds the one text view and gives it
 * the medium font. bindData writes the item's label unformatted.
 */
package com.calberen.holder.home.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.FontUtils;

public class MeMenuLabelHolder extends RecyclerView.ViewHolder
{
    @InjectView(R.id.itemName)
    TextView itemNameTv;

    public MeMenuLabelHolder(View itemView)
    {
        super(itemView);
        ButterKnife.inject(this, itemView);

        itemNameTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindData(final Context context, final MenuItem item)
    {
        // A null item leaves the previous text in place on a recycled row.
        if (item != null)
        {
            itemNameTv.setText(item.getLabel());
        }
    }
}
