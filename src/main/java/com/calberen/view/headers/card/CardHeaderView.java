/*
 * Builds the card header: it inflates a layout holding a view pager, sets the pager's height by
 * description length and fills it with a fragment-manager adapter over the header's items. The
 * constructor stores the header and runs populate at once, so rootView is ready before
 * getHeaderView returns it. Without an inflater or a header, rootView stays null.
 */
package com.calberen.view.headers.card;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.headers.CardHeaderAdapter;
import com.calberen.response.page.header.CardHeader;
import com.calberen.response.page.header.item.CardHeaderItem;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.card.base.CardHeaderBase;

public class CardHeaderView extends CardHeaderBase {

    @InjectView(R.id.slider_pager)
    ViewPager sliderList;
    private View rootView = null;
    private CardHeader header = null;
    private boolean compact = false;

    public CardHeaderView(Context context, ViewGroup parent, CardHeader header, boolean compact) {
        super(context);
        this.header = header;
        this.compact = compact;
        populate(parent);
    }

    /**
     * The inflated view gets layout params generated by parent, so parent must give
     * LinearLayout.LayoutParams for the product-theme cast; with a null parent those params are
     * null.
     */
    private void populate(ViewGroup parent) {
        if (getInflater() != null && header != null) {
            LayoutInflater inflater = getInflater();
            rootView = inflater.inflate(R.layout.view_header_card, parent, false);
            // Binding must follow inflation because it fills sliderList from rootView.
            ButterKnife.inject(this, rootView);
            if (header.isProductTheme()) {
                LinearLayout.LayoutParams containerLlp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
                int top = (int) DensityUtils.dpToPx(16, getContext());
                containerLlp.topMargin = top;
            }
            if (AppCollectionUtils.isNotEmpty(header.getHeaderItems())) {
                // Gives each pager its own id so that pagers inflated from the same layout do not
                // share one id.
                sliderList.setId(AppUtils.generateRandomInteger());
                // Taller slider when any card has a description longer than 40 characters
                boolean hasLongDescription = false;
                for (CardHeaderItem item : header.getHeaderItems()) {
                    if (item != null && StringUtils.isNotEmpty(item.getShortDesc())) {
                        // Length is counted after formatSpecialChars, and null items or empty
                        // descriptions are skipped. Example: one card at 41 characters gives 77
                        // dp, while cards all at 40 or fewer give 65 dp.
                        if (StringUtils.formatSpecialChars(item.getShortDesc()).length() > 40) {
                            hasLongDescription = true;
                            break;
                        }
                    }
                }
                if (hasLongDescription) {
                    sliderList.getLayoutParams().height = (int) DensityUtils.dpToPx(77, getContext());
                } else {
                    sliderList.getLayoutParams().height = (int) DensityUtils.dpToPx(65, getContext());
                }
                // The context must be an NMobFragmentActivity for this cast. The flag is passed to
                // the adapter before the pager receives it.
                CardHeaderAdapter adapter = new CardHeaderAdapter(((NMobFragmentActivity) getContext()).getSupportFragmentManager(), header.getHeaderItems(), header.getViewType());
                adapter.setHasLongDescription(hasLongDescription);
                sliderList.setAdapter(adapter);
            }
        }
    }

    @Override
    public View getHeaderView() {
        return rootView;
    }

}
