/*
 * Fills one question row on a product page and wires its clicks. The constructor records the
 * layout's answer text size in pixels before anything changes it, then sets fonts. bindQuestion
 * picks one of two layouts. An answered row shows the popular answer's author, time, text, media
 * icon and owner info. In an unanswered row the answer area becomes a follow toggle and an
 * add-answer button appears. Every bound row also opens the question screen when tapped. The
 * hideDivider flag is read only while binding, so setHideDivider affects the bottom divider only
 * when it is called before bindQuestion.
 */
package com.calberen.holder.qna.product;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.event.AppBus;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.service.api.ApiService;
import com.calberen.tasks.qna.FollowQuestionTask;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductQuestionHolder extends BaseHolder {

    @InjectView(R.id.question_text_tv)
    TextView questionTextTv;

    @InjectView(R.id.answered_by_tv)
    TextView answeredByTv;

    @InjectView(R.id.divider_line)
    View divider;

    @InjectView(R.id.answered_at_tv)
    TextView answeredAtTv;

    @InjectView(R.id.content_icon)
    ImageView contentTypeImg;

    @InjectView(R.id.answer_text_tv)
    TextView answerTextTv;

    @InjectView(R.id.asked_by_tv)
    TextView askedByTv;

    @InjectView(R.id.divider2_tv)
    TextView questionAuthorTimeDivider;

    @InjectView(R.id.question_asked_at_tv)
    TextView questionedAtTv;

    @InjectView(R.id.question_list_divider)
    View questionListDivider;

    @InjectView(R.id.add_answer_tv)
    TextView addAnswerTv;

    @InjectView(R.id.question_views_tv)
    TextView questionViewsTv;

    @InjectView(R.id.owner_info_tv)
    TextView ownerInfoTv;

    /**
     * Read only in bindQuestion; it starts false, so the bottom divider shows unless
     * setHideDivider(true) was called first.
     */
    private boolean hideDivider;

    /**
     * The layout's size in pixels, captured once so the answered branch can undo the 12sp size
     * that the unanswered branch sets on the same view.
     */
    private final float defaultAnswerTextSize;

    public ProductQuestionHolder(View view) {
        super(view);
        hideDivider = false;
        // getTextSize returns pixels, which is why the restore in bindQuestion uses
        // COMPLEX_UNIT_PX; this line must run after super(view) so that answerTextTv is already
        // set.
        defaultAnswerTextSize = answerTextTv.getTextSize();
        initTypefaces();
    }

    private void initTypefaces() {
        questionTextTv.setTypeface(FontUtils.getRobotoRegularFont());
        answeredByTv.setTypeface(FontUtils.getRobotoRegularFont());
        answeredAtTv.setTypeface(FontUtils.getRobotoRegularFont());
        askedByTv.setTypeface(FontUtils.getRobotoRegularFont());
        questionedAtTv.setTypeface(FontUtils.getRobotoRegularFont());
        addAnswerTv.setTypeface(FontUtils.getRobotoMediumFont());
        ownerInfoTv.setTypeface(FontUtils.getRobotoRegularFont());
        questionViewsTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindQuestion(final Context context, final Question question) {
        // A null question leaves every view and listener as it was.
        if (question != null) {
            questionTextTv.setText(StringUtils.formatSpecialChars("Q: " + question.getQuestion()));

            // The separator view shows only when both the author and the time are present; with no
            // author it is hidden even if a time exists, while the time view depends only on
            // getTimeAgo.
            if (StringUtils.isNotEmpty(question.getAuthorName())) {
                askedByTv.setText(StringUtils.formatSpecialChars(question.getAuthorName()));
                askedByTv.setVisibility(View.VISIBLE);
                questionAuthorTimeDivider.setVisibility(StringUtils.isNotEmpty(question.getTimeAgo()) ? View.VISIBLE : View.GONE);
            } else {
                askedByTv.setVisibility(View.GONE);
                questionAuthorTimeDivider.setVisibility(View.GONE);
            }
            questionedAtTv.setVisibility(StringUtils.isNotEmpty(question.getTimeAgo()) ? View.VISIBLE : View.GONE);
            // The time text is set even when it is empty, so a hidden view never keeps text from
            // an earlier bind.
            questionedAtTv.setText(question.getTimeAgo());

            // A count of 99 or less hides the label; 100 and up shows the count in K notation
            // followed by " Views".
            if (question.getViews() >= 100) {
                questionViewsTv.setText(AppUtils.getKNotation(question.getViews()) + " Views");
                questionViewsTv.setVisibility(View.VISIBLE);
            } else {
                questionViewsTv.setVisibility(View.GONE);
            }

            if (question.getPopularAnswer() != null) {
                Answer answer = question.getPopularAnswer();
                // Same pattern as the question header: the separator needs both an author name and
                // an answer time.
                if (StringUtils.isNotEmpty(answer.getAuthorName())) {
                    answeredByTv.setVisibility(View.VISIBLE);
                    // The author name fills the question_answered_by string resource, and the
                    // result goes through special-character formatting.
                    answeredByTv.setText(StringUtils.formatSpecialChars(context.getResources().getString(R.string.question_answered_by, answer
                            .getAuthorName())));
                    divider.setVisibility(StringUtils.isNotEmpty(answer.getTimeAgo()) ? View.VISIBLE : View.GONE);
                } else {
                    answeredByTv.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
                answeredAtTv.setVisibility(StringUtils.isNotEmpty(answer.getTimeAgo()) ? View.VISIBLE : View.GONE);
                // Text is set only when a time exists; otherwise the line above has already hidden
                // the view.
                if (StringUtils.isNotEmpty(answer.getTimeAgo())) {
                    answeredAtTv.setText(answer.getTimeAgo());
                }
                // Font, size and click handling are reset here because the unanswered branch
                // changes all of them on this same view.
                answerTextTv.setTypeface(FontUtils.getRobotoRegularFont());
                answerTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultAnswerTextSize);
                answerTextTv.setOnClickListener(null);
                answerTextTv.setClickable(false);

                // An empty answer still shows the "A: " prefix on its own.
                if (StringUtils.isNotEmpty(answer.getAnswer())) {
                    answerTextTv.setText(StringUtils.formatSpecialChars("A: " + answer.getAnswer()));
                } else {
                    answerTextTv.setText("A: ");
                }

                // 0: text only, 1: photo, 2: video
                switch (answer.getDisplayContentType()) {
                    case 0:
                        contentTypeImg.setVisibility(View.GONE);
                        break;

                    case 1:
                        contentTypeImg.setVisibility(View.VISIBLE);
                        contentTypeImg.setImageResource(R.drawable.ic_camera_small);
                        break;

                    case 2:
                        contentTypeImg.setVisibility(View.VISIBLE);
                        contentTypeImg.setImageResource(R.drawable.ic_play_video);
                        break;
                    // Any value other than 0, 1 or 2 hides the icon, the same as text only.
                    default:
                        contentTypeImg.setVisibility(View.GONE);
                        break;
                }
                // An answered row never shows the add-answer button, and owner info appears only
                // when it is non-empty.
                addAnswerTv.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(answer.getOwnerInfo())) {
                    ownerInfoTv.setText(StringUtils.formatSpecialChars(answer.getOwnerInfo()));
                    ownerInfoTv.setVisibility(View.VISIBLE);
                } else {
                    ownerInfoTv.setVisibility(View.GONE);
                }
            } else {
                // For an unanswered row, every answer-detail view is hidden and the answer text is
                // restyled as a medium 12sp follow link; its text comes from the follow state and
                // the follower count.
                ownerInfoTv.setVisibility(View.GONE);
                answeredByTv.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                answeredAtTv.setVisibility(View.GONE);
                contentTypeImg.setVisibility(View.GONE);
                answerTextTv.setTypeface(FontUtils.getRobotoMediumFont());
                answerTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                answerTextTv.setText(StringUtils.getFollowText(question.isFollowed(), question.getFollowers()));

                answerTextTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The task starts on the shared pool with the current follow state, and an
                        // event carrying the flipped state is posted right after, without waiting
                        // for the task to finish.
                        new FollowQuestionTask(context, question.getId(), question.isFollowed()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        AppBus.getInstance().post(new FollowQuestionEvent(question, !question.isFollowed()));
                        try {
                            // With label "L", question id 9 and 12 followers, the tracked label is
                            // "L:qid=9:follower=12"; the action reads isFollowed at this point in
                            // the click.
                            String action = question.isFollowed() ? "answer_follow" : "answer_unfollow";
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(getLabel()).append(":").append("qid").append("=").append(question.getId())
                                    .append(":").append("follower").append("=")
                                    .append(question.getFollowers());
                            String label = stringBuilder.toString();
                            EventTracker.trackEvent(getCategory(), action, label, 1l);
                            AnalyticsTracker.logAction(getCategory(), action, label);
                        } catch (Exception e) {
                            // analytics errors are ignored
                        }
                    }
                });

                // Zero width with weight 1 makes the view take the leftover space in its
                // LinearLayout parent; the cast on the next line requires that parent type.
                answerTextTv.getLayoutParams().width = 0;
                ((LinearLayout.LayoutParams) answerTextTv.getLayoutParams()).weight = 1;
                addAnswerTv.setVisibility(View.VISIBLE);
                // A non-empty call-to-action from the server variables replaces the
                // add_your_answer string resource.
                addAnswerTv.setText(StringUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta) ? StringUtils.formatSpecialChars
                        (ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta) : context.getResources().getString(R.string.add_your_answer));
                addAnswerTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens activity type 53 with the question id as a string and the question
                        // text.
                        ActivityUtils.loadActivityByType(53, Long.toString(question.getId()), question.getQuestion(), null, null,
                                context);
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            // Label "L" with question id 9 gives "L:qid=9".
                            stringBuilder.append(getLabel()).append(":").append("qid").append("=").append(question.getId());

                            String label = stringBuilder.toString();
                            EventTracker.trackEvent(getCategory(), "question_add_answer",
                                    label, 1l);

                            Map<String, String> params = new HashMap<>();
                            params.put("action", "question_add_answer");
                            params.put("label", label);
                            AnalyticsTracker.logEvent(getCategory(), params);

                        } catch (Exception e) {
                            // analytics errors are ignored
                        }

                    }
                });
            }

            // Applied after both branches, so each bind reflects the current hideDivider value.
            questionListDivider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);

            // A tap anywhere on the row, not just on the text, opens the question; the endpoint
            // comes from ApiService for this question.
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = ActivityUtils.getIntent(48,
                            new ApiService().getQuestionEndPoint(question), null, null, null, context);
                    intent.putExtra("from_product_detail", true);
                    ActivityUtils.startActivity(intent, context);

                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        // The aid part is added only when a popular answer exists, e.g. label
                        // "L" gives "L:qid=9:aid=4".
                        stringBuilder.append(getLabel()).append(":").append("qid").append("=").append(question.getId());
                        if (question.getPopularAnswer() != null) {
                            stringBuilder.append(":").append("aid").append("=").append(question.getPopularAnswer().getId());
                        }

                        String label = stringBuilder.toString();

                        EventTracker.trackEvent(getCategory(), "question_click", label, 1l);

                        Map<String, String> params = new HashMap<>();
                        params.put("action", "question_click");
                        params.put("label", label);
                        AnalyticsTracker.logEvent(getCategory(), params);
                    } catch (Exception e) {
                        // analytics errors are ignored
                    }
                }
            });
        }
    }

    /**
     * Takes effect only on the next bindQuestion call.
     */
    public void setHideDivider(boolean hide) {
        this.hideDivider = hide;
    }
}
