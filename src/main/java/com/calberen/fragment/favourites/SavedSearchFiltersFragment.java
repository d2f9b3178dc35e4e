/*
 * Shows a saved search's filters in a dialog. newInstance writes the SavedFilter to a JSON string
 * with the application's shared ObjectMapper and stores it in the arguments; onCreateDialog parses
 * it back, so the dialog can be rebuilt from its arguments alone. Rows go into a vertical
 * LinearLayout inside a ScrollView: one brand row when there are brands, then one row per filter
 * group, each made by addRow.
 */
package com.calberen.fragment.favourites;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.holder.favourites.FilterItemHolder;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;

import java.io.IOException;

/**
 * A dialog with every filter of a saved search, each row with all its values.
 */
public class SavedSearchFiltersFragment extends DialogFragment {

    public static SavedSearchFiltersFragment newInstance(SavedFilter savedFilter) {
        SavedSearchFiltersFragment fragment = new SavedSearchFiltersFragment();
        Bundle args = new Bundle();
        try {
            args.putString("savedFilter", NmobApplication.objectMapper.writeValueAsString(savedFilter));
        } catch (IOException e) {
            // A serialising failure becomes an unchecked exception, so newInstance either returns
            // a fragment with its filter or throws.
            throw new IllegalStateException(e);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SavedFilter savedFilter;
        try {
            savedFilter = NmobApplication.objectMapper.readValue(getArguments().getString("savedFilter"), SavedFilter.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so these values are not scaled by screen density.
        rows.setPadding(48, 24, 48, 0);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Neither browseNodeBrands nor browseNodeFilterGroups may be null: isEmpty and the for
        // loop would throw. An empty brand list only skips the brand row.
        if (!savedFilter.getCatalogResults().browseNodeBrands.isEmpty()) {
            addRow(inflater, rows).bindBrands(getActivity(), savedFilter.getCatalogResults().browseNodeBrands);
        }
        for (BrowseNodeFilterGroup group : savedFilter.getCatalogResults().browseNodeFilterGroups) {
            addRow(inflater, rows).bindFilterGroup(getActivity(), group);
        }
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(rows);
        // The OK button has no listener; pressing it just dismisses the dialog, as AlertDialog
        // does by default.
        return new AlertDialog.Builder(getActivity())
                .setTitle(savedFilter.getFilterName())
                .setView(scroll)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * Inflates the row with rows as parent so its layout params fit a LinearLayout, but adds it
     * separately; the holder is marked expanded before any bind call.
     */
    private static FilterItemHolder addRow(LayoutInflater inflater, LinearLayout rows) {
        View row = inflater.inflate(R.layout.saved_searches_brand_item_layout, rows, false);
        rows.addView(row);
        FilterItemHolder holder = new FilterItemHolder(row);
        holder.setExpanded(true);
        return holder;
    }
}
