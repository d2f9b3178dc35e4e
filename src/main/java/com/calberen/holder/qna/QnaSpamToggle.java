/*
 * Makes a view a spam flag switch for an answer or a comment. Each click flips the flagged state,
 * notifies the listener, posts a spam status event on the app bus and, when a target id is set,
 * starts a SpamTask on the shared thread pool. Unlike the like toggle, no login check guards the
 * click.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.view.View;

import com.calberen.event.AppBus;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.event.qna.QnaCommentSpamStatusChangeEvent;
import com.calberen.tasks.qna.SpamTask;
import com.calberen.response.qna.QnaSpamStatusChangeResponse;
import com.calberen.utils.NMobThreadPool;

import java.lang.ref.WeakReference;

public class QnaSpamToggle {
    boolean flagged = false;
    boolean answerMode = true;

    private WeakReference<Context> contextRef;

    private Long targetId;

    private SpamListener listener = null;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleSpam();
        }
    };

    public QnaSpamToggle(Context context, View view) {
        this.contextRef = new WeakReference<Context>(context);

        view.setOnClickListener(clickListener);
    }

    /**
     * Nothing beyond the flag change happens unless a listener is set; the event is posted even
     * when the target id is null.
     */
    private void toggleSpam() {
        flagged = !flagged;
        if(listener != null) {
            if(flagged) {
                listener.onFlagged(true);
            }else{
                listener.onUnflagged(true);
            }

            if(answerMode) {
                AppBus.getInstance().post(new QnaAnswerSpamStatusChangeEvent(targetId, new QnaSpamStatusChangeResponse(flagged)));
            }else {
                AppBus.getInstance().post(new QnaCommentSpamStatusChangeEvent(targetId, new QnaSpamStatusChangeResponse(flagged)));
            }

            if (targetId != null) {
                // The task receives the new flagged value together with the target id and mode.
                new SpamTask(contextRef.get(), targetId, answerMode, flagged).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        }
    }

    public interface SpamListener {
        void onFlagged(boolean serverCall);

        void onUnflagged(boolean serverCall);
    }

    public void setListener(SpamListener listener) {
        this.listener = listener;
    }

    public void setTarget(Long id, boolean answerMode) {
        this.targetId = id;
        this.answerMode = answerMode;
    }

    /**
     * Sets the starting state silently, without listener calls or events; the next click flips
     * from it.
     */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

}
