/*
 * Shows one Q&A comment or reply in a list row and wires up its like, flag-as-spam, delete and
 * reply actions. The constructor sets fonts on the injected views and creates one QnaLikeToggle
 * that every later bind reuses. bind reads the DisplayMode stored by setCommentType to decide
 * whether the row is a reply, which in turn decides which buttons and which reply preview appear.
 * Its listeners change the same Comment object in place, refresh the row, and report user actions
 * through EventTracker and AnalyticsTracker under the holder's category and label. Delete also
 * starts a DeleteCommentTask and posts a CommentDeletedEvent on AppBus.
 */
package com.calberen.holder.qna.comments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.event.AppBus;
import com.calberen.event.qna.comments.CommentDeletedEvent;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.holder.qna.QnaLikeToggle;
import com.calberen.holder.qna.QnaSpamToggle;
import com.calberen.qna.comments.tasks.DeleteCommentTask;
import com.calberen.response.qna.Comment;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

public class CommentHolder extends BaseHolder {
    /**
     * Read during bind, and read again when the reply button is clicked, so changing it after bind
     * also changes what a later click does. While it is null the row is treated as a top-level
     * comment.
     */
    private DisplayMode commentType;

    @InjectView(R.id.comment_container_ll)
    LinearLayout commentContainerLl;

    @InjectView(R.id.author_letter_text)
    TextView authorLetterText;

    @InjectView(R.id.author_img)
    ImageView authorImg;

    @InjectView(R.id.author_details_ll)
    LinearLayout authorDetailsLl;

    @InjectView(R.id.author_name)
    TextView authorName;

    @InjectView(R.id.comment_time)
    TextView commentTime;

    @InjectView(R.id.comment_text)
    TextView commentText;

    @InjectView(R.id.like_btn)
    LinearLayout likeBtn;

    @InjectView(R.id.iv_like_btn)
    ImageView ivLikeBtn;

    @InjectView(R.id.like_count_text)
    TextView likeCountText;

    @InjectView(R.id.spam_btn)
    TextView spamBtn;
    
    @InjectView(R.id.reply_btn)
    LinearLayout replyBtn;

    @InjectView(R.id.reply_btn_tv)
    TextView replyBtnTv;

    @InjectView(R.id.del_btn)
    TextView delBtn;

    @InjectView(R.id.replies_container)
    RelativeLayout repliesContainer;

    @InjectView(R.id.reply_author_info)
    TextView replyAuthorInfo;

    @InjectView(R.id.replies_tv)
    TextView repliesTv;

    /**
     * Built once per holder on likeBtn; each bind gives it a new listener, liked state and target
     * id, so a recycled row's toggle follows its newest comment.
     */
    QnaLikeToggle likeHelper;

    public CommentHolder(View itemView) {
        // The lines below dereference injected fields, so they rely on the views being bound by
        // the time super returns; otherwise they throw NullPointerException.
        super(itemView);
        setupTypefaces();
        likeHelper = new QnaLikeToggle(itemView.getContext(), likeBtn);
    }

