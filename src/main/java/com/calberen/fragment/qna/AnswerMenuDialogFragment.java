/*
 * Builds a menu of one or two items from the question and answer kept in the arguments. The first
 * item flips the answer's spam flag and then does four things: it starts SpamTask on the thread
 * pool, posts the new state on the bus for other views, shows a toast and tracks the change. The
 * second item, present only when the question has a share link, shares it.
 */
package com.calberen.fragment.qna;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.calberen.R;
import com.calberen.analytics.EventTracker;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.QnaSpamStatusChangeResponse;
import com.calberen.response.qna.Question;
import com.calberen.tasks.qna.SpamTask;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;

/**
 * The menu of an answer shown under its question, where the bar has no spam button: flag the
 * answer as spam (or take the flag back), and share the question when it has a link.
 */
public class AnswerMenuDialogFragment extends DialogFragment {

    /**
     * Used only in tracking. They are held in fields, not in the arguments, so they must be set
     * before showing; when unset, the label appears as "null" in the tracked text.
     */
    private String category;
    private String label;

    public static AnswerMenuDialogFragment newInstance(Question question, Answer answer) {
        AnswerMenuDialogFragment fragment = new AnswerMenuDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        args.putSerializable("answer", answer);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Question question = (Question) getArguments().getSerializable("question");
        final Answer answer = (Answer) getArguments().getSerializable("answer");
        // A null or empty share link leaves a one-item menu.
        boolean canShare = StringUtils.isNotEmpty(question.getShareUrl());
        String[] items = canShare ? new String[2] : new String[1];
        items[0] = getString(answer.isSpammed() ? R.string.qna_undo_spam : R.string.qna_report_spam);
        if (canShare) items[1] = getString(R.string.qna_share_question);
        return new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is always the spam item. Index 1 exists only when canShare is true.
                if (which == 0) {
                    // The flag is flipped and the event is posted at once, without waiting for the
                    // server's answer. The event carries the new state.
                    boolean spam = !answer.isSpammed();
                    answer.setSpammed(spam);
                    new SpamTask(getActivity(), answer.getId(), true, spam).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                    AppBus.getInstance().post(new QnaAnswerSpamStatusChangeEvent(answer.getId(), new QnaSpamStatusChangeResponse(spam)));
                    Toast.makeText(getActivity(), spam ? R.string.qna_reported_spam : R.string.qna_spam_undone, Toast.LENGTH_SHORT).show();
                    // For example, label "qna", answer 42 and a new flag give
                    // "qna:aid=42:spam=true".
                    EventTracker.trackEvent(category, "answer_spam", label + ":aid=" + answer.getId() + ":spam=" + spam, 1L);
                } else {
                    // The title comes from the server variables when they have loaded; otherwise
                    // null is passed.
                    ShareUtils.share(getActivity(), ServerVariableUtils.serverVariableResponse != null ? ServerVariableUtils.serverVariableResponse.questionShareTitle : null, question.getShareUrl());
                    EventTracker.trackEvent(category, "share", label, 1L);
                }
            }
        }).create();
    }
}
