/*
 * Renders one answer as an author header, a bottom bar and, where the layout has it, a web view
 * with the answer body. The display mode decides the header's author type, the bar's source and
 * whether the body may expand. setDisplayMode must therefore be called before bindAnswer.
 */
package com.calberen.holder.qna.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.holder.qna.AnswerAuthorHeader;
import com.calberen.holder.qna.AnswerBottomBarHolder;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.response.qna.Answer;
import com.calberen.view.ExpandableWebview;

public class AnswerHolder extends BaseHolder {


    @Optional
    @InjectView(R.id.web_answer_content)
    ExpandableWebview answerContentView;

    @Optional
    @InjectView(R.id.ll_answer_container)
    LinearLayout answerContentViewContainer;

    AnswerBottomBarHolder bottomBarHolder;

    AnswerAuthorHeader authorHeader;

    /**
     * Stays null until setDisplayMode is called; while null, the body is not expandable because
     * neither comparison matches.
     */
    private DisplayMode displayMode;

    public AnswerHolder(View itemView) {
        super(itemView);
    }

    public void bindAnswer(final Context context, final Answer answer) {
        if (answer != null) {
            // A new author header is created on every bind, while the bottom bar below is created
            // once and reused across binds.
            authorHeader = new AnswerAuthorHeader(getRootView());
            authorHeader.setAuthorType(displayMode);
            authorHeader.setCategory(getCategory());
            authorHeader.setLabel(getLabel());
            authorHeader.bindAnswer(context, answer);

            if (bottomBarHolder == null) {
                bottomBarHolder = new AnswerBottomBarHolder(getRootView());
            }
            bottomBarHolder.setSource(displayMode);

            bottomBarHolder.setCategory(getCategory());
            bottomBarHolder.setLabel(getLabel());
            bottomBarHolder.bindAnswer(context, answer,null);
            // Only the container is null-checked, so any layout that has ll_answer_container must
            // also contain web_answer_content.
            if (answerContentViewContainer != null) {
                // Only the answer list and answer detail screens allow expanding the content
                answerContentView.setExpandable(displayMode== DisplayMode.FROM_ANSWER_LIST||displayMode==DisplayMode.FROM_ANSWER_DETAIL);
                answerContentView.loadContent(answer.getAnswer(), "text/html", "UTF-8", answer.isHasRichContent());
            }
        }
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }
}
