/*
 * Renders one poll option's result row. It shows the option name, its share of voters as a
 * whole-number percentage in both text and a progress bar, a distinct bar drawable for the
 * most-voted option, and a marker image when wasUserVoted is set. The constructor injects the
 * views and sets the fonts; bindOption is called for each option with the poll's total voter
 * count.
 */
package com.calberen.holder.feed.polls;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.response.feeds.PollOption;
import com.calberen.utils.FontUtils;

public class PollResultItemHolder {

    @InjectView(R.id.tv_vote_percentage)
    TextView votePercentText;

    @InjectView(R.id.iv_vote_percentage)
    ProgressBar votePercentProgress;

    @InjectView(R.id.tv_option_name)
    TextView optionName;

    @InjectView(R.id.iv_poll_selected_img)
    ImageView pollSelectedImg;

    public PollResultItemHolder(View view) {

        ButterKnife.inject(this, view);
        setupTypefaces();
    }

    private void setupTypefaces() {

        votePercentText.setTypeface(FontUtils.getRobotoRegularFont());
        optionName.setTypeface(FontUtils.getRobotoRegularFont());

    }

    public void bindOption(PollOption option, int pollUserCount, boolean wasUserVoted, boolean isMostVoted){
        if(option != null){
            int percentage;

            // A total of zero or less is treated as 1, so the division below never divides by
            // zero.
            if(pollUserCount <= 0){
                pollUserCount = 1;
            }

            if(wasUserVoted){
                // This writes back to the PollOption, so the stored object itself now records at
                // least one vote.
                if(option.getPolls() == 0)
                    option.setPolls(1);
            }
            
            // Integer arithmetic truncates: 2 votes out of 3 gives 200 / 3 = 66, shown as "66%".
            percentage = option.getPolls() * 100 / pollUserCount;
            votePercentText.setText(percentage   + "%");
            votePercentProgress.setProgress(percentage);
            optionName.setText(option.getOptionText());
            
            // The drawable is swapped on every bind, so a reused row drops the highlight when it
            // shows a non-top option.
            if(isMostVoted){
                votePercentProgress.setProgressDrawable(NmobApplication.instance.getResources().getDrawable(R.drawable.poll_progress_bg_highest));
            } else {
                votePercentProgress.setProgressDrawable(NmobApplication.instance.getResources().getDrawable(R.drawable.poll_progress_bg));
            }

            if(wasUserVoted){
                pollSelectedImg.setVisibility(View.VISIBLE);
            } else {
                pollSelectedImg.setVisibility(View.GONE);
            }
        }
    }
}
