/*
 * Abstract base for the QnA list screens. Subclasses fill the shared `rows` adapter with (layout,
 * item) pairs, and the adapter calls back into this activity as its Binder. createHolder builds a
 * holder for each layout, and bindHolder fills question, answer, comment, tag and auto-suggest
 * rows itself, passing every other row to the subclass's bindRow. Subclasses set questionMode and
 * commentType in their onCreate, and these decide how question and comment rows render and whether
 * question rows are clickable. The activity and followListener are on AppBus from onCreate to
 * onDestroy, so @Subscribe methods in subclasses only hear events during that span.
 */
package com.calberen.activity.qna;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.qna.QnaRowsAdapter;
import com.calberen.enums.qna.DisplayMode;
import com.calberen.enums.qna.TagStyle;
import com.calberen.event.AppBus;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.holder.qna.BaseHolder;
import com.calberen.holder.qna.QnAQuestionHolder;
import com.calberen.holder.qna.TagHolder;
import com.calberen.holder.qna.comments.CommentHolder;
import com.calberen.holder.qna.comments.CommentsFooterHolder;
import com.calberen.holder.qna.comments.CommentsHeaderHolder;
import com.calberen.holder.qna.comments.NoCommentHolder;
import com.calberen.holder.qna.comments.ShortAnswerHolder;
import com.calberen.holder.qna.detail.AddAnswerBtnHolder;
import com.calberen.holder.qna.detail.AnswerHolder;
import com.calberen.holder.qna.detail.AnswersCountHeaderHolder;
import com.calberen.holder.qna.detail.NoAnswerHolder;
import com.calberen.holder.qna.search.QnaAutoSuggestItemHolder;
import com.calberen.holder.qna.search.QnaSearchAskNowHolder;
import com.calberen.holder.qna.search.QnaSearchFooterHolder;
import com.calberen.holder.qna.search.QnaSearchHeaderHolder;
import com.calberen.holder.qna.search.QnaSortingHeaderHolder;
import com.calberen.holder.qna.search.QnaSuggestedHeaderHolder;
import com.calberen.holder.qna.specificanswer.ReadMoreAnswersHolder;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.service.api.ApiService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;
import com.squareup.otto.Subscribe;

/**
 * Base of the QnA screens: lists of rows (QnaRowsAdapter) whose holders it makes, binding the
 * questions, answers, comments and tags itself and the rest through bindRow; the screen is on
 * AppBus while it lives.
 */
public abstract class QnaListActivity extends NMobFragmentActivity implements QnaRowsAdapter.Binder {

    /**
     * Shared by every subclass. It is created with this activity as its Binder, the interface that
     * createHolder, bindHolder and onLastRowShown implement.
     */
    protected QnaRowsAdapter rows = new QnaRowsAdapter(this);
    /** How this screen's question rows show. */
    protected DisplayMode questionMode = DisplayMode.QUESTION;
    /** How this screen's comment rows show. */
    protected DisplayMode commentType = DisplayMode.DEFAULT;

