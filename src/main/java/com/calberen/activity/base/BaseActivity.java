/*
 * Lays a status overlay over the screen's content to show a spinner, a no-data message or a retry
 * prompt, one at a time, and hideLoading hides it. Tapping retry recreates the activity.
 */
package com.calberen.activity.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calberen.R;

/**
 * Base of every screen: shows the loading, no-data and retry states of its load tasks over the
 * content. Retry recreates the screen, which starts its loads again.
 */
public class BaseActivity extends AppCompatActivity {

    private FrameLayout statusView;

    private FrameLayout statusView() {
        // The overlay is created on first use and added over the content view already set, and
        // later statuses reuse the same overlay.
        if (statusView == null) {
            statusView = new FrameLayout(this);
            addContentView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return statusView;
    }

    private void showStatus(View view) {
        FrameLayout status = statusView();
        // Clears the previous status so only the newest one shows, centred.
        status.removeAllViews();
        status.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        status.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        showStatus(new ProgressBar(this));
    }

    public void hideLoading() {
        // Does nothing if no status has been shown yet, because the overlay does not exist until
        // then.
        if (statusView != null) {
            statusView.removeAllViews();
            statusView.setVisibility(View.GONE);
        }
    }

    public void showNoData() {
        TextView text = new TextView(this);
        text.setText(R.string.no_data);
        showStatus(text);
    }

    public void showRetry() {
        TextView retry = new TextView(this);
        retry.setText(R.string.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoading();
                // Recreating the activity runs its creation again.
                recreate();
            }
        });
        showStatus(retry);
    }
}
