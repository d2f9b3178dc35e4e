/*
 * A comment box that posts its text as a comment on a feed, or as a reply when a parent comment id
 * is given. Tapping post sends the trimmed text through PostCommentTask, provided the text is not
 * blank. The screen then waits on the app bus and closes when a posted or moderated event arrives
 * for the same feed id.
 */
package com.calberen.activity.feeds;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentModeratedEvent;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.feeds.comments.PostCommentTask;
import com.calberen.utils.StringUtils;
import com.squareup.otto.Subscribe;

/**
 * The comment box (type 57): a comment on the feed whose id is in "endPoint", or a reply to the
 * comment whose id is in "tabParam". Closes once the post is taken.
 */
public class WriteFeedCommentActivity extends NMobFragmentActivity {

    Long feedId;
    Long parentCommentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_feed_comment);
        // "endPoint" must hold a decimal feed id; Long.valueOf throws NumberFormatException for
        // anything else.
        feedId = Long.valueOf(getIntent().getStringExtra("endPoint"));
        String tab = getIntent().getStringExtra("tabParam");
        // When "tabParam" is missing, the parent id stays null and the text is posted as a
        // top-level comment.
        parentCommentId = tab == null ? null : Long.valueOf(tab);
        final EditText text = (EditText) findViewById(R.id.write_comment_text);
        findViewById(R.id.write_comment_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text sends nothing, and the text that is sent has been trimmed
                // at both ends.
                if (StringUtils.isNotEmpty(text.getText().toString().trim())) {
                    new PostCommentTask(WriteFeedCommentActivity.this, feedId, parentCommentId, text.getText().toString().trim()).execute();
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
        // Long.equals compares values, so a boxed id from the event matches the same number.
        if (feedId.equals(event.getFeedId())) finish();
    }

    @Subscribe
    public void onCommentModerated(CommentModeratedEvent event) {
        // A post held for moderation also counts as taken, so the box closes just as it does after
        // a normal post.
        if (feedId.equals(event.getFeedId())) finish();
    }
}
