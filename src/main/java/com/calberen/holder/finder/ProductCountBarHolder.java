/*
 * Shows the finder's results count bar with a save-filter button. The constructor injects the
 * views and sets their fonts. Callers then pass showResults the text, a click listener and whether
 * the current filter can still be saved. setSaveFilterVisible must run before showResults to hide
 * the button, because the flag is read only there.
 */
package com.calberen.holder.finder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;

public class ProductCountBarHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.results_total_count)
    TextView resultsCountTv;

    @InjectView(R.id.save_filter_btn)
    TextView saveFilterBtn;


    /**
     * Defaults to true, so the button shows unless a caller turns it off.
     */
    private boolean saveFilterVisible = true;

    public ProductCountBarHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        applyFonts();
    }

    private void applyFonts() {
        resultsCountTv.setTypeface(FontUtils.getRobotoMediumFont());
        saveFilterBtn.setTypeface(FontUtils.getRobotoMediumFont());

    }

    public void showResults(final Context context, CharSequence resultsString, View.OnClickListener saveFilterBtnClickListener, boolean saveFilter) {
        // Null or empty results text leaves the bar untouched, including the button's listener and
        // state.
        if (resultsString != null && StringUtils.isNotEmpty(resultsString.toString())) {
            resultsCountTv.setText(resultsString);
            saveFilterBtn.setVisibility(saveFilterVisible ? View.VISIBLE : View.GONE);
            saveFilterBtn.setOnClickListener(saveFilterBtnClickListener);
            // true means the filter is not yet saved: the button is enabled at full opacity with
            // the save label. false disables it, dims it to 0.6 and shows the saved label.
            if (saveFilter) {
                saveFilterBtn.setEnabled(true);
                saveFilterBtn.setAlpha(1.0f);
                saveFilterBtn.setText(R.string.save_filter);
            } else {
                saveFilterBtn.setEnabled(false);
                saveFilterBtn.setAlpha(0.6f);
                saveFilterBtn.setText(R.string.saved_filter);
            }

            // Debug aid: tapping the count shows the finder's echo text and copies it to the clipboard
            if( SharedPrefUtil.getInstance().echoActivityEvents()) {
                resultsCountTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads a static field on the results activity, which can be null; in that
                        // case the tap does nothing.
                        if( FinderResultsActivity.echoSource != null) {
                            Toast.makeText(context, FinderResultsActivity.echoSource.getEchoText(), Toast.LENGTH_LONG).show();
                            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("dummy", FinderResultsActivity.echoSource.getEchoText()));
                        }
                    }
                });
            }

        }
    }

    public void setSaveFilterVisible(boolean saveFilterVisible) {
        this.saveFilterVisible = saveFilterVisible;
    }
}
