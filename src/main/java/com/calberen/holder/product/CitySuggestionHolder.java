/*
 * Shows one city suggestion. The injected text view is made visible on every bind before the
 * city's name is set, so it shows whatever state it was in before.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.offline.City;

public class CitySuggestionHolder {
    @InjectView(R.id.dt_key_name_actionBar_textview)
    TextView textView;

    public CitySuggestionHolder(View holder) {
        ButterKnife.inject(this, holder);
    }

    public void bind(Context context, City city) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(city.name);
    }
}
