/*
 * A RecyclerView header row for a comment list. It shows a comment or reply count and, for a feed
 * with sorting options, a tab strip of sort choices. The constructor injects the views and applies
 * fonts. bindFeed builds one tab per option, swaps each tab for a custom view, selects the flagged
 * option and then attaches the listener stored by setTabListener. setTabListener must therefore
 * run before bindFeed for sort changes to be reported. updateReplyCount serves the reply view and
 * hides the sort controls.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.FontUtils;

public class CommentHeaderHolder extends RecyclerView.ViewHolder {
    @InjectView(2131296479)
    TextView totalCommentCount;
    @InjectView(2131297292)
    TextView soryByTv;
    @InjectView(2131297281)
    TabLayout tabLayout;
    /**
     * Stays null until setTabListener is called; bindFeed attaches whatever is stored at that
     * moment.
     */
    private TabLayout.OnTabSelectedListener tabListener;

    public CommentHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        applyFonts();
    }

    private void applyFonts() {
        this.totalCommentCount.setTypeface(FontUtils.getRobotoMediumFont());
        this.soryByTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void updateReplyCount(Context context, CommentDto commentDto) {
        if (commentDto != null) {
            this.soryByTv.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
            // Counts of zero or below leave the previous text: 1 gives "1 Reply", 3 gives "3
            // Replies".
            if (commentDto.getReplies() == 1) {
                this.totalCommentCount.setText(String.valueOf(commentDto.getReplies()) + " Reply");
            } else if (commentDto.getReplies() > 1) {
                this.totalCommentCount.setText(String.valueOf(commentDto.getReplies()) + " Replies");
            }
        }
    }

    public void bindFeed(Context context, final Feed feed) {
        if (feed != null) {
            // Replaces the medium font applyFonts gave this view, so feed headers use regular
            // weight.
            this.totalCommentCount.setTypeface(FontUtils.getRobotoRegularFont());
            updateCommentCount(feed);
            if (feed.getFeedSortingOptions() != null) {
                this.soryByTv.setVisibility(View.VISIBLE);
                this.tabLayout.setVisibility(View.VISIBLE);
                // setTabsFromPagerAdapter creates tabs from getCount and labels them with
                // getPageTitle, so only those two methods shape the tabs.
                this.tabLayout.setTabsFromPagerAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return feed.getFeedSortingOptions().size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return false;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        Spannable spannable = new SpannableString(((FeedSortingOption) feed.getFeedSortingOptions().get(position)).getDisplayName());
                        // The style span covers the whole title, from 0 to its length.
                        spannable.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, spannable.length(), 33);
                        return spannable;
                    }
                });
                LayoutInflater inflater = LayoutInflater.from(context);
                for (int i = 0; i < feed.getFeedSortingOptions().size(); i++) {
                    FeedSortingOption sortingOption = (FeedSortingOption) feed.getFeedSortingOptions().get(i);
                    // Tab i matches option i, because the tabs were just created in list order.
                    TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                    // Inflated with the tab strip as parent for layout params but not attached;
                    // setCustomView attaches it.
                    View customView = inflater.inflate(2131427414, this.tabLayout, false);
                    TextView titleTextView = (TextView) customView.findViewById(16908308);
                    TextView dividerTv = (TextView) customView.findViewById(2131296576);
                    dividerTv.setTypeface(FontUtils.getRobotoMediumFont());
                    // Copies the tab text, which carries the styled title from getPageTitle.
                    titleTextView.setText(tab.getText());
                    titleTextView.setTypeface(FontUtils.getRobotoMediumFont());
                    tab.setCustomView(customView);
                    // Marking the title view selected lets its selected state show. If several
                    // options are flagged, the last one ends up selected.
                    if (sortingOption.isSelected()) {
                        tab.select();
                        titleTextView.setSelected(true);
                    }
                    // Dividers sit between tabs only. With 3 options, tabs 0 and 1 show one and
                    // tab 2 hides it.
                    if (i < feed.getFeedSortingOptions().size() - 1) {
                        dividerTv.setVisibility(View.VISIBLE);
                    } else {
                        dividerTv.setVisibility(View.GONE);
                    }
                }
                // Attached after the loop, so on a first bind the select() calls above do not
                // reach this listener.
                this.tabLayout.setOnTabSelectedListener(this.tabListener);
                return;
            }
            // A feed without sorting options hides the sort controls.
            this.soryByTv.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
        }
    }

    public void setTabListener(TabLayout.OnTabSelectedListener tabListener) {
        this.tabListener = tabListener;
    }

    public void updateCommentCount(Feed feed) {
        if (feed != null && this.totalCommentCount != null) {
            // Same rule as replies: 1 gives "1 Comment", 5 gives "5 Comments", and 0 keeps the
            // previous text.
            if (feed.getCommentCount() == 1) {
                this.totalCommentCount.setText(String.valueOf(feed.getCommentCount()) + " Comment");
            } else if (feed.getCommentCount() > 1) {
                this.totalCommentCount.setText(String.valueOf(feed.getCommentCount()) + " Comments");
            }
        }
    }
}
