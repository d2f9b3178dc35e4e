/*
 * Renders one content header item: it chooses a layout from the view type and the item's position,
 * binds its views, and fills in the title, an author-and-date line, a thumbnail, an optional
 * expert rating and a divider. ContentHeaderView creates one per item and adds the result of
 * getHeaderView to its container. It calls buildTransitionBundle when a click opens an item with a
 * shared-image transition. Binding happens once, from the constructor, so getHeaderView is null
 * when the inflater or item is missing or the view type has no layout.
 */
package com.calberen.view.headers.content;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.headers.content.base.BaseContentHeaderView;
import com.squareup.picasso.Picasso;

public class ContentItemView extends BaseContentHeaderView {
    @InjectView(R.id.content_item_title)
    TextView contentItemTitle;
    @InjectView(R.id.content_item_desc)
    TextView contentItemDesc;
    @InjectView(R.id.content_image)
    ImageView contentImage;
    @InjectView(R.id.content_divider)
    View contentDivider;
    /**
     * Optional views are null in layouts without a rating block.
     */
    @Optional
    @InjectView(R.id.rating_container)
    LinearLayout ratingContainer;
    @Optional
    @InjectView(R.id.content_rating)
    TextView contentRating;

    private
    View rootView = null;

    private ContentHeaderItem headerItem = null;
    /**
     * Position of this item among its siblings; together with itemCount it drives the first-item
     * layout and the last-item divider.
     */
    private int itemIndex = -1;
    private int itemCount = -1;
    private int viewType = -1;
    public ContentItemView(Context context, ViewGroup parent, ContentHeaderItem headerItem, int itemIndex, int itemCount, int viewType) {
        super(context);
        this.headerItem = headerItem;
        this.itemIndex = itemIndex;
        this.itemCount = itemCount;
        this.viewType = viewType;
        bindView(parent);
    }

    // Layout resource for the given view type; the first item of type 1 gets its own layout
    private int getLayoutForViewType(int viewType) {
        // Type 1 gives index 0 a layout of its own, and later items get the layout that type 6
        // also uses; type 2 has a separate one; anything else yields 0, meaning no view.
        if (viewType == 1) {
            if (itemIndex == 0) {
                return 2131427464;
            }
            return 2131427469;
        } else if (viewType == 2) {
            return 2131427475;
        } else if (viewType == 6) {
            return 2131427469;
        }
        return 0;
    }

    private void bindView(ViewGroup parent) {
        if (getInflater() != null && headerItem != null) {
            int layoutId = getLayoutForViewType(viewType);
            if (layoutId < 1) {
                return;
            }
            rootView = getInflater().inflate(layoutId, parent, false);
            ButterKnife.inject(this, rootView);

            contentItemTitle.setTypeface(FontUtils.getRobotoRegularFont());
            contentItemDesc.setTypeface(FontUtils.getRobotoRegularFont());
            if (contentRating != null) {
                contentRating.setTypeface(FontUtils.getRobotoRegularFont());
            }
            contentItemTitle.setText(StringUtils.formatSpecialChars(headerItem.getHeaderItemTitle()));

            // Builds the author, the date, or author | date; stays null when both are blank, which
            // leaves the description untouched.
            String itemDesc = null;

            if (headerItem.getAuthorName() != null && !headerItem.getAuthorName().trim().isEmpty()) {
                itemDesc = headerItem.getAuthorName();
            }

            if (headerItem.getDate() != null && !headerItem.getDate().trim().isEmpty()) {
                // The separator is added only when an author came first; a date alone starts from
                // an empty string.
                itemDesc = (itemDesc != null) ? itemDesc + " | " : "";
                itemDesc += headerItem.getDate();
            }

            if (itemDesc != null) {
                SpannableString itemDescSpannable = new SpannableString(StringUtils.formatSpecialChars(itemDesc));
                // Styles author and date apart by position. With author ab and date cde, the text
                // ab | cde has length 8, and 8 - 3 - 3 = 2, so 0 to 2 gets the medium style and 2
                // to 8 the regular one. The split counts back by the trimmed date length, so it
                // relies on formatSpecialChars keeping that length.
                if (itemDesc.contains(" | ")) {
                    itemDescSpannable.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, itemDescSpannable.length() - headerItem.getDate().trim().length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    itemDescSpannable.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), itemDescSpannable.length() - headerItem.getDate().trim().length() - 3, itemDescSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (StringUtils.isNotEmpty(headerItem.getAuthorName())) {
                    itemDescSpannable.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, itemDescSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    itemDescSpannable.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, itemDescSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                contentItemDesc.setText(itemDescSpannable);
            }

            // A blank or missing URL hides the image, so the row lays out without it.
            if (headerItem.getThumbImageUrl() != null && !headerItem.getThumbImageUrl().trim().isEmpty()) {
                PicassoUtils.getPicasso();
                Picasso.with(getContext()).load(headerItem.getThumbImageUrl()).into(contentImage);
            } else {
                contentImage.setVisibility(View.GONE);
            }

            if (ratingContainer != null) {
                // A rating above zero shows the container with the number as text; zero or below
                // hides it, and contentRating is read only when the container exists.
                if (headerItem.getExpertRating() > 0.0) {
                    ratingContainer.setVisibility(View.VISIBLE);
                    contentRating.setText(headerItem.getExpertRating() + "");
                } else {
                    ratingContainer.setVisibility(View.GONE);
                }
            }

            // Types 1 and 6 show a divider under every item but the last: with itemCount 3,
            // indexes 0 and 1 show it and index 2 hides it. Other types never show it.
            if (viewType == 1) {
                if (itemIndex == itemCount - 1) {
                    contentDivider.setVisibility(View.GONE);
                } else {
                    contentDivider.setVisibility(View.VISIBLE);
                }
            } else if (viewType == 6) {
                if (itemIndex == itemCount - 1) {
                    contentDivider.setVisibility(View.GONE);
                } else {
                    contentDivider.setVisibility(View.VISIBLE);
                }
            } else {
                contentDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a scene-transition bundle, with contentImage as the shared element named image, only
     * on Lollipop and above for a non-null item marked material-design ready; otherwise it returns
     * null and the caller opens the screen without a transition.
     */
    public Bundle buildTransitionBundle(NMobFragmentActivity activity, ContentHeaderItem contentHeaderItem) {
        if (AppUtils.isLolipopAndAbove() && contentHeaderItem != null && contentHeaderItem.isMaterialDesignReady())
        {
            // Keep the image and item in the activity's transition extras for the opened screen
            TransitionExtras transitionExtras = activity.getTransitionExtras();
            transitionExtras.put("image", contentImage.getDrawable());
            transitionExtras.put("content", contentHeaderItem);
            return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, contentImage, "image").toBundle();
        }
        return null;
    }
    /**
     * Null when binding stopped early.
     */
    @Override
    public View getHeaderView() {
        return rootView;
    }
}
