/*
 * Fills a placeholder row that stands in for missing comments on a feed or missing replies on a
 * comment. Both bind methods set the message and make the whole row tappable, opening the same
 * activity type with the ids of what was bound. The font is set once in the constructor.
 */
package com.calberen.holder.feed.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.empty_view_text)
    TextView emptyViewTv;

    public EmptyViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
        emptyViewTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * Sets the empty-comments text; a tap opens the activity type 57 screen for this feed, passing
     * the feed id as a string.
     */
    public void bindFeed(final Context context, final Feed feed) {
        // A null feed leaves the text and click listener from whatever this recycled row showed
        // before.
        if (feed != null) {
            emptyViewTv.setText(R.string.empty_comments_text);
            // The listener is on itemView, so a tap anywhere in the row counts, not only a tap on
            // the text.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (feed != null) {
                        ActivityUtils.loadActivityByTypeWithAnimation(57,
                                Long.toString(feed.getFeedId()), null, context);
                    }
                }
            });
        }
    }

    /**
     * Works like bindFeed but shows the replies message. The tap passes the comment's feed id and
     * its own comment id, both as decimal strings, instead of only a feed id. A null comment
     * changes nothing.
     */
    public void bindComment(final Context context, final CommentDto comment) {
        if (comment != null) {
            emptyViewTv.setText(R.string.empty_replies_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment != null) {
                        ActivityUtils.loadActivityByTypeWithAnimation(57,
                                Long.toString(comment.getFeedId()), Long.toString(comment.getCommentId()), context);
                    }
                }
            });
        }
    }
}
