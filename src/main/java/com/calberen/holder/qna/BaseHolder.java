/*
 * Base RecyclerView holder that keeps its root view, binds annotated view fields through
 * ButterKnife, and carries a category and label string that subclasses read when they send
 * analytics events. The inflater stays null until a subclass calls initInflater, so getInflater
 * must come after that call.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public class BaseHolder extends RecyclerView.ViewHolder {

    private LayoutInflater inflater;

    View rootView;

    private String category;

    private String label;

    public BaseHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        // Injection runs inside the constructor, so subclass constructors can use their injected
        // fields as soon as super returns.
        ButterKnife.inject(this, rootView);
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    protected void initInflater(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public View getRootView() {
        return rootView;
    }
}
