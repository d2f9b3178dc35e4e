/*
 * RecyclerView row for one saved search. bind shows the name and icon, inflates up to three filter
 * summary rows through FilterItemHolder, and wires a popup menu for rename and delete. Holders
 * coordinate through CloseMenuEvent on the app bus: opening one row's menu posts that row's filter
 * name, and every other registered holder hides its own menu, so only one stays open. Each holder
 * registers on the bus in its constructor. Deletion is handed to the DeleteListener, while
 * renaming goes straight to SavedSearchService.
 */
package com.calberen.holder.favourites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.CloseMenuEvent;
import com.calberen.fragment.favourites.SavedSearchFiltersFragment;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.service.ServiceLocator;
import com.calberen.service.catalog.SavedSearchService;
import com.calberen.utils.FontUtils;
import com.calberen.utils.image.PicassoUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class SearchesListItemHolder extends RecyclerView.ViewHolder {
    @InjectView(2131297260)
    LinearLayout searchesItemDetailContainer;

    @InjectView(2131296966)
    RelativeLayout menuDetailCotainer;

    @InjectView(2131297262)
    TextView searchesItemName;

    @InjectView(2131296969)
    ImageView menuBtn;

    @InjectView(2131297261)
    ImageView searchesItemIcon;

    @InjectView(2131297258)
    LinearLayout searchesFiltersContainer;

    @InjectView(2131296978)
    LinearLayout moreFiltersCountContainer;

    @InjectView(2131296977)
    TextView moreFiltersCount;

    @InjectView(2131296967)
    TextView menuEdit;

    @InjectView(2131296965)
    TextView menuDelete;

    @InjectView(2131297397)
    CardView topLevelParent;

    /**
     * Called when Delete is tapped; if it is null, the tap only hides the menu and records the
     * event.
     */
    private DeleteListener deleteListener = null;

    /**
     * The last filter bound, used by the close-menu handler to recognise events posted by its own
     * row.
     */
    private SavedFilter savedFilter = null;

    public String trackingLabel, trackingSource;

    /**
     * Registering here means the holder receives CloseMenuEvent for as long as the bus holds it.
     */
    public SearchesListItemHolder(View view, String trackingLabel, String trackingSource) {
        super(view);
        ButterKnife.inject(this, view);
        this.trackingLabel = trackingLabel;
        this.trackingSource = trackingSource;
        AppBus.getInstance().register(this);
    }

    /**
     * Rows are recycled, so earlier filter views, an open menu and the more-filters label must be
     * cleared before rebinding. Only searchesItemDetailContainer is null-checked, as a sign that
     * the views are bound.
     */
    private void clearDetails() {
        if(searchesItemDetailContainer != null) {
            menuDetailCotainer.setVisibility(View.GONE);

            searchesFiltersContainer.removeAllViews();
            moreFiltersCountContainer.setVisibility(View.GONE);
        }
    }

    private void applyTypeface() {
        if(searchesItemName != null) {
            searchesItemName.setTypeface(FontUtils.getRobotoRegularFont());
        }

        if(menuEdit != null) {
            menuEdit.setTypeface(FontUtils.getRobotoRegularFont());
        }

        if(menuDelete != null) {
            menuDelete.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }

    /**
     * A named event keeps the menu of the row with that exact name open and hides every other. A
     * null name, posted by the menu overlay and the more-filters link, matches no row and hides
     * all menus.
     */
    @Subscribe
    public void OnCloseMenuEventAvailable(CloseMenuEvent closeMenuEvent) {
        if(closeMenuEvent != null) {
            if(closeMenuEvent.getFilterName() != null && savedFilter != null) {
                if(closeMenuEvent.getFilterName().equals(savedFilter.getFilterName())) {
                    return;
                }
            }

            if(menuDetailCotainer != null) {
                menuDetailCotainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null filter does nothing, so the recycled row keeps its earlier content.
     */
    public void bind(final Context context, final SavedFilter filter) {
        if(filter != null) {
            this.savedFilter = filter;
            clearDetails();
            applyTypeface();

            searchesItemName.setText(filter.getFilterName());

            if(filter.getFilterData() != null) {

                // The icon image name embeds the filter data's iconKey; when filter data is null
                // no image is requested, and the previous icon can remain.
                String filterBgUrl = "http://img.example/uploadpanel/ads/saved_filter_" + filter.getFilterData().iconKey + ".png";
                PicassoUtils.getPicasso().load(filterBgUrl).into(searchesItemIcon);
            }

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // filterCount counts rows actually shown; actualFilterCount counts brands as one row
            // plus every filter group.
            int filterCount = 0;
            int actualFilterCount = 0;
            // Once catalog results exist, browseNodeBrands and browseNodeFilterGroups are both
            // dereferenced directly, so both lists must be non-null.
            if(filter.getCatalogResults() != null && filter.getCatalogResults().browseNodeBrands.size() > 0) {
                View singleFilterView = layoutInflater.inflate(2131427780, searchesFiltersContainer, false);
                new FilterItemHolder(singleFilterView).bindBrands(context, filter.getCatalogResults().browseNodeBrands);
                searchesFiltersContainer.addView(singleFilterView);
                filterCount++;
                actualFilterCount++;
            }

            if(filter.getCatalogResults() != null &&  filter.getCatalogResults().browseNodeFilterGroups.size() > 0) {
                actualFilterCount += filter.getCatalogResults().browseNodeFilterGroups.size();

                for(BrowseNodeFilterGroup filterGroup : filter.getCatalogResults().browseNodeFilterGroups) {
                    // Brands take one of the three slots, leaving two for groups. The loop keeps
                    // iterating but inflates nothing after the third row.
                    if(filterCount < 3) {
                        View singleFilterView = layoutInflater.inflate(2131427780, searchesFiltersContainer, false);
                        new FilterItemHolder(singleFilterView).bindFilterGroup(context, filterGroup);
                        searchesFiltersContainer.addView(singleFilterView);

                        filterCount++;
                    }
                }
            }

            // With brands and five groups, actualFilterCount is 6 and filterCount is 3, so the
            // label reads "+ 3 MORE FILTERS" and a tap opens the full list in a dialog.
            if(filterCount > 0 && filterCount < actualFilterCount) {
                moreFiltersCountContainer.setVisibility(View.VISIBLE);
                moreFiltersCount.setText("+ " + (actualFilterCount - filterCount) + " MORE FILTERS");
                moreFiltersCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(context instanceof Activity) {
                            SavedSearchFiltersFragment dialog = SavedSearchFiltersFragment.newInstance(filter);
                            dialog.show(((Activity)context).getFragmentManager(), "");
                        }

                        // Closes any open row menu, this row's included, after the dialog is
                        // requested.
                        AppBus.getInstance().post(new CloseMenuEvent(null));
                    }
                });
            }

            // Brings this row's menu above its siblings, then posts its own name so every other
            // row closes its menu.
            menuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDetailCotainer.setVisibility(View.VISIBLE);
                    menuDetailCotainer.bringToFront();

                    AppBus.getInstance().post(new CloseMenuEvent(filter.getFilterName()));
                }
            });

            // Tapping the open menu's background closes every menu, including this one.
            menuDetailCotainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppBus.getInstance().post(new CloseMenuEvent(null));
                }
            });

            // Builds an EditText prefilled with the current name, cursor at the end, inside a
            // padded container 280dp wide at minimum.
            menuEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout containerLayout;

                    final EditText text;
                    containerLayout = new LinearLayout(context);
                    text = new EditText(context);
                    text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    text.setText(filter.getFilterName());
                    text.setSelection(filter.getFilterName().length());
                    containerLayout.addView(text);

                    Resources r = context.getResources();
                    // applyDimension converts dp to pixels for the screen density; for example
                    // 24dp becomes 72px at density 3.0, truncated by the int cast.
                    final int MIN_WIDTH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, r.getDisplayMetrics());
                    final int PADDING_HORIZONTAL = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, r.getDisplayMetrics());
                    final int PADDING_VERTICAL = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, r.getDisplayMetrics());
                    containerLayout.setPadding(PADDING_HORIZONTAL, PADDING_VERTICAL, PADDING_HORIZONTAL, PADDING_VERTICAL);
                    containerLayout.setMinimumWidth(MIN_WIDTH);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131755360).setTitle("Change Search Name").setView(containerLayout)
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(android.R.string.yes, null);

                    final AlertDialog dialog = builder.create();

                    // The positive button exists only once the dialog is shown, so its click
                    // listener is replaced here; this keeps the dialog open when the input is
                    // rejected instead of letting it close by itself.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(final DialogInterface dialogInterface) {
                            Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            b.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Blank or whitespace-only names, and names the service
                                    // already holds, are rejected with a toast while the dialog
                                    // stays open.
                                    if(text.getText() == null || text.getText().toString().trim().isEmpty()) {
                                        Toast.makeText(context, 2131689733, Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    SavedSearchService savedSearchService = ServiceLocator.getInstance().getService(SavedSearchService.class);

                                    if(savedSearchService.filterNameExists(text.getText().toString())) {
                                        Toast.makeText(context, 2131689928, Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // The label changes locally first; the service then renames
                                    // the saved search, keyed by the name the filter object
                                    // reports.
                                    searchesItemName.setText(text.getText());
                                    savedSearchService.renameFilter(filter.getFilterName(), text.getText().toString());
                                    menuDetailCotainer.setVisibility(View.GONE);
                                    dialogInterface.dismiss();
                                }
                            });
                        }
                    });

                    dialog.show();

                    // Tracking runs when the dialog opens, not after a confirmed rename; each try
                    // block stops null filter data from breaking the click.
                    try {
                        EventTracker.trackEvent("savesearch", "editname", filter.getFilterData().trackingLabel, 1L);
                    } catch (Exception e) { }

                    try {
                        Map<String, Object> pp = new HashMap<String, Object>();
                        pp.put("action", "editname");
                        pp.put("label", filter.getFilterData().trackingLabel);

                        AnalyticsTracker.trackEvent("savesearch", pp);
                    } catch (Exception e) { }
                }
            });

            menuDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the menu first; removing the saved search and its row is left entirely
                    // to the listener.
                    menuDetailCotainer.setVisibility(View.GONE);

                    if(deleteListener != null) {
                        deleteListener.onDelete();
                    }

                    try {
                        EventTracker.trackEvent("savesearch", "delete", filter.getFilterData().trackingLabel, 1L);
                    } catch (Exception e) { }

                    try {
                        Map<String, Object> pp = new HashMap<String, Object>();
                        pp.put("action", "delete");
                        pp.put("label", filter.getFilterData().trackingLabel);

                        AnalyticsTracker.trackEvent("savesearch", pp);
                    } catch (Exception e) {}
                }
            });
        }
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * onDelete takes no arguments, so each holder needs its own listener that already knows which
     * saved search to delete.
     */
    public interface DeleteListener {
        public void onDelete();
    }
}
