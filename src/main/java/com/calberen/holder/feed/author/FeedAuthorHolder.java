/*
 * Shows one author's card in a RecyclerView list. The constructor injects the six views and sets
 * their fonts once, so bind only changes text, images and visibility. Rows are recycled, so bind
 * sets GONE or VISIBLE on each optional view, which keeps an earlier author's state from showing
 * through.
 */
package com.calberen.holder.feed.author;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.feeds.author.Author;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

public class FeedAuthorHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.author_name) TextView authorName;
    @InjectView(R.id.author_desc) TextView authorDesignation;
    @InjectView(R.id.auth_summary) TextView authorDesc;
    @InjectView(R.id.auth_img) ImageView authorImg;
    @InjectView(R.id.all_posts) TextView allPostsText;
    @InjectView(R.id.cat_divider) View divider;

    public FeedAuthorHolder(View view) {
        super(view);
        // Injection must run before applyFonts, which dereferences the injected views.
        ButterKnife.inject(this, view);
        applyFonts();
    }

    private void applyFonts() {
        authorName.setTypeface(FontUtils.getRobotoMediumFont());
        authorDesignation.setTypeface(FontUtils.getRobotoRegularFont());
        authorDesc.setTypeface(FontUtils.getRobotoRegularFont());
        allPostsText.setTypeface(FontUtils.getRobotoMediumFont());

    }

    /**
     * A null author leaves the views as they are. Views hidden below with GONE are made
     * visible again when their data is present.
     */
    public void bind(Context context, Author auth) {
        if (auth != null) {
            authorName.setText(StringUtils.formatSpecialChars(auth.getName()));

            // The posts label uses the author's first name only
            if (StringUtils.isNotEmpty(auth.getName())) {
                // Trimming first keeps a leading space from producing an empty first word: " First
                // Last" gives ["First", "Last"] and the label "First's Posts". If the name is
                // empty, the label keeps whatever an earlier bind set.
                String nameArray[] = auth.getName().trim().split(" ");
                if (nameArray != null && nameArray.length > 0) {
                    allPostsText.setText(StringUtils.formatSpecialChars(nameArray[0]) + "'s Posts");
                }
            }
            // The avatar is loaded at twice the spacing_16 dimension, converted to pixels for this
            // device.
            int imageSize = context.getResources().getDimensionPixelSize(R.dimen.spacing_16);
            if (StringUtils.isNotEmpty(auth.getImgUrl())) {
                authorImg.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance()
                    .loadRoundedImage(authorImg, auth.getImgUrl(), (imageSize*2));
            } else {
                authorImg.setVisibility(View.GONE);
            }
            // Both profile views and the divider are shown when either the description or the
            // summary is present, so one of them can show empty text.
            if (auth.getProfile() != null && (StringUtils.isNotEmpty(auth.getProfile().getAuthorDesc()) ||
                                                    StringUtils.isNotEmpty(auth.getProfile().getSummary()))) {
                authorDesignation.setVisibility(View.VISIBLE);
                authorDesc.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                // The designation view gets the profile summary, while the description view gets
                // the author description.
                authorDesignation.setText(StringUtils.formatSpecialChars(auth.getProfile().getSummary()));
                authorDesc.setText(StringUtils.formatSpecialChars(auth.getProfile().getAuthorDesc()));
            } else {
                authorDesignation.setVisibility(View.GONE);
                authorDesc.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
    }
}
