/*
 * Renders a question's header and action bar: an avatar chosen from an image, the first letter of
 * the name, or nothing; an "Asked By" line; a time line; and buttons to follow, share and add an
 * answer. viewMode decides the layout: DETAILED shows the follow and share buttons and a plain "No
 * answer yet" label, while other modes hide them and turn the no-answer view into a follow button.
 * setViewMode must run before bindQuestion, because the mode is read only while binding. Click
 * handlers start a task or an activity, the follow handler also posts a FollowQuestionEvent, and
 * each then records analytics, ignoring analytics errors.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.event.AppBus;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.response.qna.Question;
import com.calberen.tasks.qna.FollowQuestionTask;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

public class QuestionDetailsHolder extends BaseHolder {


    @InjectView(R.id.author_letter_tv)
    TextView authorLetterTv;

    @InjectView(R.id.author_img)
    ImageView authorImg;

    @InjectView(R.id.question_by_tv)
    TextView questionByTv;

    @InjectView(R.id.author_time_divider)
    View authorTimeDivider;

    @InjectView(R.id.questioned_at_tv)
    TextView questionedAtTv;

    @InjectView(R.id.question_bottom_bar)
    LinearLayout questionBottomBar;

    @InjectView(R.id.no_answer_tv)
    TextView noAnswerTv;

    @InjectView(R.id.add_answer_tv)
    TextView addAnswerTv;


    @InjectView(R.id.share_btn)
    TextView shareBtn;

    @InjectView(R.id.follow_btn)
    TextView followBtn;

    /**
     * Read only inside bindQuestion, so changing it later has no effect until the next bind.
     */
    private DisplayMode viewMode=DisplayMode.DEFAULT;//default value

    public QuestionDetailsHolder(View view) {
        super(view);
        initFonts();
    }


    private void initFonts() {
        authorLetterTv.setTypeface(FontUtils.getRobotoMediumFont());
        questionByTv.setTypeface(FontUtils.getRobotoRegularFont());
        questionedAtTv.setTypeface(FontUtils.getRobotoRegularFont());
        addAnswerTv.setTypeface(FontUtils.getRobotoMediumFont());
        shareBtn.setTypeface(FontUtils.getRobotoMediumFont());
        followBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindQuestion(final Context context, final Question question) {

        // A null question returns with the views still showing the previous binding.
        if(question==null)
            return;

        authorLetterTv.setGravity(Gravity.CENTER);

        // Avatar priority: a non-empty image URL loads a rounded image sized from the author
        // letter dimension. Otherwise a non-empty name shows its first letter. Otherwise both
        // views are INVISIBLE, which keeps their space so the row does not shift.
        if (StringUtils.isNotEmpty(question.getAuthorImage())) {
            authorLetterTv.setVisibility(View.GONE);
            authorImg.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadRoundedImage(authorImg, question.getAuthorImage(), context.getResources().getDimensionPixelSize(R.dimen.answer_list_item_author_letter_size));
        } else if (StringUtils.isNotEmpty(question.getAuthorName())) {
            authorLetterTv.setVisibility(View.VISIBLE);
            authorImg.setVisibility(View.GONE);

            // The name is trimmed before its first character is taken, so "  abc" shows "a".
            authorLetterTv.setText(question.getAuthorName().trim().charAt(0) + "");

            if (StringUtils.isNotEmpty(question.getAuthorColor())) {
                try {

                    // mutate gives this view its own drawable state, so setting the colour does
                    // not change other views that load the same background resource.
                    GradientDrawable gradientDrawable=(GradientDrawable)context.getResources().getDrawable(R.drawable.background_answer_list_item_letter).mutate();
                    gradientDrawable.setColor(Color.parseColor(question.getAuthorColor()));
                    authorLetterTv.setBackgroundDrawable(gradientDrawable);

                } catch (IllegalArgumentException e) {
                    //thrown by Color.parseColor when the colour string cannot be parsed
                }
            }

        }else{
            authorLetterTv.setVisibility(View.INVISIBLE);
            authorImg.setVisibility(View.INVISIBLE);
        }


        if(StringUtils.isNotEmpty(question.getAuthorName())) {
            questionByTv.setVisibility(View.VISIBLE);
            questionByTv.setText(StringUtils.getFormattedAuthorText("Asked By ", question.getAuthorName()));
        }else{
            questionByTv.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(question.getTimeAgo())) {
            authorTimeDivider.setVisibility(View.VISIBLE);
            questionedAtTv.setVisibility(View.VISIBLE);
            questionedAtTv.setText(question.getTimeAgo());
        }else{
            authorTimeDivider.setVisibility(View.GONE);
            questionedAtTv.setVisibility(View.GONE);
        }

        // One listener serves followBtn in DETAILED mode and noAnswerTv in the other modes.
        View.OnClickListener followListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task gets the follow state from before the tap, while the event carries the
                // toggled state: followed=true posts false.
                new FollowQuestionTask(context,question.getId(),question.isFollowed()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                AppBus.getInstance().post( new FollowQuestionEvent(question,!question.isFollowed()));

                try {
                    String action="";

                    // The action is chosen from isFollowed() as read after the event is posted.
                    // true gives answer_follow and false gives answer_unfollow.
                    if(question.isFollowed())
                        action="answer_follow";
                    else
                        action="answer_unfollow";

                    // The label joins the holder label and the follower count, so label "pd" with
                    // 12 followers gives "pd:follower=12".
                    String label=getLabel() + ":"+ "follower" + "="+question.getFollowers();
                    EventTracker.trackEvent(getCategory(), action, label, 1L);
                    AnalyticsTracker.trackEvent(getCategory(), action, label);
                } catch (Exception e) {
                    // analytics failures are ignored
                }

            }
        };

        // The text is set even when the button is hidden below.
        followBtn.setText(StringUtils.getFollowText(question.isFollowed(),question.getFollowers()));

        if(viewMode==DisplayMode.DETAILED){//follow button is shown only in the detailed mode
            followBtn.setVisibility(View.VISIBLE);
            followBtn.setOnClickListener(followListener);

            // The cast assumes followBtn sits in a LinearLayout, and null layout params skip the
            // resize. Weight 0 with WRAP_CONTENT makes the button as wide as its text instead of
            // sharing the row's space.
            LinearLayout.LayoutParams linearLayoutParams= (LinearLayout.LayoutParams) followBtn.getLayoutParams();

            if(linearLayoutParams!=null){
                linearLayoutParams.weight=0;
                linearLayoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
                followBtn.setLayoutParams(linearLayoutParams);
            }

        }else{
            followBtn.setVisibility(View.GONE);
        }

        // Made visible first and hidden again only for a DETAILED question without an answer, so
        // each bind starts from a known state.
        addAnswerTv.setVisibility(View.VISIBLE);

        if(question.getPopularAnswer()!=null)
            noAnswerTv.setVisibility(View.GONE);
        else{

            noAnswerTv.setVisibility(View.VISIBLE);

            if(viewMode==DisplayMode.DETAILED)
            {//plain "no answer" text that only takes the width it needs

                addAnswerTv.setVisibility(View.GONE);

                LinearLayout.LayoutParams linearLayoutParams= (LinearLayout.LayoutParams) noAnswerTv.getLayoutParams();

                if(linearLayoutParams!=null){
                    linearLayoutParams.weight=0;
                    linearLayoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
                    noAnswerTv.setLayoutParams(linearLayoutParams);
                }

                noAnswerTv.setTypeface(FontUtils.getRobotoRegularFont());
                noAnswerTv.setText("No answer yet");
                // Clearing the listener stops a follow listener set by an earlier non-DETAILED
                // bind from firing on this label.
                noAnswerTv.setOnClickListener(null);

            }
            else
            {//the no answer view acts as the follow button
                noAnswerTv.setTypeface(FontUtils.getRobotoMediumFont());
                noAnswerTv.setOnClickListener(followListener);
                // Shows the same follow text as followBtn, so this tap target reads as a follow
                // action.
                noAnswerTv.setText(StringUtils.getFollowText(question.isFollowed(),question.getFollowers()));
            }

        }


        // Sharing needs both DETAILED mode and a non-empty share URL. The share title falls back
        // to null when no server variables are loaded.
        if (viewMode == DisplayMode.DETAILED && StringUtils.isNotEmpty(question.getShareUrl())) {
            shareBtn.setVisibility(View.VISIBLE);

            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.share(context, ServerVariableUtils.serverVariableResponse != null ? ServerVariableUtils.serverVariableResponse.questionShareTitle : null, question.getShareUrl());

                    try {
                        EventTracker.trackEvent(getCategory(), "share", getLabel(), 1L);
                        Map params = new HashMap<String, String>();
                        params.put("action", "share");
                        params.put("label", getLabel());
                        AnalyticsTracker.trackEventWithParams(getCategory(), params);
                    } catch (Exception e) {
                        // analytics failures are ignored
                    }


                }
            });
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        if (question.getPopularAnswer() != null) {
            // With an answer the label uses a fixed string resource. Otherwise a non-empty
            // server-provided call to action wins over the bundled add-answer string.
            addAnswerTv.setText(R.string.answer_exists);
        } else {
            addAnswerTv.setText(ServerVariableUtils.serverVariableResponse != null && StringUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta) ? StringUtils.formatSpecialChars(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta) : context.getResources().getString(R.string.add_answer_dynamically));
        }

        // The listener is attached on every bind, even when the view is GONE. It passes the
        // question id as text plus the question text to the opened screen.
        addAnswerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.loadActivityByType(53,
                        Long.toString(question.getId()), question.getQuestion(), null, null, context);

                try {
                    EventTracker.trackEvent(getCategory(), "question_add_answer", getLabel(), 1L);
                    Map params = new HashMap<String, String>();
                    params.put("action", "question_add_answer");
                    params.put("label", getLabel());
                    AnalyticsTracker.trackEventWithParams(getCategory(), params);
                } catch (Exception e) {
                    // analytics failures are ignored
                }


            }
        });


    }


    public void setViewMode(DisplayMode viewMode) {
        // Must be set before bindQuestion, because the holder does not rebind when the mode
        // changes.
        this.viewMode = viewMode;
    }

}
