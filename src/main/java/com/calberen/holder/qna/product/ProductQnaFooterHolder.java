/*
 * Holds the footer's view-all-questions view; it sets no text, font or click listener here, so
 * that wiring is left to whoever uses the holder.
 */
package com.calberen.holder.qna.product;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.qna.BaseHolder;

public class ProductQnaFooterHolder extends BaseHolder {

    @InjectView(R.id.view_all_questions_tv)
    TextView viewAllQuestionsBtn;

    public ProductQnaFooterHolder(View view) {
        super(view);
    }
}
