/*
 * Holds the views of a group row in the right-hand drawer list and fills them from a
 * RightMenuItem. The constructor injects the views and then applies fonts, in that order. bindItem
 * sets the title, count, compare label and expand arrow for the row's group position.
 */
package com.calberen.holder.drawerRight;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.utils.FontUtils;

public class RightDrawerGroupItemHolder {


    @InjectView(R.id.layout_group_parent)
    LinearLayout groupParent;

    @InjectView(R.id.item_title)
    TextView title;

    @InjectView(R.id.tv_compare)
    TextView compare;

    @InjectView(R.id.item_value)
    TextView count;

    @InjectView(R.id.right_drawer_icon)
    ImageView rightDrawerIcon;

    public RightDrawerGroupItemHolder(View convertView) {
        ButterKnife.inject(this, convertView);
        // Runs after injection because it sets typefaces on title and count, which are null until
        // then.
        applyFonts();

    }

    private void applyFonts() {
        title.setTypeface(FontUtils.getRobotoMediumFont());
        count.setTypeface(FontUtils.getRobotoRegularFont());

    }

    public void bindItem(Context context, RightMenuItem item, boolean isExpanded, int groupPosition) {

        try {
            // Only the first group shows the "Compare" label; every other group removes it with
            // GONE.
            if(groupPosition == 0){
                compare.setVisibility(View.VISIBLE);
                compare.setText("Compare");
                compare.setTypeface(FontUtils.getRobotoMediumFont());
            }else{
                compare.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        title.setText(item.categoryName);
        // A count of 3 shows as "(3)", and a count of zero or below hides the view.
        if (item.count > 0) {
            count.setText("(" + item.count + ")");
            count.setVisibility(View.VISIBLE);
        }else{
            count.setVisibility(View.GONE);
        }

        // Shows an up arrow for an expanded group and a down arrow for a collapsed one.
        if(isExpanded)
            rightDrawerIcon.setImageResource(R.drawable.up_grey_arrow);
        else
            rightDrawerIcon.setImageResource(R.drawable.down_hollow_grey_arrow);

    }

}
