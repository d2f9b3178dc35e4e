/*
 * Shows one spec option in a comparison column: its heading, an optional display value and a
 * colour-coded score bar. The constructor injects the views and sets fonts. setHideProgress must
 * be called before bind to affect how a missing score is hidden.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class CompareFeaturedSpecOptionsHolder {

    /**
     * True leaves the bar INVISIBLE for a zero or negative score, so it still takes its space;
     * false makes it GONE so the row shrinks.
     */
    private boolean hideProgress=false;
    @InjectView(R.id.holder_compare_spec_option_title)
    TextView specGroupTitle;

    @InjectView(R.id.holder_compare_spec_option_summary)
    TextView specGroupSummary;

    @InjectView(R.id.holder_compare_spec_option_score)
    ProgressBar specGroupProgressBar;

    public CompareFeaturedSpecOptionsHolder(View view) {
        ButterKnife.inject(this, view);
        initFonts();
    }

    private void initFonts() {
        specGroupTitle.setTypeface(FontUtils.getRobotoRegularFont());
        specGroupSummary.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bind(final Context context, final SpecGroupOption specGroupOption, final int score) {
        if (specGroupOption !=null) {
            specGroupTitle.setText(specGroupOption.getHeadingValue());
            // An empty display value removes the summary line rather than showing blank text.
            if (StringUtils.isNotEmpty(specGroupOption.getDisplayValue())) {
                specGroupSummary.setText(specGroupOption.getDisplayValue());
                specGroupSummary.setVisibility(View.VISIBLE);
            } else {
                specGroupSummary.setVisibility(View.GONE);
            }

            if (score>0) {
                specGroupProgressBar.setVisibility(View.VISIBLE);
                specGroupProgressBar.setProgress(score);
                // DensityUtils picks the bar colour from the same score value.
                DensityUtils.applyProgressColor(score, specGroupProgressBar, context);
            }else {
                specGroupProgressBar.setVisibility(hideProgress ? View.INVISIBLE : View.GONE);
            }


        } else {
            // Only the title changes here; the summary and the bar keep whatever state an earlier
            // bind left.
            specGroupTitle.setText("N/A");
        }
    }

    public void setHideProgress(boolean hideProgress) {
        this.hideProgress=hideProgress;
    }
}
