/*
 * Draws the feed's header row with the current sort order and a change link. bindSortingOptions
 * shows the selected option's name and, on tap, lists every option in a dialog. The chosen option
 * is posted on the app event bus as a FeedSortingChangeClicked. The options list is handed in at
 * construction and shared by the label, the dialog and the choice handler, so its order decides
 * which option an index picks.
 */
package com.calberen.holder.feed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.FeedSortingChangeClicked;
import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedHeaderHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_card_header_sortby)
    TextView tvsortByText;

    @InjectView(R.id.tv_card_header_change)
    TextView tvchangeText;

    @InjectView(R.id.ll_container)
    LinearLayout llContainer;

    @InjectView(R.id.tv_card_header_summary)
    TextView tvText;

    /**
     * Held by reference, not copied. The dialog index maps straight into this list, so the list
     * must keep the order it had when the names were listed.
     */
    List<FeedSortingOption> sortingOptions;
    public FeedHeaderHolder(View itemView, List<FeedSortingOption> sortingOptions) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.sortingOptions = sortingOptions;
        applyFonts();
    }

    private void applyFonts() {
        tvText.setTypeface(FontUtils.getRobotoRegularFont());
        tvsortByText.setTypeface(FontUtils.getRobotoMediumFont());
        tvchangeText.setTypeface(FontUtils.getRobotoMediumFont());

    }

    public void bindSortingOptions(final Context context) {
        if (sortingOptions != null && sortingOptions.size() > 0) {
            // If several options are flagged as selected, the last one wins; if none is, the label
            // keeps whatever text it had.
            for (FeedSortingOption sortingOption : sortingOptions) {
                if (sortingOption.isSelected()) {
                    tvsortByText.setText(sortingOption.displayName);
                }
            }
            tvchangeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    List<String> sortingOptionNames = new ArrayList<>(sortingOptions.size());
                    for (FeedSortingOption sortingOption : sortingOptions) {
                        sortingOptionNames.add(sortingOption.displayName);
                    }
                    String[] sortingOptionNamesArray = sortingOptionNames.toArray(new String[sortingOptionNames.size()]);
                    // which is the tapped row's index, and it is valid for sortingOptions because
                    // the names array was built from that list in the same order.
                    builder.setTitle("Change To").setItems(sortingOptionNamesArray, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            FeedSortingOption sortingOption = sortingOptions.get(which);
                            AppBus.getInstance().post(new FeedSortingChangeClicked(sortingOption));
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            });

        } else {
            // A null or empty list hides the whole container, and no click listener is set.
            llContainer.setVisibility(View.GONE);
        }

    }
}
