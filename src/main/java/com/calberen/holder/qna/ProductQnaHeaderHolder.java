/*
 * A holder for a product Q&A header that only sets a medium Roboto font on its injected title
 * view.
 */
package com.calberen.holder.qna;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

public class ProductQnaHeaderHolder extends BaseHolder {

    @InjectView(R.id.headerTitle)
    TextView headerTitle;

    public ProductQnaHeaderHolder(View root) {
        super(root);
        headerTitle.setTypeface(FontUtils.getRobotoMediumFont());
    }
}
