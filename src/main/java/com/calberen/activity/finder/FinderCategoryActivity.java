/*
 * A category's finder page with a product search box scoped to that category. The base class calls
 * load after the content column exists and the bus is registered. load parses the category id,
 * puts the search box and the result rows above the sections, and starts the page fetch. Each edit
 * clears the rows and, for non-blank text, starts an auto-suggest query for the category. Results
 * arrive as bus events and become rows that open the product.
 */
package com.calberen.activity.finder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.event.ProductSearchResultsAvailableEvent;
import com.calberen.event.finder.FinderCategoryDataAvailableEvent;
import com.calberen.finder.tasks.FinderCategoryPageTask;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.tasks.AutoSuggestTask;
import com.calberen.utils.ActivityUtils;
import com.squareup.otto.Subscribe;

/**
 * A category's finder page (activity type 2), for the category id in the "tabParam" extra, with a
 * box that searches the category's products by name.
 */
public class FinderCategoryActivity extends FinderPageActivity {

    int categoryId;
    EditText searchBox;
    LinearLayout found;

    @Override
    protected void load() {
        String tabParam = getIntent().getStringExtra("tabParam");
        // A missing "tabParam" gives id 0; text that is not a number makes parseInt throw.
        categoryId = tabParam == null ? 0 : Integer.parseInt(tabParam);
        searchBox = new EditText(this);
        found = new LinearLayout(this);
        found.setOrientation(LinearLayout.VERTICAL);
        // Indexes 0 and 1 put the box and its rows before the sections container, which the base
        // class added first.
        content.addView(searchBox, 0);
        content.addView(found, 1);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rows from the previous text go at once, even when the new text is blank and no
                // query starts.
                found.removeAllViews();
                if (s.toString().trim().length() > 0) {
                    // The query text is sent untrimmed, and the category id is sent as a string.
                    new AutoSuggestTask(s.toString(), Integer.toString(categoryId)).execute();
                }
            }
        });
        new FinderCategoryPageTask(this, categoryId).execute();
    }

    @Subscribe
    public void onCategoryPageAvailable(FinderCategoryDataAvailableEvent event) {
        // FinderSubCategoryActivity subscribes to this same event type, so the id check keeps each
        // screen to its own page.
        if (event.getCategoryPage().getCategoryId() != categoryId) return;
        showPage(event.getCategoryPage());
        searchBox.setHint(getString(R.string.search_in_category, event.getCategoryPage().getTitle()));
    }

    @Subscribe
    public void onProductsFound(ProductSearchResultsAvailableEvent event) {
        found.removeAllViews();
        // A result that arrives after the box has been emptied is dropped, so a late answer to an
        // earlier query cannot refill a blank box.
        if (searchBox.getText().toString().trim().isEmpty()) return;
        for (final BasicProductDetail product : event.getProducts()) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.autosuggest_item, found, false);
            row.setText(product.getNameToDisplay());
            row.setPadding(16, 16, 16, 16);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens activity type 3 with the product's end point.
                    ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, FinderCategoryActivity.this);
                }
            });
            found.addView(row);
        }
    }
}
