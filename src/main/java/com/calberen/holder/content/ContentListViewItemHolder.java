/*
 * Binds a ContentHeaderItem to a list row: a thumbnail through PicassoUtils, the formatted title,
 * "By" plus the author, the date, and a share button that passes the title and web URL to
 * ShareUtils. createTransitionBundle works like the one in ContentHeaderItemViewHolder but shares
 * imageView instead. bindItem does not call it and sets no click on the row.
 */
package com.calberen.holder.content;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.service.TransitionExtras;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.image.PicassoUtils;

public class ContentListViewItemHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.imageView)
    ImageView imageView;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.shareContainer)
    LinearLayout bShare;

    @InjectView(R.id.author)
    TextView author;

    @InjectView(R.id.date)
    TextView date;

    public ContentListViewItemHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        // setupFonts needs the fields that injection fills, so this order matters.
        setupFonts();
    }

    private void setupFonts() {
        title.setTypeface(FontUtils.getRobotoRegularFont());
        author.setTypeface(FontUtils.getRobotoMediumFont());
        date.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * Returns null below Lollipop, and for a null item or one not material-design ready. Otherwise
     * the shown drawable goes under "image" and the item under "content" in the activity's
     * TransitionExtras, and imageView is shared as "image".
     */
    public Bundle createTransitionBundle(NMobFragmentActivity activity, ContentHeaderItem item) {
        Bundle bundle = null;
        if (AppUtils.isLolipopAndAbove() && item != null && item.isMaterialDesignReady()) {
            TransitionExtras te = activity.getTransitionExtras();
            te.put("image", imageView.getDrawable());
            te.put("content", item);
            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image").toBundle();
        }

        return bundle;
    }

    /**
     * The item must be non-null, since it is dereferenced at once with no check.
     */
    public void bindItem(final Context context, final ContentHeaderItem item) {
        // share visibility
        bShare.setVisibility(StringUtils.isNotEmpty(item.getWebUrl()) ? View.VISIBLE : View.GONE);

        // The listener is set even when the share container is hidden; it reads the item captured
        // at this bind.
        bShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.share(context, StringUtils.formatSpecialChars(item.getHeaderItemTitle()).toString(), item.getWebUrl());
            }
        });

        // image
        PicassoUtils.getInstance().loadOptimizedImage(imageView, item.getThumbImageUrl());
        // The title is set when present and cleared otherwise.
        if (item.getHeaderItemTitle() != null) {
            title.setText(StringUtils.formatSpecialChars(item.getHeaderItemTitle()));
        } else {
            title.setText("");
        }
        // An author X shows as "By X", and a null or empty author hides the view; the date follows
        // the same rule without a prefix.
        if (StringUtils.isNotEmpty(item.getAuthorName())) {
            author.setVisibility(View.VISIBLE);
            author.setText("By " + item.getAuthorName());
        } else {
            author.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(item.getDate())) {
            date.setVisibility(View.VISIBLE);
            date.setText(item.getDate());
        } else {
            date.setVisibility(View.GONE);
        }
    }
}
