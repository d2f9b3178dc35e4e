/*
 * A RecyclerView row that shows recently compared items as a titled horizontal slider. On each
 * bind, bindSlider either collapses the row or fills it. Filling sets the title from the menu
 * item's label, hides the see-all button, and installs a new horizontal LinearLayoutManager and
 * RecentComparisonAdapter over the given items.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.adapter.compare.RecentComparisonAdapter;
import com.calberen.response.compare.saved.RecentComparisionItem;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.List;

public class RecentComparisonHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.rv_recycler_view)
    RecyclerView sliderList;

    @InjectView(R.id.slider_title)
    TextView sliderTitle;

    @InjectView(R.id.see_all_btn)
    TextView seeAllBtn;

    @InjectView(R.id.title_container)
    RelativeLayout titleContainer;

    public RecentComparisonHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bindSlider(final Context context, final MenuItem menuItem, List<RecentComparisionItem> recentComparisionItems) {

        // The row collapses when the menu item is null or AppCollectionUtils does not report the
        // list as non-empty. Height 0 together with GONE makes it take no space in the parent
        // list.
        if (menuItem == null || !AppCollectionUtils.isNotEmpty(recentComparisionItems)) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
            itemView.setVisibility(View.GONE);
            return;
        }
        // Visibility and wrap-content params are both restored because a recycled row may have
        // been collapsed by an earlier bind. Without this, a reused row would stay hidden.
        itemView.setVisibility(View.VISIBLE);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        //initialize data in the views
        sliderTitle.setText(StringUtils.formatSpecialChars(menuItem.getLabel()));
        //initialize font for the slider title
        sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
        //hide the see all button
        seeAllBtn.setVisibility(View.GONE);
        //create layout manager to manage the view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the inner list scroll sideways inside the vertically
        // scrolling parent row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sliderList.setLayoutManager(linearLayoutManager);
        //initialize and set adapter to the list
        RecentComparisonAdapter recentComparisonAdapter = new RecentComparisonAdapter(context, recentComparisionItems);
        sliderList.setAdapter(recentComparisonAdapter);
    }
}
