/*
 * Renders the poll variant of a feed slider card, either as a ballot of radio buttons or as result
 * rows, and keeps cards for the same feed in step. bind marks ended polls and calls renderPoll,
 * which rebuilds the poll container on every call. A vote changes the shared Poll object,
 * re-renders, starts a PollVoteTask on a thread pool and posts a PollOptionSelectedEvent on the
 * app bus. Holders subscribe only while attached, and onPollOptionSelected applies a vote made on
 * another card for the same feed and poll.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.polls.PollOptionSelectedEvent;
import com.calberen.feeds.poll.PollVoteTask;
import com.calberen.holder.feed.polls.PollResultItemHolder;
import com.calberen.response.feeds.Poll;
import com.calberen.response.feeds.PollOption;
import com.calberen.response.feeds.polls.PollOptionSelectedResponse;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.auth.AuthService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.squareup.otto.Subscribe;

public class FeedSliderPollHolder extends FeedSliderBaseHolder {

    @InjectView(R.id.ll_poll_container)
    LinearLayout llPollContainer;
    @InjectView(R.id.poll_img)
    ImageView pollImg;
    @InjectView(R.id.vote_now_btn)
    LinearLayout voteNowBtn;
    @InjectView(R.id.more_options)
    ImageView moreOptions;

    /** The card hears votes cast elsewhere while it is on screen. */
    public FeedSliderPollHolder(View itemView) {
        super(itemView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AppBus.getInstance().register(FeedSliderPollHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                AppBus.getInstance().unregister(FeedSliderPollHolder.this);
            }
        });
    }



    /**
     * Does nothing when the container is null, as after the injector's reset. moreOptions is
     * hidden and the container emptied first, so each render starts clean.
     */
    private void renderPoll(final Poll poll) {
        if(llPollContainer != null) {
            moreOptions.setVisibility(View.GONE);
            llPollContainer.removeAllViews();
            // Show results once an option is selected or the poll has ended
            if((poll.getSelectedOptionId() != null && poll.getSelectedOptionId() > 0) || (poll.getEndTime() != null && poll.getEndTime() < System.currentTimeMillis())) {
                voteNowBtn.setVisibility(View.GONE);
                if(poll.getOptions() != null && poll.getOptions().size() > 0) {
                    // A first pass sums all votes and finds the highest count, since every row
                    // needs both. Example: counts 3, 5 and 2 give totalPoll 10 and maxPoll 5, so
                    // only the second row is marked as leading; tied counts mark each tied row.
                    int totalPoll = 0;
                    int maxPoll = 0;
                    for(PollOption option : poll.getOptions()) {
                        totalPoll = totalPoll + option.getPolls();
                        maxPoll = Math.max(maxPoll, option.getPolls());
                    }
                    int i = 0;
                    for(PollOption option : poll.getOptions()) {
                        boolean isSelected = false;
                        boolean isMax = false;
                        if(poll.getSelectedOptionId() != null && poll.getSelectedOptionId() == option.getId()) {
                            isSelected = true;
                        }
                        if(option.getPolls() == maxPoll) {
                            isMax = true;
                        }

                        View root = LayoutInflater.from(context).inflate(R.layout.poll_result_item_layout, llPollContainer, false);
                        PollResultItemHolder pollResultItemHolder = new PollResultItemHolder(root);
                        pollResultItemHolder.bindOption(option, totalPoll, isSelected, isMax);
                        llPollContainer.addView(root);
                        // Only the first two options are shown in the slider
                        if(poll.getOptions().size() > 2 && i==1) {
                            // With three or more options, the loop stops after the second row (i
                            // is 1). The totals still include the hidden options, and the return
                            // ends renderPoll.
                            moreOptions.setVisibility(View.VISIBLE);
                            return;
                        }
                        i++;
                    }
                }
            } else {
                if(poll.getOptions() != null && poll.getOptions().size() > 0) {
                    final RadioGroup radioGroup = new RadioGroup(context);
                    RadioButton radioBtn;
                    for(int i=0; i<poll.getOptions().size(); i++) {
                        radioBtn = (RadioButton) LayoutInflater.from(context).inflate(R.layout.poll_option_item_layout, radioGroup, false);
                        radioBtn.setText(StringUtils.formatSpecialChars(poll.getOptions().get(i).getOptionText()));
                        radioBtn.setTypeface(FontUtils.getRobotoRegularFont());
                        // Using the option id as the view id lets getCheckedRadioButtonId return
                        // the chosen option's id directly, so option ids must be distinct within a
                        // poll.
                        radioBtn.setId(poll.getOptions().get(i).getId());
                        radioGroup.addView(radioBtn);
                        // As with the result rows, at most two options become radio buttons; with
                        // three or more, the more-options indicator appears.
                        if(poll.getOptions().size() > 2 && i==1) {
                            moreOptions.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    llPollContainer.addView(radioGroup);
                    voteNowBtn.setVisibility(View.VISIBLE);


                    voteNowBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A positive customer id counts as logged in here. Without a checked
                            // option, the click does nothing.
                            if(AppUtils.getCustomerId()>0) {
                                if(radioGroup.getCheckedRadioButtonId() == View.NO_ID) {
                                    return;
                                }
                                // The selection is stored before re-rendering, which moves
                                // renderPoll into its result branch. It is also stored before
                                // posting, so this holder's own bus handler sees a selection and
                                // ignores the event.
                                poll.setSelectedOptionId((long)radioGroup.getCheckedRadioButtonId());

                                for(PollOption option : poll.getOptions()) {
                                    if(radioGroup.getCheckedRadioButtonId() == option.getId()) {
                                        // A chosen option's count is raised only from zero to one,
                                        // so a picked option with no votes shows one vote; a count
                                        // of 4 stays 4.
                                        if(option.getPolls() == 0) {
                                            option.setPolls(option.getPolls() + 1);
                                        }
                                    }
                                }
                                renderPoll(poll);
                                // renderPoll has removed radioGroup from the container, but the
                                // group keeps its checked id, so the vote task and the event read
                                // the same option id.
                                new PollVoteTask(context, poll.getId(), radioGroup.getCheckedRadioButtonId()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                                AppBus.getInstance().post(new PollOptionSelectedEvent(feedItem.getFeedId(), new PollOptionSelectedResponse(poll.getId(), (long)radioGroup.getCheckedRadioButtonId())));
                            } else {
                                // Retry the vote once the user has logged in
                                (ServiceLocator.getInstance().getService(AuthService.class)).setPostLoginAction(new Runnable() {
                                    @Override
                                    public void run() {
                                       if(voteNowBtn != null) {
                                           voteNowBtn.callOnClick();
                                       }
                                    }
                                });

                                ActivityUtils.loadActivityByTypeWithAnimation(38, null, null, context);
                            }
                        }
                    });
                }


            }


        }
    }

    @Override
    public void bind(Context context, FeedHeaderItem item) {
        super.bind(context, item);
        // context is stored on the holder because renderPoll and its listeners inflate views and
        // start the vote task with it.
        this.context = context;
        if(item != null) {

            if(item.getMediaSet() != null && item.getMediaSet().size() > 0) {
                pollImg.setVisibility(View.GONE);
            } else {
                pollImg.setVisibility(View.GONE);
            }

            Poll poll = item.getPoll();
            if(poll != null) {
                // An ended poll shows the Poll ended label. renderPoll applies the same end-time
                // test to show results instead of the ballot.
                if(poll.getEndTime() != null && poll.getEndTime() < System.currentTimeMillis()) {
                    feedState.setVisibility(View.VISIBLE);
                    feedState.setText("Poll ended");
                } else {
                    feedState.setVisibility(View.GONE);
                }

                renderPoll(poll);
            }
        }

    }


    @Subscribe
    public void onPollOptionSelected(PollOptionSelectedEvent event) {
        // The event is applied only when it names this card's feed and poll and the local poll has
        // no selection yet. A card that already has a selection, including the card that posted
        // the event, keeps its own state.
        if(event != null && event.getFeedId() != null && feedItem != null
                && event.getFeedId().equals(feedItem.getFeedId())
                && event.getPollOptionSelectedResponse() != null && feedItem.getPoll() != null
                && event.getPollOptionSelectedResponse().getPollId() == feedItem.getPoll().getId()
                && (feedItem.getPoll().getSelectedOptionId() == null || feedItem.getPoll().getSelectedOptionId() == 0)) {

            feedItem.getPoll().setSelectedOptionId(event.getPollOptionSelectedResponse().getPollOptionSelectedId());

            // The same zero-to-one bump as a local vote keeps the counts alike across cards
            // showing this poll.
            for(PollOption option : feedItem.getPoll().getOptions()) {
                if(event.getPollOptionSelectedResponse().getPollOptionSelectedId() == option.getId()) {
                    if(option.getPolls() == 0) {
                        option.setPolls(option.getPolls() + 1);
                    }
                }
            }

            renderPoll(feedItem.getPoll());

        }
    }

}
