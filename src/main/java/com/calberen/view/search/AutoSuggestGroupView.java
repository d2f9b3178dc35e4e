/*
 * Builds a view for one group of search suggestions: the constructor inflates a layout, binds its
 * title and list through ButterKnife, and fills the list with an AutoSuggestAdapter over the given
 * items. The type of the first item decides whether the recently title shows. A tap on an item
 * opens a screen through ActivityUtils, and recent products are also tracked as events. When the
 * group is null or empty nothing is inflated and getRootView returns null.
 */
package com.calberen.view.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.adapter.search.AutoSuggestAdapter;
import com.calberen.response.autosuggest.AutoSuggestOption;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.view.CustomExpandableGridList;

import java.util.List;

public class AutoSuggestGroupView {

    private View rootView;

    @InjectView(R.id.textView_group_title)
    TextView groupTitle;

    @InjectView(R.id.listView_suggestions)
    CustomExpandableGridList suggestionsListview;

    private Context context;

    public AutoSuggestGroupView(Context context, ViewGroup container, List<Object> listGroup, boolean isMostSearched) {
        this.context=context;
        setUpSuggestions(container,listGroup, isMostSearched);
    }

    public View getRootView() {
        return rootView;
    }


    private void setUpSuggestions(ViewGroup container, List<Object> listGroup, boolean isMostSearched) {
        if(listGroup!=null && listGroup.size()>0) {
            // With attachToRoot false, container only supplies layout parameters, and adding
            // rootView to a parent is left to the caller.
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_sync_autosuggest_group_view, container, false);
            // Injection must come before every use of groupTitle and suggestionsListview below,
            // which stay null until then.
            ButterKnife.inject(this, rootView);
            applyTitleTypeface();
            // Only the first element is checked: a list led by a BasicProductDetail counts as the
            // recent group and gets a title, and any other group shows none.
            if(listGroup.get(0) instanceof BasicProductDetail){
                groupTitle.setText(R.string.text_recently);
                groupTitle.setVisibility(View.VISIBLE);
            }else{
                groupTitle.setVisibility(View.GONE);
            }
            suggestionsListview.setNumColumns(1);
            suggestionsListview.setNumDefaultRows(-1);
            suggestionsListview.setItemPadding(R.dimen.autosuggest_option_item_padding);
            AutoSuggestAdapter autoSuggestAdapter = new AutoSuggestAdapter(context,listGroup);
            suggestionsListview.setAdapter(autoSuggestAdapter);

            suggestionsListview.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
                @Override
                public void onItemClick(int i, Object o) {
                    if(o instanceof BasicProductDetail) {
                        BasicProductDetail basicProductDetail= (BasicProductDetail) o;
                        // Recent products always pass activity type 3 and no extra parameter,
                        // while suggestion options below carry their own type and parameters.
                        ActivityUtils.loadActivityByTypeWithAnimation(3, basicProductDetail.endPoint, null, context);
                        // Tracking starts only after navigation is requested, and any exception
                        // from it is swallowed, so a tracking failure never undoes the tap. The
                        // label joins the display name and the tapped position, such as Shoes:2
                        // for the third row.
                        try {
                            EventTracker.trackEvent("autosuggest", "recentProduct", basicProductDetail.getNameToDisplay() + ":" + i, 1L);
                            AnalyticsTracker.trackEvent("autosuggest", "recentProduct", basicProductDetail.getNameToDisplay() + ":" + i);
                        }catch (Exception e){

                        }

                    }else if(o instanceof  AutoSuggestOption){
                        // Items that are neither a BasicProductDetail nor an AutoSuggestOption
                        // fall through both branches, so tapping them does nothing.
                        AutoSuggestOption autoSuggestOption=(AutoSuggestOption)o;
                        ActivityUtils.loadActivityByTypeWithAnimation(autoSuggestOption.getActivityType(), autoSuggestOption.getEndPoint(), autoSuggestOption.getTabParam(), autoSuggestOption.getExtraParam(), null, context);
                    }

                }
            });

        }
    }

    /**
     * Needs groupTitle injected, so it is called only after ButterKnife.inject.
     */
    private void applyTitleTypeface(){
        groupTitle.setTypeface(FontUtils.getRobotoMediumFont());
    }

}
