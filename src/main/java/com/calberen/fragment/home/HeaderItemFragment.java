/*
 * Each pager page gets its item and a cap on description lines through fragment arguments, set in
 * newInstance or withArguments and read back in onCreateView, so a recreated fragment rebuilds the
 * same page. The static bind fills any view of this layout and takes the description separately,
 * so callers can show a text other than the short description.
 */
package com.calberen.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

/**
 * One page of a header's pager (brand items, cards, content banners): the item's image, title and
 * short description in R.layout.header_item_view; a tap opens the item.
 */
public class HeaderItemFragment extends Fragment {

    public static HeaderItemFragment newInstance(BaseHeaderItem item, int descLines) {
        return withArguments(new HeaderItemFragment(), item, descLines);
    }

    /**
     * Generic so that a subclass can pass its own instance and get it back typed, with the same
     * arguments set.
     */
    protected static <F extends HeaderItemFragment> F withArguments(F fragment, BaseHeaderItem item, int descLines) {
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        args.putInt("descLines", descLines);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_item_view, container, false);
        // Requires arguments set by withArguments; a fragment built any other way has none to
        // read.
        final BaseHeaderItem item = getArguments().getParcelable("item");
        bind(view, item, item.getShortDesc());
        ((TextView) view.findViewById(R.id.item_desc)).setMaxLines(getArguments().getInt("descLines"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), null, v.getContext());
            }
        });
        return view;
    }

    /** Fills an R.layout.header_item_view with the item's image and title and the given description. */
    public static void bind(View view, BaseHeaderItem item, String desc) {
        PicassoUtils.getInstance().loadImage((ImageView) view.findViewById(R.id.item_image), item.getThumbImageUrl());
        ((TextView) view.findViewById(R.id.item_title)).setText(StringUtils.formatSpecialChars(item.getHeaderItemTitle()));
        TextView descView = (TextView) view.findViewById(R.id.item_desc);
        descView.setText(StringUtils.formatSpecialChars(desc));
        // A description that StringUtils.isNotEmpty rejects is hidden with GONE, so it takes no
        // space in the layout.
        descView.setVisibility(StringUtils.isNotEmpty(desc) ? View.VISIBLE : View.GONE);
    }
}