    /**
     * Medium weight goes on names, counters and buttons; regular weight goes on times, body text
     * and the reply-author line.
     */
    private void setupTypefaces() {
        authorLetterText.setTypeface(FontUtils.getRobotoMediumFont());
        authorName.setTypeface(FontUtils.getRobotoMediumFont());
        commentTime.setTypeface(FontUtils.getRobotoRegularFont());
        commentText.setTypeface(FontUtils.getRobotoRegularFont());
        likeCountText.setTypeface(FontUtils.getRobotoMediumFont());
        spamBtn.setTypeface(FontUtils.getRobotoMediumFont());
        replyBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
        delBtn.setTypeface(FontUtils.getRobotoMediumFont());
        replyAuthorInfo.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * Set this before bind so the reply rules apply; the reply click listener also reads it later,
     * at click time.
     */
    public void setCommentType(DisplayMode commentType) {
        this.commentType = commentType;
    }

    /**
     * A null comment changes nothing, so the row keeps whatever it showed before. For a non-null
     * comment, each section that can hide a view sets visibility on both branches, so a recycled
     * row carries no visibility over from its previous comment. The listeners capture context,
     * comment and isReply, and they write like and spam changes back into comment, so binding the
     * same object again shows the updated state.
     */
    public void bind(final Context context, final Comment comment) {
        if(comment != null) {
            //author name
            if (StringUtils.isNotEmpty(comment.getAuthorName())) {
                authorName.setVisibility(View.VISIBLE);
                authorName.setText(comment.getAuthorName());
            } else {
                authorName.setVisibility(View.GONE);
            }

            //comment time
            if (StringUtils.isNotEmpty(comment.getTimeAgo())) {
                commentTime.setVisibility(View.VISIBLE);
                commentTime.setText(comment.getTimeAgo());
            } else {
                commentTime.setVisibility(View.GONE);
            }

            //comment type
            final boolean isReply = (commentType == DisplayMode.REPLIES && comment.getParentCommentId()>0)?true:false;
            // Picks one of two dimension resources depending on isReply. The value is used only
            // below, as the pixel text size of the letter avatar.
            int imageRadius = (isReply)?context.getResources().getDimensionPixelSize(2131165455):context.getResources().getDimensionPixelSize(2131165487);

            //reply button
            replyBtn.setVisibility((isReply)? View.GONE: View.VISIBLE);

            //image icon
            if (StringUtils.isNotEmpty(comment.getAuthorImage())) {
                authorLetterText.setVisibility(View.GONE);
                authorImg.setVisibility(View.VISIBLE);
                // The rounding here uses its own fixed dimension and does not depend on isReply.
                PicassoUtils.getInstance().loadRoundedImage(authorImg, comment.getAuthorImage(), context.getResources().getDimensionPixelSize(2131165265));
            } else if (StringUtils.isNotEmpty(comment.getAuthorName())) {
                authorLetterText.setVisibility(View.VISIBLE);
                authorImg.setVisibility(View.GONE);
                authorLetterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, imageRadius);
                // Takes the first character after trimming; for example, "  abc" shows "a".
                authorLetterText.setText(comment.getAuthorName().trim().charAt(0) + "");
            } else {
                authorLetterText.setVisibility(View.INVISIBLE);
                authorImg.setVisibility(View.INVISIBLE);
            }

            //like
            likeCountText.setText(((comment.getLikes() > 0) ? comment.getLikes() + " " : "") + ((comment.getLikes() > 1) ? context.getResources().getString(2131689752) : context.getResources().getString(2131689750)));
            // The icon is one of two drawables, chosen by the liked flag.
            ivLikeBtn.setImageResource(comment.isLiked() ? 2131231273 : 2131231272);
            // A new listener is set on every bind so the callbacks close over this row's comment
            // and isReply. The callbacks adjust the count locally by one instead of reloading it.
            likeHelper.setListener(new QnaLikeToggle.LikeListener() {
                @Override
                public void onLiked(boolean fromSelf) {
                    //update UI
                    comment.setLiked(true);
                    comment.setLikes(comment.getLikes() + 1);
                    likeCountText.setText(((comment.getLikes() > 0) ? comment.getLikes() + " " : "") + ((comment.getLikes() > 1) ? context.getResources().getString(2131689752) : context.getResources().getString(2131689750)));
                    ivLikeBtn.setImageResource(comment.isLiked() ? 2131231273 : 2131231272);
                    // Analytics runs only when fromSelf is true. Any exception from tracking is
                    // swallowed; the return only ends the callback, after the UI has already been
                    // updated.
                    if (fromSelf) {
                        //analytics
                        try {
                            String action = (isReply) ? "reply_like" : "comment_like";
                            // The like state is appended to the holder's label; for example, a
                            // label "q:1" becomes "q:1:like=true".
                            String label = getLabel() + ":like=true";
                            EventTracker.trackEvent(getCategory(),action,label,1L);
                            Map<String,String> paramMap = new HashMap<>();
                            paramMap.put("action",action);
                            paramMap.put("label",label);
                            AnalyticsTracker.logEvent(getCategory(),paramMap);
                        }catch(Exception ex){
                            return;
                        }
                    }
                }

                @Override
                public void onUnliked(boolean fromSelf) {
                    //update UI
                    comment.setLiked(false);
                    comment.setLikes(comment.getLikes()-1);
                    likeCountText.setText(((comment.getLikes() > 0) ? comment.getLikes() + " " : "") + ((comment.getLikes() > 1) ? context.getResources().getString(2131689752) : context.getResources().getString(2131689750)));
                    ivLikeBtn.setImageResource(comment.isLiked() ? 2131231273 : 2131231272);
                    if (fromSelf) {
                        //analytics
                        try {
                            String action = (isReply) ? "reply_like" : "comment_like";
                            String label = getLabel() + ":like=false";
                            EventTracker.trackEvent(getCategory(),action,label,1L);
                            Map<String,String> paramMap = new HashMap<>();
                            paramMap.put("action",action);
                            paramMap.put("label",label);
                            AnalyticsTracker.logEvent(getCategory(),paramMap);
                        }catch(Exception ex){
                            return;
                        }
                    }
                }
            });
            // Every bind gives the shared toggle this comment's liked state and id, replacing
            // those of the row's previous comment.
            likeHelper.setLiked(comment.isLiked());
            likeHelper.setTarget(comment.getId(), false);

            //delete
            if ((comment.getAuthorId() == AppUtils.getCustomerId() || comment.getAuthorId() == SharedPrefUtil.getInstance().getDeviceUserId()) && (commentType != DisplayMode.REPLIES ||(commentType == DisplayMode.REPLIES && comment.getParentCommentId() > 0))) {
                delBtn.setVisibility(View.VISIBLE);
                delBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //alert
                        new AlertDialog.Builder(context)
                                .setMessage(2131689599)
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // The delete runs on the thread pool, and the
                                        // CommentDeletedEvent is posted right after the task
                                        // starts, without waiting for its result.
                                        new DeleteCommentTask(context, comment).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                                        AppBus.getInstance().post(new CommentDeletedEvent(comment));
                                        //analytics
                                        try {
                                            // Tracking failures are swallowed after the delete has
                                            // already been started and announced.
                                            String action = (isReply)?"reply_delete":"comment_delete";
                                            EventTracker.trackEvent(getCategory(),action,getLabel(),1L);
                                            Map<String,String> paramMap = new HashMap<>();
                                            paramMap.put("action",action);
                                            paramMap.put("label",getLabel());
                                            AnalyticsTracker.logEvent(getCategory(),paramMap);
                                        }catch(Exception ex){
                                            return;
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .create().show();
                    }
                });
            } else {
                delBtn.setVisibility(View.GONE);
            }

