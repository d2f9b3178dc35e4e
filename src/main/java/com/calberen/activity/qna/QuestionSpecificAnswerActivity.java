/*
 * Shows one answer of a question. SpecificAnswerTask loads it from the "endPoint" URL, the
 * matching event supplies the question, and the rows are the question, its popular answer, and,
 * when other answers exist, a read-more link bound from the stored question.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calberen.R;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.event.qna.specificanswer.SpecificAnswerAvailableEvent;
import com.calberen.holder.qna.specificanswer.ReadMoreAnswersHolder;
import com.calberen.qna.specificanswer.SpecificAnswerTask;
import com.calberen.response.qna.Question;
import com.squareup.otto.Subscribe;

/**
 * One answer of a question (type 49, the answer's end point as "endPoint"): the question, that
 * answer, and a link to the question's other answers.
 */
public class QuestionSpecificAnswerActivity extends QnaListActivity {

    String url;
    Question question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DETAILED makes addQuestion use the plain question layout and leaves question rows
        // without a click listener, so the answer shows only as its own row.
        questionMode = DisplayMode.DETAILED;
        url = getIntent().getStringExtra("endPoint");
        setContentView(newList(rows));
        new SpecificAnswerTask(this, url).execute();
    }

    @Subscribe
    public void onAnswerAvailable(SpecificAnswerAvailableEvent event) {
        // Events for other end points are ignored, leaving the current rows.
        if (!TextUtils.equals(url, event.getUrl())) return;
        question = event.getQuestion();
        rows.clear();
        addQuestion(rows, question);
        if (question.getPopularAnswer() != null) rows.add(R.layout.qna_answer_item, question.getPopularAnswer());
        // The link appears only when there are answers beyond the one shown: 1 answer gives no
        // link, 3 answers give one.
        if (question.getAnswerCount() > 1) rows.add(R.layout.qna_read_more_answers, question);
        rows.notifyDataSetChanged();
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
        if (holder instanceof ReadMoreAnswersHolder) ((ReadMoreAnswersHolder) holder).bind(this, question);
    }
}
