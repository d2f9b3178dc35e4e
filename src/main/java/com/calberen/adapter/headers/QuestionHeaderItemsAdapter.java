package com.calberen.adapter.headers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.qna.QnaSliderItemHolder;
import com.calberen.response.page.qna.QuestionHeaderItem;

import java.util.List;

/**
 * Question cards of a question slider (QuestionHeaderView), each bound by a QnaSliderItemHolder
 * kept as the row's tag. Taps are handled by the slider.
 */
public class QuestionHeaderItemsAdapter extends ArrayAdapter<QuestionHeaderItem> {

    private String gaCategory;
    private String headerTitle;

    public QuestionHeaderItemsAdapter(Context context, List<QuestionHeaderItem> items) {
        super(context, R.layout.qna_slider_item, items);
    }

    /** The page's tracking category. */
    public void setGaCategory(String gaCategory) {
        this.gaCategory = gaCategory;
    }

    /** The section title. */
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.qna_slider_item, parent, false);
            convertView.setTag(new QnaSliderItemHolder(convertView));
        }
        ((QnaSliderItemHolder) convertView.getTag()).bindItem(getContext(), getItem(position));
        return convertView;
    }
}