            //comment text
            commentText.setText(StringUtils.formatSpecialChars(comment.getComment()));

            //spammed
            spamBtn.setText(comment.isSpammed() ? 2131689758 : 2131689950);
            spamBtn.setTextColor(context.getResources().getColor((comment.isSpammed()) ? 2131099948 : 2131099810));
            QnaSpamToggle spamToggle = new QnaSpamToggle(context, spamBtn);
            spamToggle.setFlagged(comment.isSpammed());
            spamToggle.setListener(new QnaSpamToggle.SpamListener() {
                @Override
                public void onFlagged(boolean fromSelf) {
                    //update UI
                    comment.setSpammed(true);
                    spamBtn.setText(2131689758);
                    spamBtn.setTextColor(context.getResources().getColor((comment.isSpammed()) ? 2131099948 : 2131099810));
                    // As with likes, analytics runs only when fromSelf is true, and a failure in
                    // it is swallowed after the UI has been updated.
                    if(fromSelf){
                        try{
                            String action = (isReply)?"reply_spam":"comment_spam";
                            String label = getLabel() + ":spam=true";
                            EventTracker.trackEvent(getCategory(),action,label,1L);
                            Map<String,String> paramMap = new HashMap<>();
                            paramMap.put("action",action);
                            paramMap.put("label",label);
                            AnalyticsTracker.logEvent(getCategory(),paramMap);
                        }catch(Exception ex){
                            return;
                        }
                    }
                }

                @Override
                public void onUnflagged(boolean fromSelf) {
                    //update UI
                    comment.setSpammed(false);
                    spamBtn.setText(2131689950);
                    spamBtn.setTextColor(context.getResources().getColor((comment.isSpammed()) ? 2131099948 : 2131099810));
                    if(fromSelf){
                        try{
                            String action = (isReply)?"reply_spam":"comment_spam";
                            String label = getLabel() + ":spam=false";
                            EventTracker.trackEvent(getCategory(),action,label,1L);
                            Map<String,String> paramMap = new HashMap<>();
                            paramMap.put("action",action);
                            paramMap.put("label",label);
                            AnalyticsTracker.logEvent(getCategory(),paramMap);
                        }catch(Exception ex){
                            return;
                        }
                    }
                }
            });
            // The target id is set last, after the flagged state and the listener.
            spamToggle.setTarget(comment.getId(), false);

