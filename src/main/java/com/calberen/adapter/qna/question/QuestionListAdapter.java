/*
 * Backs a product's QnA list with two kinds of row: one question row per question, or, when the
 * list is empty, a single prompt row with an ask button bound to the product's tag. getCount,
 * getItem, getItemViewType and getView all branch on questions.isEmpty(), so they agree only while
 * the list isn't changed between calls without a refresh. Category and label are passed to the
 * holder on every bind.
 */
package com.calberen.adapter.qna.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calberen.R;
import com.calberen.holder.qna.product.ProductNoQuestionHolder;
import com.calberen.holder.qna.product.ProductQuestionHolder;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;

import java.util.ArrayList;

/**
 * The rows of a product's QnA section: a row a question, or with no questions one row that asks
 * for the first, filed under the product's tag.
 */
public class QuestionListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Question> questions;
    private final Tag tag;
    private String category;
    private String label;

    public QuestionListAdapter(Context context, ArrayList<Question> questions, Tag tag) {
        this.context = context;
        this.questions = questions;
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getCount() {
        // An empty list still gives one row: 0 questions give a count of 1, and 3 questions give
        // 3.
        return questions.isEmpty() ? 1 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.isEmpty() ? tag : questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the prompt row and type 0 a question row. The separate types keep the
        // platform from passing one kind's view into the other branch as convertView, where the
        // tag cast would fail.
        return questions.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (questions.isEmpty()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.qna_product_no_question, parent, false);
                convertView.setTag(new ProductNoQuestionHolder(convertView));
            }
            ProductNoQuestionHolder holder = (ProductNoQuestionHolder) convertView.getTag();
            holder.setCategory(category);
            holder.setLabel(label);
            holder.setupAskButton(context, tag);
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qna_product_question_item, parent, false);
            convertView.setTag(new ProductQuestionHolder(convertView));
        }
        ProductQuestionHolder holder = (ProductQuestionHolder) convertView.getTag();
        holder.setCategory(category);
        holder.setLabel(label);
        // Only the last question hides its divider: with 3 questions, position 2 hides it and
        // positions 0 and 1 show it.
        holder.setHideDivider(position == questions.size() - 1);
        holder.bindQuestion(context, questions.get(position));
        return convertView;
    }
}
