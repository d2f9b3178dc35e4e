/*
 * Answer editor for the question whose id comes as "endPoint", with the question's text shown as
 * the subject. The photo button opens a content picker, and a picked image is appended to the
 * text. Post sends the trimmed text with PostAnswerTask, and the screen closes when an
 * AnswerPostedEvent for the same question id arrives on AppBus.
 */
package com.calberen.activity.qna;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.AnswerPostedEvent;
import com.calberen.tasks.qna.PostAnswerTask;
import com.calberen.utils.StringUtils;
import com.squareup.otto.Subscribe;

/**
 * Writes an answer (type 53: the question's id as "endPoint", its text as "tabParam"); a picked
 * photo goes into the answer as an inline image, uploaded when the answer is posted. Closes once
 * it is posted.
 */
public class WriteAnswerActivity extends NMobFragmentActivity {

    /**
     * Request code that onActivityResult checks to know the result came from the photo picker.
     */
    static final int PICK_PHOTO = 1;

    String questionId;
    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qna_write);
        questionId = getIntent().getStringExtra("endPoint");
        ((TextView) findViewById(R.id.qna_write_subject)).setText(StringUtils.formatSpecialChars(getIntent().getStringExtra("tabParam")));
        text = (EditText) findViewById(R.id.qna_write_text);
        text.setHint(R.string.qna_write_answer_hint);
        findViewById(R.id.qna_write_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            }
        });
        findViewById(R.id.qna_write_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = text.getText().toString().trim();
                // Blank or whitespace-only text is not posted.
                if (!answer.isEmpty()) new PostAnswerTask(WriteAnswerActivity.this, questionId, answer).execute();
            }
        });
        // Registered last in onCreate and removed in onDestroy, so posted events are only heard
        // while the screen exists.
        AppBus.getInstance().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted pick from this request with a URI changes the text; a cancelled pick
        // leaves it unchanged.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The image goes in as an img tag whose src is the picked URI, appended after whatever
            // text is already there.
            text.append("<img src=\"" + data.getData() + "\"/>");
        }
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onAnswerPosted(AnswerPostedEvent event) {
        // Other posted answers are ignored; only one for this question id closes the editor.
        if (TextUtils.equals(questionId, event.getQuestionId())) finish();
    }
}
