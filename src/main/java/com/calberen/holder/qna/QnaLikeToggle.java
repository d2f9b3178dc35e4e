/*
 * Turns a parent view into a like/unlike button for either an answer or a comment. A click flips
 * the local liked state, notifies the listener, posts a status event on the app bus and starts a
 * LikeTask on the shared thread pool. A server flag can require a logged-in customer before any of
 * this happens. Callers set the listener, the target and the starting state before the first
 * click, and the context is held only weakly.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.event.AppBus;
import com.calberen.event.qna.QnaAnswerLikeStatusChangeEvent;
import com.calberen.event.qna.QnaCommentLikeStatusChangeEvent;
import com.calberen.tasks.qna.LikeTask;
import com.calberen.response.qna.QnaLikeStatusChangeResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.auth.AuthService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;

import java.lang.ref.WeakReference;

public class QnaLikeToggle {

    private WeakReference<Context> contextRef;

    boolean liked = false;
    boolean answerMode = true;

    private Long targetId;

    private LikeListener listener = null;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the server variable demands login, only a customer id above zero counts as
            // logged in; otherwise the like toggles with no check.
            if(ServerVariableUtils.serverVariableResponse.qnaLikeForcedLogin) {
                if(AppUtils.getCustomerId() > 0) {
                    toggleLike();
                } else {
                    promptLogin(v);
                }
            }else {
                toggleLike();
            }
        }
    };

    public QnaLikeToggle(Context context, ViewGroup parentView) {
        this.contextRef = new WeakReference<Context>(context);
        parentView.setOnClickListener(clickListener);
    }

    /**
     * The flip happens first, so every later step sees the new value; with no listener set, only
     * the flag changes and no event or task goes out.
     */
    private void toggleLike() {
        liked = !liked;
        if (listener != null) {
            if (liked) {
                listener.onLiked(true);
            } else {
                listener.onUnliked(true);
            }

            // answerMode picks the event type, and the target id is passed to the event even when
            // null, while the server task below runs only for a non-null id.
            if (answerMode) {
                AppBus.getInstance().post(new QnaAnswerLikeStatusChangeEvent(targetId, new QnaLikeStatusChangeResponse(liked)));
            } else {
                AppBus.getInstance().post(new QnaCommentLikeStatusChangeEvent(targetId, new QnaLikeStatusChangeResponse(liked)));
            }

            if (targetId != null) {
                new LikeTask(contextRef.get(), targetId, answerMode).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        }
    }

    // Re-clicks the view once login has finished, then opens the login screen
    private void promptLogin(final View v) {
        AuthService authService = ServiceLocator.getInstance().getService(AuthService.class);
        // The action calls the same click listener again, so the login gate is checked a second
        // time rather than skipped.
        authService.setPostLoginAction(new Runnable() {
            @Override
            public void run() {
                if(v != null) {
                    v.callOnClick();
                }
            }
        });

        ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, contextRef.get());
    }

    public interface LikeListener{
        /**
         * toggleLike always passes true for serverCall.
         */
        void onLiked(boolean serverCall);

        void onUnliked(boolean serverCall);
    }

    public void setListener(LikeListener listener) {
        this.listener = listener;
    }

    /**
     * answerMode true targets an answer and false a comment; both the posted event type and the
     * LikeTask mode follow it.
     */
    public void setTarget(Long id, boolean answerMode) {
        this.targetId = id;
        this.answerMode = answerMode;
    }

    /**
     * Sets the state without notifying the listener or posting anything; the next click flips from
     * this value.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
