/*
 * Provides a callout view whose texts and button handlers callers set after construction. The
 * constructor inflates and binds the layout, so each setter can reach its view as soon as the
 * object exists.
 */
package com.calberen.view.trigger;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;

/**
 * Inflates its callout layout into itself: a title, a message, and action and close buttons whose
 * listeners the setters attach.
 */
public class SmartTriggerCalloutDialog extends LinearLayout {

    @InjectView(R.id.imageView_arrow_head_left)
    ImageView   arrowHeadLeft;

    @InjectView(R.id.imageView_arrow_head_right)
    ImageView arrowHeadRight;

    @InjectView(R.id.textView_callout_title)
    TextView calloutTitle;

    @InjectView(R.id.textView_callout_msg)
    TextView calloutMsg;

    @InjectView(R.id.textView_callout_action_btn)
    TextView calloutActionBtn;

    @InjectView(R.id.textView_callout_close_btn)
    TextView calloutCloseBtn;

    View.OnClickListener actionBtnClickListener;
    View.OnClickListener closeBtnClickListener;

    public SmartTriggerCalloutDialog(Context context) {
        super(context);
        injectViews(context);
    }

    /**
     * Stores the listener and attaches it to the button; passing null clears the button's handler.
     */
    public void setActionBtnClickListener(View.OnClickListener actionBtnClickListener) {
        this.actionBtnClickListener = actionBtnClickListener;
        calloutActionBtn.setOnClickListener(actionBtnClickListener);
    }

    public void setCloseBtnClickListener(View.OnClickListener closeBtnClickListener) {
        this.closeBtnClickListener = closeBtnClickListener;
        calloutCloseBtn.setOnClickListener(closeBtnClickListener);
    }

    /**
     * Text is shown as given, and a null title shows as empty text in the TextView.
     */
    public void setTitle(CharSequence title) {
        calloutTitle.setText(title);
    }

    public void setMessage(CharSequence message) {
        calloutMsg.setText(message);
    }

    private void injectViews(Context mContext){
        // With this as root, inflate attaches the layout's views to this LinearLayout and returns
        // it, so the injection finds them among its children.
        ButterKnife.inject(this,inflate(mContext, R.layout.layout_callout_smart_trigger,this));

    }

}
