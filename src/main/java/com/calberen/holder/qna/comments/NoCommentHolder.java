/*
 * Turns an empty comment or reply list into a single call-to-action. The button text and click
 * target depend on whether the holder was bound to a question and answer or to a comment. A click
 * opens a screen through ActivityUtils with the answer id, plus the comment id for a reply. It
 * then reports the action to EventTracker and AnalyticsTracker using getCategory and getLabel.
 * Tracking failures are swallowed.
 */
package com.calberen.holder.qna.comments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

import java.util.HashMap;
import java.util.Map;

public class NoCommentHolder extends BaseHolder {


    @InjectView(R.id.tv_add_comment)
    TextView addCommentBtn;

    public NoCommentHolder(View itemView) {
        super(itemView);
        applyFonts();
    }

    private void applyFonts() {
        addCommentBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * Only question is checked at bind time; answer is checked when the button is tapped. A null
     * answer therefore gives a labelled button that does nothing when tapped.
     */
    public void bindQuestionAnswer(final Context context, final Question question, final Answer answer) {
        if (question != null) {
            addCommentBtn.setText(R.string.no_comments_add_comment);
            addCommentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (answer != null) {
                        // Type code 54 is shared with bindComment; here the third argument is
                        // null, so no comment id is passed.
                        ActivityUtils.loadActivityByType(54, Long.toString(answer.getId()), null, null, null, context);
                        // Navigation runs before this block, so an exception from either tracker
                        // is ignored without undoing the screen that was opened.
                        try {
                            EventTracker.trackEvent(getCategory(), "no_comment_add_comment", getLabel(), 1L);
                            Map<String, String> gaProperties = new HashMap<>();
                            gaProperties.put("action", "no_comment_add_comment");
                            gaProperties.put("label", getLabel());
                            AnalyticsTracker.sendEvent(getCategory(), gaProperties);
                        } catch (Exception e) {
                            //ignore catch
                        }
                    }
                }
            });
        }
    }

    public void bindComment(final Context context, final Comment comment) {
        if (comment != null) {
            addCommentBtn.setText(R.string.no_comments_add_reply);
            addCommentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment != null) {
                        ActivityUtils.loadActivityByType(54, Long.toString(comment.getAnswerId()),Long.toString(comment.getId()), null, null, context);
                        try {
                            EventTracker.trackEvent(getCategory(), "no_replies_add_reply", getLabel(), 1L);
                            Map<String, String> gaProperties = new HashMap<>();
                            gaProperties.put("action", "no_replies_add_reply");
                            gaProperties.put("label", getLabel());
                            AnalyticsTracker.sendEvent(getCategory(), gaProperties);
                        } catch (Exception e) {
                            //ignore catch
                        }
                    }
                }
            });
        }
    }
}
