/*
 * Binds a Question to views under one root and chooses between two layouts. In question mode (full
 * or preview), when the question has a popular answer, it fills a question header, an answer
 * author header, an answer action bar and a web view with the answer's HTML. Otherwise it fills
 * the question header and a question details holder. Each child holder gets this holder's source,
 * category and label before it is bound, so these must be set before binding.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.response.qna.Question;
import com.calberen.view.ExpandableWebview;

public class QnAQuestionHolder extends BaseHolder {

    /**
     * The child holders are all built on this holder's own root view.
     */
    QuestionHeaderHolder questionHeaderHolder;
    AnswerAuthorHeader answerAuthorHeader;
    AnswerBottomBarHolder answerBottomBarHolder;

    @Optional
    @InjectView(R.id.answer_content_web_view)
    ExpandableWebview answerContentView;

    @Optional
    @InjectView(R.id.answer_content_web_view_container)
    LinearLayout answerContentViewContainer;

    QuestionDetailsHolder questionDetailsHolder;
    /**
     * Starts as null. A holder that is never given a source always takes the question details
     * branch.
     */
    private DisplayMode source;


    public QnAQuestionHolder(View root) {
        super(root);
    }

    public void bindQuestion(final Context context, final Question question) {
        // Binds with no separate question view; the header holder receives null for it.
        bindQuestionWithView(context,question,null);
    }

    public void bindQuestionWithView(final Context context, final Question question,View questionView) {

        // A null question leaves every view as it was.
        if (question != null) {


            // A new header holder is built on every bind; the bottom bar holder, in contrast, is
            // kept.
            questionHeaderHolder = new QuestionHeaderHolder(getRootView());

            questionHeaderHolder.setViewMode(source);
            questionHeaderHolder.setCategory(getCategory());
            questionHeaderHolder.setLabel(getLabel());

            questionHeaderHolder.bind(context, question, questionView);

            // The popular answer is shown only in question or preview mode. In other modes, or
            // with no popular answer, the question details branch runs instead.
            if((source == DisplayMode.QUESTION || source == DisplayMode.QUESTION_PREVIEW) && question.getPopularAnswer() != null){

                answerAuthorHeader = new AnswerAuthorHeader(getRootView());
                answerAuthorHeader.setAuthorType(source);
                answerAuthorHeader.setCategory(getCategory());
                answerAuthorHeader.setLabel(getLabel());

                answerAuthorHeader.bindAnswer(context,question.getPopularAnswer());

                // The bottom bar holder is built once and reused, so its like and spam helpers are
                // also built only once; each bind then sets its source, category and label again.
                if(answerBottomBarHolder == null) {
                    answerBottomBarHolder = new AnswerBottomBarHolder(getRootView());
                }
                answerBottomBarHolder.setSource(source);
                answerBottomBarHolder.setCategory(getCategory());
                answerBottomBarHolder.setLabel(getLabel());
                answerBottomBarHolder.bindAnswer(context,question.getPopularAnswer(),question);

                // The content view is used whenever its container is present, so a layout with the
                // container must also have the content view.
                if(answerContentViewContainer != null){

                    answerContentView.setGaEventCategory(getCategory());
                    // Label "q" and popular answer id 7 give the event label "q:ans=7".
                    answerContentView.setGaEventLabel(getLabel()+":" + "ans" + "=" + question
                            .getPopularAnswer().getId());

                    answerContentView.setExpandable((source == DisplayMode.QUESTION || source == DisplayMode.QUESTION_PREVIEW));
                    // The answer HTML is loaded as text/html in UTF-8, with the answer's
                    // rich-content flag passed along.
                    answerContentView.loadContent(question.getPopularAnswer()
                            .getAnswer(), "text/html", "UTF-8",question.getPopularAnswer().isHasRichContent());
                }

            }else{
                // The details holder is also built anew on every bind that takes this branch.
                questionDetailsHolder = new QuestionDetailsHolder(getRootView());
                questionDetailsHolder.setViewMode(source);
                questionDetailsHolder.setCategory(getCategory());
                questionDetailsHolder.setLabel(getLabel());
                questionDetailsHolder.bindQuestion(context,question);
            }

        }
    }

    /**
     * Read only by bindQuestionWithView, so it must be called before binding to take effect.
     */
    public void setSource(DisplayMode source) {
        this.source = source;
    }
}
