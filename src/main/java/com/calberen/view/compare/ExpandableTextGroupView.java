/*
 * A group of text views clipped together to a shared line limit of seven, with a view-more toggle
 * that lifts the limit. Items are added through addItem, and clipping is decided in onMeasure:
 * after a first measure it checks line counts, sets max lines and measures again so the new limits
 * take effect. Clicking the toggle flips expanded, swaps its label and requests a layout, which
 * runs onMeasure again.
 */
package com.calberen.view.compare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;

import java.util.ArrayList;

public class ExpandableTextGroupView extends LinearLayout {

    @InjectView(R.id.data_container)
    LinearLayout subItemsContainer;

    @InjectView(R.id.view_more)
    TextView viewMoreBtn;

    /**
     * The limit used for every item while collapsed; if any one item exceeds it, all items are cut
     * to it.
     */
    private int maxCollapsedLines = 7;

    private ArrayList<TextView> items = new ArrayList<TextView>();

    boolean expanded = false;

    public ExpandableTextGroupView(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no items, nothing changes after the first measure.
        if (items.size() > 0) {
            if (expanded) {
                for (TextView textView : items) {
                    textView.setMaxLines(Integer.MAX_VALUE);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                boolean showViewMore = false;
                itemsIterator:
                for (TextView textView : items) {
                    // One item over the limit is enough, so the labelled break ends the scan
                    // there.
                    if (textView.getLineCount() > maxCollapsedLines) {
                        showViewMore = true;
                        break itemsIterator;
                    }
                }
                // When no item is too long, the button's visibility and the line limits are left
                // as they are.
                if (showViewMore) {
                    viewMoreBtn.setVisibility(View.VISIBLE);
                    for (TextView textView : items) {
                        textView.setMaxLines(maxCollapsedLines);
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    public ExpandableTextGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpandableTextGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Inflates the component layout into this view itself before injecting, so the fields are
        // found among its own children; all three constructors go through here.
        inflate(getContext(), R.layout.compare_expandable_view_component, this);
        ButterKnife.inject(this, this);
        viewMoreBtn.setText(R.string.view_more);
    }

    public void addItem(TextView item) {
        subItemsContainer.addView(item);
        items.add(item);
    }

    /**
     * The label shows the state a click would switch to: view less while expanded, view more while
     * collapsed.
     */
    @OnClick(R.id.view_more)
    public void onViewMoreClicked() {
        expanded = !expanded;
        viewMoreBtn.setText(expanded ? R.string.view_less : R.string.view_more);
        requestLayout();
    }

}
