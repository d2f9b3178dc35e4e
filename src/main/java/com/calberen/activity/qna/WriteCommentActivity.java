/*
 * Comment editor on the shared write layout. It reads the answer id from "endPoint" and, when a
 * parent comment id comes as "tabParam", writes a reply instead. Post sends the trimmed text
 * through PostCommentTask, and the screen closes when a CommentPostedEvent for the same answer id
 * arrives on AppBus.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.CommentPostedEvent;
import com.calberen.tasks.qna.PostCommentTask;
import com.squareup.otto.Subscribe;

/**
 * Writes a comment on an answer (type 54: the answer id as "endPoint"), or a reply when the parent
 * comment's id comes as "tabParam"; closes once it is posted.
 */
public class WriteCommentActivity extends NMobFragmentActivity {

    String answerId;
    /**
     * Null for a plain comment; it chooses the hint and is passed to PostCommentTask as the
     * parent.
     */
    String parentCommentId;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_write);
        answerId = getIntent().getStringExtra("endPoint");
        parentCommentId = getIntent().getStringExtra("tabParam");
        text = (TextView) findViewById(R.id.qna_write_text);
        // A parent id chooses the reply hint; otherwise the comment hint is shown.
        text.setHint(parentCommentId != null ? R.string.qna_write_reply_hint : R.string.qna_write_comment_hint);
        // The shared layout's subject and photo button are hidden, so comments have neither.
        findViewById(R.id.qna_write_subject).setVisibility(View.GONE);
        findViewById(R.id.qna_write_add_photo).setVisibility(View.GONE);
        findViewById(R.id.qna_write_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = text.getText().toString().trim();
                // Only non-blank text, after trimming, is posted.
                if (!comment.isEmpty()) {
                    new PostCommentTask(WriteCommentActivity.this, answerId, parentCommentId, comment).execute();
                }
            }
        });
        AppBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onCommentPosted(CommentPostedEvent event) {
        // Matches on the answer id alone, so a comment or reply posted on the same answer from
        // anywhere closes this editor too.
        if (TextUtils.equals(answerId, event.getAnswerId())) finish();
    }
}