            //reply
            replyBtnTv.setText((comment.getReplies() > 0) ? ((comment.getReplies()==1)?context.getResources().getString(2131689873,comment.getReplies()):context.getResources().getString(2131689870, comment.getReplies())) : context.getResources().getString(2131689868));
            replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This condition is checked at click time against the current commentType. It
                    // is true except for the top comment of a REPLIES screen (parent id below 1),
                    // where a click does nothing; replies there never reach it because their
                    // button is GONE.
                    if (commentType != DisplayMode.REPLIES || (commentType == DisplayMode.REPLIES && comment.getParentCommentId() >= 1)) {
                        StringBuilder url = new StringBuilder();
                        // Opens activity type 52 with a path ending in the comment id; for
                        // example, id 7 gives "/app/comment/comments/7".
                        url.append("/app/comment/comments/").append(comment.getId());
                        ActivityUtils.loadActivityByType(52, url.toString(), null, null, null, context);
                        //analytics
                        try{
                            String action = "replies";
                            // For example, 3 replies appends ":replies=3" to the label.
                            String label = getLabel() + ":" + action + "=" + comment.getReplies();
                            EventTracker.trackEvent(getCategory(),action,label,1L);
                            Map<String,String> paramMap = new HashMap<>();
                            paramMap.put("action",action);
                            paramMap.put("label",label);
                            AnalyticsTracker.logEvent(getCategory(),paramMap);
                        }catch(Exception ex){
                            return;
                        }
                    }
                }
            });

            //sub comment display
            if (commentType != DisplayMode.REPLIES && comment.getReplies() > 0 && comment.getSubComments() != null && comment.getSubComments().size()>0) {
                Comment subComment = comment.getSubComments().get(0);
                if (subComment != null) {
                    repliesContainer.setVisibility(View.VISIBLE);
                    // The time is appended after " | " only when it is present.
                    replyAuthorInfo.setText("Replied By " + StringUtils.formatSpecialChars(subComment.getAuthorName()) + (StringUtils.isNotEmpty(subComment.getTimeAgo())?(" | "+subComment.getTimeAgo()):""));
                    repliesTv.setText(StringUtils.formatSpecialChars(subComment.getComment()));
                    // Tapping the preview opens the same replies screen and logs the same event as
                    // the reply button, without the REPLIES-mode check, because this branch
                    // already runs only outside that mode.
                    repliesContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringBuilder url = new StringBuilder();
                            url.append("/app/comment/comments/").append(comment.getId());
                            ActivityUtils.loadActivityByType(52, url.toString(), null, null, null, context);
                            //analytics
                            try{
                                String action = "replies";
                                String label = getLabel() + ":" + action + "=" + comment.getReplies();
                                EventTracker.trackEvent(getCategory(),action,label,1L);
                                Map<String,String> paramMap = new HashMap<>();
                                paramMap.put("action",action);
                                paramMap.put("label",label);
                                AnalyticsTracker.logEvent(getCategory(),paramMap);
                            }catch(Exception ex){
                                return;
                            }
                        }
                    });
                } else {
                    repliesContainer.setVisibility(View.GONE);
                }
            } else {
                repliesContainer.setVisibility(View.GONE);
            }
        }
    }
}