    /** Keeps a followed or unfollowed question's state and count, and shows it again. */
    private final Object followListener = new Object() {
        // Lives in its own subscriber object, registered and unregistered together with the
        // activity, so every QnA list screen reacts to follow changes without declaring the
        // handler.
        @Subscribe
        public void onFollowQuestion(FollowQuestionEvent event) {
            Question question = event.getQuestion();
            // Counts change only when the stored state differs from the event's. For example, with
            // 10 followers and an unfollowed question, a followed=true event gives 11, and a
            // second identical event leaves it at 11.
            if (question.isFollowed() != event.isFollowed()) {
                question.setFollowed(event.isFollowed());
                question.setFollowers(question.getFollowers() + (event.isFollowed() ? 1 : -1));
            }
            // Redraws the whole shared list even when nothing changed, so rows holding the same
            // Question instance show its new state.
            refreshRows();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate but comes before any subclass code runs, so
        // responses to tasks that subclasses start in their onCreate can already reach their
        // @Subscribe methods.
        AppBus.getInstance().register(this);
        AppBus.getInstance().register(followListener);
    }

    @Override
    protected void onDestroy() {
        // Both subscribers are removed before super.onDestroy, so no bus event reaches a destroyed
        // screen.
        AppBus.getInstance().unregister(followListener);
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds a vertical list in code, for screens whose whole content is the list, as in
     * setContentView(newList(rows)).
     */
    protected RecyclerView newList(QnaRowsAdapter adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Only the shared `rows` adapter is refreshed; another adapter given to newList is not.
     */
    protected void refreshRows() {
        rows.notifyDataSetChanged();
    }

    /** Adds the question's row: with its popular answer in the question modes, else with its details. */
    protected void addQuestion(QnaRowsAdapter adapter, Question question) {
        // The answer layout is picked only in QUESTION or QUESTION_PREVIEW and only when a popular
        // answer exists. In DETAILED, a question with an answer still gets qna_question_item; both
        // layouts map to QnAQuestionHolder.
        boolean withAnswer = (questionMode == DisplayMode.QUESTION || questionMode == DisplayMode.QUESTION_PREVIEW) && question.getPopularAnswer() != null;
        adapter.add(withAnswer ? R.layout.qna_question_answer_item : R.layout.qna_question_item, question);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(int layout, View view) {
        BaseHolder holder;
        // Any layout without its own case falls to the default and gets a QnaSortingHeaderHolder,
        // so a new row layout needs a case here.
        switch (layout) {
            case R.layout.qna_question_item:
            case R.layout.qna_question_answer_item: holder = new QnAQuestionHolder(view); break;
            case R.layout.tag_item_qna: holder = new TagHolder(view); break;
            case R.layout.qna_answers_count_header: holder = new AnswersCountHeaderHolder(view); break;
            case R.layout.qna_answer_item: holder = new AnswerHolder(view); break;
            case R.layout.qna_add_answer_btn: holder = new AddAnswerBtnHolder(view); break;
            case R.layout.qna_no_answer: holder = new NoAnswerHolder(view); break;
            case R.layout.qna_read_more_answers: holder = new ReadMoreAnswersHolder(view); break;
            case R.layout.qna_short_answer: holder = new ShortAnswerHolder(view); break;
            case R.layout.qna_comments_header: holder = new CommentsHeaderHolder(view); break;
            case R.layout.qna_comment_item: holder = new CommentHolder(view); break;
            case R.layout.qna_comments_footer: holder = new CommentsFooterHolder(view); break;
            case R.layout.qna_no_comment: holder = new NoCommentHolder(view); break;
            case R.layout.qna_suggested_header: holder = new QnaSuggestedHeaderHolder(view); break;
            case R.layout.qna_auto_suggest_item: holder = new QnaAutoSuggestItemHolder(view); break;
            case R.layout.qna_search_footer: holder = new QnaSearchFooterHolder(view); break;
            case R.layout.qna_ask_now: holder = new QnaSearchAskNowHolder(view); break;
            case R.layout.qna_search_header: holder = new QnaSearchHeaderHolder(view); break;
            default: holder = new QnaSortingHeaderHolder(view); break;
        }
        // Every holder, whatever its layout, gets the category returned by
        // AppUtils.getGaEventCategory for this activity.
        holder.setCategory(AppUtils.getGaEventCategory(this));
        return holder;
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object item) {
        // Holders handled in these branches never reach bindRow, so subclasses cannot change how
        // question, answer, comment, tag or auto-suggest rows bind.
        if (holder instanceof QnAQuestionHolder) {
            final Question question = (Question) item;
            ((QnAQuestionHolder) holder).setSource(questionMode);
            ((QnAQuestionHolder) holder).bindQuestion(this, question);
            // Outside DETAILED, a tapped question row opens screen type 48 with the question's end
            // point; in DETAILED no click listener is set here.
            if (questionMode != DisplayMode.DETAILED) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `question` is final so the listener captures the row's own question
                        // rather than a later binding's.
                        ActivityUtils.loadActivityByType(48, new ApiService().getQuestionEndPoint(question), null, null, null, QnaListActivity.this);
                    }
                });
            }
        } else if (holder instanceof AnswerHolder) {
            ((AnswerHolder) holder).setDisplayMode(DisplayMode.ANSWER);
            ((AnswerHolder) holder).bindAnswer(this, (Answer) item);
        } else if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).setCommentType(commentType);
            ((CommentHolder) holder).bind(this, (Comment) item);
        } else if (holder instanceof TagHolder) {
            // Final for the same reason: the click listener must open the tag bound to this row.
            final Tag tag = (Tag) item;
            ((TagHolder) holder).setTagStyle(TagStyle.CHIP);
            ((TagHolder) holder).bindTag(this, tag);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens type 56 with the tag's questions path and its title, the two values
                    // QnaTagsActivity reads as its end point and title.
                    ActivityUtils.loadActivityByType(56, "/app/tag/questions/" + tag.getId(), tag.getTitle(), null, null, QnaListActivity.this);
                }
            });
        } else if (holder instanceof QnaAutoSuggestItemHolder) {
            ((QnaAutoSuggestItemHolder) holder).bind(this, (Question) item);
        } else {
            // Every remaining holder goes to bindRow, which does nothing here, so such rows stay
            // unbound unless a subclass overrides it.
            bindRow(holder, item);
        }
    }

    /** Binds this screen's other rows. */
    protected void bindRow(RecyclerView.ViewHolder holder, Object item) {
    }

    /**
     * Empty by default, so a screen only loads further pages if it overrides this.
     */
    @Override
    public void onLastRowShown(QnaRowsAdapter adapter) {
    }
}
