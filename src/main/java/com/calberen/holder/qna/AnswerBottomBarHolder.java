/*
 * Drives the action bar under one Q&A answer: a like toggle with its count, a comment count that
 * opens the comments screen, and a spam flag, plus a "more answers" link and an overflow menu when
 * shown under a question. The constructor uses the view fields right after super(root), so they
 * must be set by then. It builds one like helper and one spam helper that live as long as the
 * holder. bindAnswer copies the Answer's state into the views and installs listeners that change
 * both the Answer object and the views. These listeners also send events through EventTracker and
 * AnalyticsTracker, using the holder's category and label. The source mode picks the controls
 * shown and the analytics action names.
 */
package com.calberen.holder.qna;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.fragment.qna.AnswerMenuDialogFragment;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.service.api.ApiService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class AnswerBottomBarHolder  extends BaseHolder {
    @InjectView(R.id.like_btn)
    ImageView likeBtn;


    @InjectView(R.id.like_count_tv)
    TextView likeCountTv;

    @InjectView(R.id.like_container)
    LinearLayout likeContainer;

    @InjectView(R.id.comment_btn)
    ImageView commentBtn;

    @InjectView(R.id.comment_count_tv)
    TextView commentCountTv;

    @InjectView(R.id.answer_count_tv)
    TextView answerCountTv;

    @InjectView(R.id.spam_btn)
    TextView spamBtn;

    @InjectView(R.id.overflow_menu)
    ImageView overflowMenu;

    @InjectView(R.id.comment_count_container)
    LinearLayout commentCountContainer;

    /**
     * Built once in the constructor around likeContainer; each bindAnswer call gives it a new
     * state, listener and target.
     */
    QnaLikeToggle likeHelper;

    QnaSpamToggle spamHelper;

    /**
     * Defaults to QUESTION, so a holder that is never given a source behaves as if it sits under a
     * question.
     */
    private DisplayMode source = DisplayMode.QUESTION;

    public AnswerBottomBarHolder(View root) {
        super(root);
        // The fonts are applied once per holder, not on each bind.
        applyTypefaces();
        likeHelper = new QnaLikeToggle(root.getContext(),likeContainer);
        spamHelper = new QnaSpamToggle(root.getContext(),spamBtn);
    }

    private void applyTypefaces(){
        likeCountTv.setTypeface(FontUtils.getRobotoMediumFont());
        commentCountTv.setTypeface(FontUtils.getRobotoMediumFont());
        answerCountTv.setTypeface(FontUtils.getRobotoMediumFont());
        spamBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * A null answer changes nothing, so the views keep whatever the previous bind put in them. The
     * listeners read the answer, question and context captured here, but read the source field
     * when they run, so a later setSource call changes their analytics names.
     */
    public void bindAnswer(final Context context, final Answer answer, final Question question){
        if(answer != null){

            if(answer.isLiked()){
                likeBtn.setImageResource(R.drawable.ic_liked_black_24dp);
            }else {
                likeBtn.setImageResource(R.drawable.ic_like_black_24dp);
            }

            // Plural only when the count is above one: 0 and 1 get "Like ", 2 gets "Likes ".
            likeCountTv.setText(StringUtils.getFormattedCountText(answer.getLikes() > 1 ? "Likes ":"Like ",answer.getLikes()));
            likeHelper.setLiked(answer.isLiked());

            // The listener updates the Answer object itself, so a later rebind of the same object
            // shows the changed count and state.
            final QnaLikeToggle.LikeListener  likeListener = new QnaLikeToggle.LikeListener() {
                @Override
                public void onLiked(boolean doAnalytics) {

                    likeBtn.setImageResource(R.drawable.ic_liked_black_24dp);
                    // The count is changed locally by one; no fresh value is read back here.
                    answer.setLikes(answer.getLikes() + 1);
                    answer.setLiked(true);

                    likeCountTv.setText(StringUtils.getFormattedCountText(answer.getLikes() > 1 ? "Likes ":"Like ",answer.getLikes()));

                    if(doAnalytics){
                        // Any exception from building or sending the events is caught and dropped;
                        // by then the icon, count and answer state have already changed.
                        try{
                            String action;
                            // Under a question (full or preview) the event counts as a question
                            // like, otherwise as an answer like.
                            if(source == DisplayMode.QUESTION || source == DisplayMode.QUESTION_PREVIEW){
                                action = "question_like";
                            }else {
                                action = "answer_like";
                            }
                            String label;

                            if(source == DisplayMode.QUESTION || source == DisplayMode.QUESTION_PREVIEW){
                                label = getLabel();
                            }else {
                                // Outside question mode the answer id is added: a label "x" and
                                // answer id 42 give "x:aid=42", and after the next step
                                // "x:aid=42:like=yes".
                                label = getLabel()+":" + "aid" + "=" + answer.getId();
                            }

                            label = label+":" + "like" + "=" + "yes";
                            EventTracker.trackEvent(getCategory(),action,label, 1);

                            Map<String,String> fireBaseMap = new HashMap<>();
                            fireBaseMap.put("action",action);
                            if(label != null){
                                fireBaseMap.put("label",label);
                            }
                            AnalyticsTracker.logEvent(getCategory(),fireBaseMap);

                        }catch (Exception e){

                        }

                    }




                }

                @Override
                public void onUnliked(boolean doAnalytics) {
                    likeBtn.setImageResource(R.drawable.ic_like_black_24dp);
                    // Mirrors onLiked: one is taken off the local count, and the label ends in
                    // "like=no".
                    answer.setLikes(answer.getLikes() - 1);
                    answer.setLiked(false);

                    likeCountTv.setText(StringUtils.getFormattedCountText(answer.getLikes() > 1 ? "Likes ":"Like ",answer.getLikes()));

                    if(doAnalytics){

                        try {
                            String action;
                            if(source == DisplayMode.QUESTION || source == DisplayMode.QUESTION_PREVIEW){
                                action = "question_like";
                            }else {
                                action = "answer_like";
                            }
                            String label;

                            if(source == DisplayMode.QUESTION || source == DisplayMode.QUESTION_PREVIEW){
                                label = getLabel();
                            }else {
                                label = getLabel()+":" + "aid" + "=" + answer.getId();
                            }

                            label = label+":" + "like" + "=" + "no";
                            EventTracker.trackEvent(getCategory(),action,label, 1);

                            Map<String,String> fireBaseMap = new HashMap<>();
                            fireBaseMap.put("action",action);
                            if(label != null){
                                fireBaseMap.put("label",label);
                            }
                            AnalyticsTracker.logEvent(getCategory(),fireBaseMap);

                        }catch (Exception e){

                        }

                    }

                }
            };


            // The listener is installed before the target is set.
            likeHelper.setListener(likeListener);


            likeHelper.setTarget(answer.getId(), true);

            View.OnClickListener commentClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the comments screen with activity type 50 and a path ending in the
                    // answer id, then reports the click.
                    ActivityUtils.loadActivityByType(50, "/app/answer/comments/"+answer.getId(), null, null, null, context);
                    try{

                        String action;
                        if(source == DisplayMode.QUESTION || source == DisplayMode.QUESTION_PREVIEW){
                            action = "question_comment";
                        }else {
                            action = "answer_comment";
                        }
                        String label;

                        if(source == DisplayMode.QUESTION || source == DisplayMode.QUESTION_PREVIEW){
                            label = getLabel();
                        }else {
                            // Outside question mode the label carries the answer id and its
                            // comment count: label "x", id 42 and 3 comments give
                            // "x:aid=42:comments=3".
                            label = getLabel()+":" + "aid" + "=" + answer.getId() + ":" + "comments" + "=" + answer.getCommentCount();
                        }

                        EventTracker.trackEvent(getCategory(),action,label, 1);

                        Map<String,String> fireBaseMap = new HashMap<>();
                        fireBaseMap.put("action",action);
                        if(getLabel() != null){
                            fireBaseMap.put("label",label);
                        }
                        AnalyticsTracker.logEvent(getCategory(),fireBaseMap);

                    }catch (Exception e){

                    }
                }
            };

            commentCountContainer.setOnClickListener(commentClickListener);

            // Same plural rule as likes: only a count above one gets "Comments ".
            commentCountTv.setText(StringUtils.getFormattedCountText(answer.getCommentCount() > 1 ? "Comments ":"Comment ", answer.getCommentCount()));


            // Text and colour both follow the answer's spam flag: spammed shows R.string.spammed
            // in R.color.spammed, otherwise R.string.spam in R.color.odote_red.
            spamBtn.setText(answer.isSpammed() ? R.string.spammed:R.string.spam);
            spamBtn.setTextColor(context.getResources().getColor(answer.isSpammed() ? R.color.spammed:R.color.odote_red));

            // Unlike the like helper, the spam helper gets its state and target before its
            // listener.
            spamHelper.setFlagged(answer.isSpammed());
            spamHelper.setTarget(answer.getId(),true);
            spamHelper.setListener(new QnaSpamToggle.SpamListener() {
                @Override
                public void onFlagged(boolean doAnalytics) {
                    answer.setSpammed(true);
                    // The answer is marked spammed even when the button is hidden, but the button
                    // text and the analytics event are only updated while it is visible.
                    if(spamBtn.getVisibility() == View.VISIBLE){
                        spamBtn.setText(answer.isSpammed() ? R.string.spammed:R.string.spam);
                        spamBtn.setTextColor(context.getResources().getColor(answer.isSpammed() ? R.color.spammed:R.color.odote_red));
                        if(doAnalytics) {

                            try{

                                // Label "x" and answer id 42 give "x:aid=42:spam=true"; the action
                                // is always "answer_spam", whatever the source.
                                String label = getLabel()+":" + "aid" + "=" + answer.getId()+":"+"spam"+"="+"true";

                                EventTracker.trackEvent(getCategory(),"answer_spam",label, 1);

                                Map<String,String> fireBaseMap = new HashMap<>();
                                fireBaseMap.put("action","answer_spam");
                                fireBaseMap.put("label",label);

                                AnalyticsTracker.logEvent(getCategory(),fireBaseMap);

                            }catch (Exception e){

                            }

                        }
                    }
                }

                @Override
                public void onUnflagged(boolean doAnalytics) {
                    // Same as onFlagged, with the flag cleared and "spam=false" in the label.
                    answer.setSpammed(false);
                    if(spamBtn.getVisibility() == View.VISIBLE){
                        spamBtn.setText(answer.isSpammed() ? R.string.spammed:R.string.spam);
                        spamBtn.setTextColor(context.getResources().getColor(answer.isSpammed() ? R.color.spammed:R.color.odote_red));
                        if(doAnalytics) {

                            try{

                                String label = getLabel()+":" + "aid" + "=" + answer.getId()+":"+"spam"+"="+"false";

                                EventTracker.trackEvent(getCategory(),"answer_spam",label, 1);


                                Map<String,String> fireBaseMap = new HashMap<>();
                                fireBaseMap.put("action","answer_spam");
                                fireBaseMap.put("label",label);

                                AnalyticsTracker.logEvent(getCategory(),fireBaseMap);


                            }catch (Exception e){

                            }

                        }
                    }
                }
            });

            // Question mode needs a question: with a null question this branch is skipped, even in
            // QUESTION mode, and the spam button is shown.
            if(question != null && (source == DisplayMode.QUESTION || source == DisplayMode.QUESTION_PREVIEW)){

                spamBtn.setVisibility(View.GONE);

                if(question.getAnswerCount() > 1){
                    answerCountTv.setVisibility(View.VISIBLE);
                    // The shown answer is one of the question's answers, so it is subtracted: 3
                    // answers give "2 More Answers", 2 give "1 More Answer".
                    answerCountTv.setText((question.getAnswerCount() - 1) + " More " + (question.getAnswerCount() ==  2 ? "Answer":"Answers"));
                }else{
                    answerCountTv.setVisibility(View.GONE);
                }

                answerCountTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the question's address through ApiService and opens it with
                        // activity type 48.
                        String questionWebUrl = new ApiService().getQuestionEndPoint(question);
                        ActivityUtils.loadActivityByType(48,questionWebUrl, null, null, null, context);
                        try{

                            // Reports the full answer count, not the count shown in the link: 3
                            // answers give label "x:num_ans=3".
                            String label = getLabel()+":" + "num_ans" + "=" + question.getAnswerCount();

                            EventTracker.trackEvent(getCategory(), "question_more_answers", label, 1);


                            Map<String,String> fireBaseMap = new HashMap<>();
                            fireBaseMap.put("action","question_more_answers");
                            if(label != null){
                                fireBaseMap.put("label",label);
                            }
                            AnalyticsTracker.logEvent(getCategory(),fireBaseMap);

                        }catch (Exception e){

                        }
                    }
                });

                overflowMenu.setVisibility(View.VISIBLE);
                overflowMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets the same category and label as the bar, and is shown
                        // through the context's fragment manager, so the context must be an
                        // Activity or the cast fails.
                        AnswerMenuDialogFragment dialogFragment = AnswerMenuDialogFragment.newInstance(question, answer);
                        dialogFragment.setCategory(getCategory());
                        dialogFragment.setLabel(getLabel());
                        dialogFragment.show(((Activity)context).getFragmentManager(), "menu");
                        try{
                            EventTracker.trackEvent(getCategory(), "question_more_menu", getLabel(), 1);


                            Map<String,String> fireBaseMap = new HashMap<>();
                            fireBaseMap.put("action","question_more_menu");
                            if(getLabel() != null){
                                fireBaseMap.put("label",getLabel());
                            }
                            AnalyticsTracker.logEvent(getCategory(),fireBaseMap);

                        }catch (Exception e){

                        }
                    }
                });

            }else if(source == DisplayMode.ANSWER_DETAIL){
                // The ANSWER_DETAIL branch and every other mode both show the spam button and hide
                // the overflow menu. answerCountTv is left as the last bind set it.
                spamBtn.setVisibility(View.VISIBLE);
                overflowMenu.setVisibility(View.GONE);
            }else{
                spamBtn.setVisibility(View.VISIBLE);
                overflowMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes effect in the next bindAnswer call, and in listeners already installed, since they
     * read this field when they run.
     */
    public void setSource(DisplayMode source) {
        this.source = source;
    }
}
