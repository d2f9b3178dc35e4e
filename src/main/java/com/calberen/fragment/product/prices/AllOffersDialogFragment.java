/*
 * Shows offer lines in a plain alert dialog with a title and a close button. The lines travel in
 * the fragment arguments under "offers", so the dialog can be rebuilt from them.
 */
package com.calberen.fragment.product.prices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.calberen.R;

import java.util.ArrayList;

/**
 * Lists a store's offers for a product, one a line.
 */
public class AllOffersDialogFragment extends DialogFragment {

    public static AllOffersDialogFragment newInstance(ArrayList<String> offers) {
        AllOffersDialogFragment fragment = new AllOffersDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("offers", offers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> offers = getArguments().getStringArrayList("offers");
        // toArray is called on the list, so newInstance must be given a non-null list.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.all_offers)
                .setItems(offers.toArray(new String[0]), null)
                .setPositiveButton(R.string.close, null)
                .create();
    }
}
