/*
 * Shows a product list's sort options in an alert dialog and passes the tapped one to a
 * SortListener. The adapter inflates a sort_by_item row for each option and keeps its
 * SortByItemHolder in the row's tag. showDialog builds the dialog over the same list, so the
 * tapped index maps straight to an option.
 */
package com.calberen.adapter.finder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.finder.sort.SortOption;
import com.calberen.holder.finder.SortByItemHolder;

import java.util.List;

/**
 * The sort options of a product list, a SortByItemHolder row each, shown in a dialog whose tap
 * hands the option on.
 */
public class SortByAdapter extends ArrayAdapter<SortOption> {

    public interface SortListener {
        void onSort(SortOption option);
    }

    public SortByAdapter(Context context, List<SortOption> options) {
        super(context, R.layout.sort_by_item, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.sort_by_item, parent, false);
            // The holder is stored in the tag so recycled rows skip the view lookup.
            convertView.setTag(new SortByItemHolder(convertView));
        }
        ((SortByItemHolder) convertView.getTag()).bind(getContext(), getItem(position));
        return convertView;
    }

    /** Nothing is shown when there are no options. */
    public static void showDialog(Context context, final List<SortOption> options, final SortListener listener) {
        if (options == null || options.isEmpty()) return;
        new AlertDialog.Builder(context)
                .setTitle(R.string.finder_sort)
                .setAdapter(new SortByAdapter(context, options), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is an index into the same list given to the adapter.
                        listener.onSort(options.get(which));
                    }
                })
                .show();
    }
}
