/*
 * Shows one poll feed item: an optional image, an "ended" label, and either radio options with a
 * vote button or a list of results. bind fills the views from the header item and passes the poll
 * to renderPollState, which shows results when an option is already selected or the end time has
 * passed, and radio buttons otherwise. A vote click goes through submitVote, which records the
 * choice on the poll, redraws as results, starts a PollVoteTask and posts a
 * PollOptionSelectedEvent on the app bus. The holder listens on that bus while its view is
 * attached, so a holder showing the same feed and poll copies the selection.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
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
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class FeedPollHolder extends FeedBaseHolder {


    /**
     * These fields are set by FeedPollHolder$$ViewInjector, which casts each looked-up view to the
     * declared type.
     */
    @InjectView(R.id.llPollContainer)
    LinearLayout llPollContainer;
    @InjectView(R.id.pollImg)
    ImageView pollImg;
    @InjectView(R.id.voteNowBtn)
    LinearLayout voteNowBtn;
    @InjectView(R.id.voteNowBtnTv)
    TextView voteNowBtnTv;
    @InjectView(R.id.pollImgContainer)
    LinearLayout pollImgContainer;

    /**
     * Keeps register and unregister calls on the bus paired as the view is attached and detached
     * repeatedly.
     */
    private boolean busRegistered;


    public FeedPollHolder(View convertView) {
        super(convertView);
        // Registration starts at construction; the listener below drops it while the view is
        // detached and restores it when the view is attached again.
        AppBus.getInstance().register(this);
        busRegistered = true;
        convertView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!busRegistered) {
                    AppBus.getInstance().register(FeedPollHolder.this);
                    busRegistered = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (busRegistered) {
                    AppBus.getInstance().unregister(FeedPollHolder.this);
                    busRegistered = false;
                }
            }
        });
        // This needs voteNowBtnTv to be bound by the time the base constructor returns, or it
        // throws a NullPointerException.
        voteNowBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    @Override
    public void bind(Context context, FeedHeaderItem headerItem, View view) {

        super.bind(context, headerItem, view);
        // Kept for the layout inflation, radio group creation and toasts done later in
        // renderPollState and submitVote.
        this.context = context;
        if (headerItem != null) {

            // Only the first media entry is loaded; an empty or null set hides both the image and
            // its container.
            if (headerItem.getMediaSet() != null && headerItem.getMediaSet().size() > 0) {
                pollImg.setVisibility(View.VISIBLE);
                pollImgContainer.setVisibility(View.VISIBLE);

                PicassoUtils.getPicasso().load(headerItem.getMediaSet().get(0)).into(pollImg);
            } else {

                pollImgContainer.setVisibility(View.GONE);
                pollImg.setVisibility(View.GONE);
            }

            Poll poll = headerItem.getPoll();

            if (poll != null) {

                // A null end time counts as still open; otherwise the end time is compared with
                // the current time in milliseconds.
                if (poll.getEndTime() != null && poll.getEndTime() < System.currentTimeMillis()) {
                    feedState.setVisibility(View.VISIBLE);
                    feedState.setText("Poll ended");
                } else {
                    feedState.setVisibility(View.GONE);
                }
                renderPollState(poll);
            }
        }
    }

    private void renderPollState(final Poll poll) {


        // removeAllViews clears the previous render, so calling this again (after a vote or a bus
        // event) replaces the options rather than adding to them.
        if (llPollContainer != null) {
            llPollContainer.removeAllViews();

            // Results are shown when a positive option id is selected or the poll has ended; a
            // null or zero selection on an open poll shows the voting form.
            if ((poll.getSelectedOptionId() != null && poll.getSelectedOptionId() > 0)
                    || (poll.getEndTime() != null && poll.getEndTime() < System.currentTimeMillis())) {

                voteNowBtn.setVisibility(View.GONE);

                if (poll.getOptions() != null && poll.getOptions().size() > 0) {

                    // For options with 3, 5 and 2 votes, totalVotes is 10 and maxVotes is 5, so
                    // only the second option is top; if all counts are 0, every option is top.
                    int totalVotes = 0;
                    int maxVotes = 0;

                    for (PollOption option : poll.getOptions()) {
                        totalVotes += option.getPolls();
                        maxVotes = Math.max(maxVotes, option.getPolls());
                    }

                    for (PollOption option : poll.getOptions()) {
                        // Compares the boxed selected id with the option id to mark the chosen
                        // row.
                        boolean optionSelected = (poll.getSelectedOptionId() != null && poll.getSelectedOptionId() == option.getId());
                        boolean topOption = (option.getPolls() == maxVotes);

                        // Inflated with the container as parent but not attached, so layout params
                        // apply and addView below attaches it once.
                        final View pollOptionView = LayoutInflater.from(
                                context).inflate(R.layout.poll_result_item_basic, llPollContainer, false);

                        PollResultItemHolder holder = new PollResultItemHolder(pollOptionView);
                        holder.bindOption(option, totalVotes, optionSelected, topOption);

                        llPollContainer.addView(pollOptionView);
                    }
                }


            } else {


                if (poll.getOptions() != null && poll.getOptions().size() > 0) {
                    // A new RadioGroup is made on each render, so no checked state carries over
                    // from an earlier bind.
                    final RadioGroup radioGroup = new RadioGroup(context);
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int id) {
                            // stays at the option count when no option has this id
                            int selectedOptionIndex = poll.getOptions().size();

                            // Radio button ids are the option ids (see setId below), so the
                            // checked id is matched against option ids to find its position.
                            for (int i = 0; i < poll.getOptions().size(); i++) {

                                if (poll.getOptions().get(i).getId() == id) {
                                    selectedOptionIndex = i;
                                    break;
                                }

                            }


                            // Failures in either tracker are swallowed so that analytics cannot
                            // interrupt selecting an option; the label index is one-based.
                            try {

                                EventTracker.trackEvent(getSourceName(), "feedPolloption", buildAnalyticsLabel(
                                        selectedOptionIndex + 1, poll.getOptions() != null ? poll.getOptions().size() : 0), 1);

                            } catch (Exception ignored) {
                            }

                            try {

                                Map<String, String> eventData = new HashMap<String, String>();

                                eventData.put("action", "feedPolloption");
                                eventData.put("label", buildAnalyticsLabel(
                                        selectedOptionIndex + 1, poll.getOptions() != null ? poll.getOptions().size() : 0));

                                AnalyticsTracker.logEvent(getSourceName(), eventData);

                            } catch (Exception ignored) {
                            }

                        }
                    });
                    for (int i = 0; i < poll.getOptions().size(); i++) {

                        RadioButton radioButton = (RadioButton) LayoutInflater.from(
                                context).inflate(R.layout.poll_option_item, radioGroup, false);
                        radioButton.setText(StringUtils.formatSpecialChars(poll.getOptions().get(i).getOptionText()));
                        radioButton.setTypeface(FontUtils.getRobotoRegularFont());
                        // The long option id is cast to int and becomes the button's view id,
                        // which submitVote and onCheckedChanged read back.
                        radioButton.setId((int) poll.getOptions().get(i).getId());
                        radioGroup.addView(radioButton);

                    }

                    llPollContainer.addView(radioGroup);
                    voteNowBtn.setVisibility(View.VISIBLE);
                    voteNowBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // With the server flag set, a vote is sent only when the customer id
                            // is positive; otherwise applyFonts runs.
                            if (ServerVariableUtils.serverVariableResponse.pollForcedLogin) {
                                int customerId = AppUtils.getCustomerId();


                                if (customerId > 0) {

                                    submitVote(poll, radioGroup);
                                } else {
                                    applyFonts();
                                }
                            } else {

                                submitVote(poll, radioGroup);
                            }

                        }
                    });
                }

            }
        }
    }

    private void applyFonts() {

        // clicks the vote button again when the auth service runs this callback
        (ServiceLocator.getInstance().getService(AuthService.class)).setPendingAction(new Runnable() {
            @Override
            public void run() {

                if (voteNowBtn != null) {
                    voteNowBtn.callOnClick();
                }
            }
        });

        ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, context);
    }

    /**
     * Only one option is taken, the checked radio button; RadioGroup reports -1 when nothing is
     * checked, which fails the positive-id check and shows the toast.
     */
    private void submitVote(Poll poll, RadioGroup radioGroup) {

        if (radioGroup.getCheckedRadioButtonId() > 0) {


            // Setting the selected id before renderPollState makes the redraw take the results
            // branch.
            poll.setSelectedOptionId((long) radioGroup.getCheckedRadioButtonId());
            // Counts the options before the checked one; for a match at the third option it ends
            // at 2, so the label index is 3.
            int selectedOption = 0;

            for (PollOption option : poll.getOptions()) {

                if (radioGroup.getCheckedRadioButtonId() == option.getId()) {
                    // The chosen option's count is raised only from zero, so it shows at least one
                    // vote in the results.
                    if (option.getPolls() == 0) {
                        option.setPolls(option.getPolls() + 1);
                    }
                    break;
                } else {
                    selectedOption += 1;
                }
            }

            renderPollState(poll);

            // The vote request runs on the shared thread pool executor, after the local redraw.
            new PollVoteTask(context, poll.getId(), radioGroup.getCheckedRadioButtonId()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

            // This holder is registered on the bus and receives its own event, but
            // onPollOptionSelected skips it because the selected id is already set.
            AppBus.getInstance().post(new PollOptionSelectedEvent(headerItem.getFeedId(),
                    new PollOptionSelectedResponse(poll.getId(), (long) radioGroup.getCheckedRadioButtonId())));

            // As in onCheckedChanged, each tracker call is wrapped so its failure cannot interrupt
            // the vote.
            try {

                EventTracker.trackEvent(getSourceName(), "feedPollVotebutton", buildAnalyticsLabel(
                        selectedOption + 1, poll.getOptions() != null ? poll.getOptions().size() : 0), 1);

            } catch (Exception ignored) {
            }

            try {

                Map<String, String> eventData = new HashMap<String, String>();

                eventData.put("action", "feedPollVotebutton");
                eventData.put("label", buildAnalyticsLabel(
                        selectedOption + 1, poll.getOptions() != null ? poll.getOptions().size() : 0));

                AnalyticsTracker.logEvent(getSourceName(), eventData);

            } catch (Exception ignored) {
            }
        } else {
            if (context != null)
                Toast.makeText(context, "Please select atleast one option", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With a tracking label T, 4 options and selected index 2, the result is "T:4:2:" followed by
     * EventTracker's label suffix.
     */
    private String buildAnalyticsLabel(int selectedOptionIndex, int totalOptions) {
        StringBuilder labelBuilder = new StringBuilder();

        labelBuilder.append(super.getTrackingLabel()).append(":")
                .append(totalOptions).append(":").append(selectedOptionIndex)
                .append(":").append(EventTracker.getLabelSuffix());

        return labelBuilder.toString();
    }

    /**
     * Otto calls this on each registered holder for every PollOptionSelectedEvent posted,
     * including the ones this holder posts itself.
     */
    @Subscribe
    public void onPollOptionSelected(PollOptionSelectedEvent pollOptionSelectedEvent) {

        // Applies only when the event's feed id equals this item's and its poll id equals this
        // poll's; null parts on either side make it ignore the event.
        if (pollOptionSelectedEvent != null && pollOptionSelectedEvent.getFeedId() != null
                && headerItem != null && pollOptionSelectedEvent.getFeedId().equals(headerItem.getFeedId())
                && pollOptionSelectedEvent.getPollOptionSelectedResponse() != null && headerItem.getPoll() != null
                && pollOptionSelectedEvent.getPollOptionSelectedResponse().getPollId() == headerItem.getPoll().getId()) {
            // A poll that already has a selection is left unchanged, so a repeated event raises no
            // count a second time.
            if (headerItem.getPoll().getSelectedOptionId() == null || headerItem.getPoll().getSelectedOptionId() == 0) {
                headerItem.getPoll().setSelectedOptionId(pollOptionSelectedEvent.getPollOptionSelectedResponse().getPollOptionSelectedId());

                for (PollOption option : headerItem.getPoll().getOptions()) {

                    if (pollOptionSelectedEvent.getPollOptionSelectedResponse().getPollOptionSelectedId() == option.getId()) {
                        if (option.getPolls() == 0) {
                            option.setPolls(option.getPolls() + 1);
                        }
                    }
                }

                renderPollState(headerItem.getPoll());
            }
        }

    }

}
