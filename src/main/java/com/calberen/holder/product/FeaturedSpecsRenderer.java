/*
 * Builds a table of featured spec groups for a product detail screen inside the container given at
 * construction. When there are no groups, renderFeaturedSpecs hides the container. Otherwise it
 * clears the container and adds one TableRow for each non-null group that has options. Each row
 * holds a cell showing the group name, an optional score bar and one bulleted line per option. The
 * table is added to the container once every row is built, and the context, product detail and
 * container set at construction are read on each render.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.app.AppUtils;

public class FeaturedSpecsRenderer {

    Context context;
    OverviewSpecProductDetail productDetail;
    LinearLayout container;

    public FeaturedSpecsRenderer(Context context, OverviewSpecProductDetail productDetail, LinearLayout container) {
        this.context = context;
        this.productDetail = productDetail;
        this.container = container;
    }

    /**
     * layoutInflater inflates both the cell and the value views. viewGroup serves only as the
     * parent for the value views' layout params; since attachToRoot is false, nothing is added to
     * it. Because of removeAllViews, each call rebuilds the table from scratch.
     */
    public void renderFeaturedSpecs(LayoutInflater layoutInflater, ViewGroup viewGroup){

        // A null detail, null list or empty list hides the container and returns before anything
        // is cleared, so views from an earlier render stay inside it while hidden.
        if(productDetail == null || productDetail.getFeaturedSpecGroups() == null || productDetail.getFeaturedSpecGroups().size() <= 0){
            container.setVisibility(View.GONE);
            return;
        }

        container.removeAllViews();

        TableLayout tableLayout = new TableLayout(this.context);

        // featuredSpecCount counts the cells added. rowSize is set to 3 before each row is
        // created, so its starting value of 2 never reaches a cell.
        int featuredSpecCount = 0;
        TableRow row = null;
        float rowSize = 2;
        for (SpecGroup specGroup : productDetail.getFeaturedSpecGroups()) {
            if(specGroup != null) {
                if (AppCollectionUtils.isNotEmpty(specGroup.getSpecGroupOptions())) {
                    // One spec group per row
                    if (featuredSpecCount % 1 == 0) {
                        // Any count mod 1 is 0, so this branch runs for each group and creates a
                        // fresh row with weight sum 3.
                        rowSize = 3;
                        row = new TableRow(context);
                        row.setWeightSum(rowSize);
                        tableLayout.addView(row);
                    }
                    // Inflating with row as the parent but attachToRoot false gives the cell
                    // TableRow.LayoutParams, which the cast below relies on. The cell is only
                    // attached to the row at the end of this block.
                    View gridView = layoutInflater.inflate(R.layout.product_feat_spec_view, row, false);

                        TableRow.LayoutParams cellParams = (TableRow.LayoutParams) gridView.getLayoutParams();

                        // The cell weight equals the row's weight sum, so the single cell takes
                        // the full row width.
                        cellParams.weight = rowSize;

                        LinearLayout valueLayout = (LinearLayout) gridView.findViewById(R.id.feat_spec_value_container);

                        TextView specTitle = (TextView) gridView.findViewById(R.id.feat_spec_tv_title);
                        specTitle.setTypeface(FontUtils.getRobotoBoldFont());
                        ProgressBar progressBar = (ProgressBar) gridView.findViewById(R.id.spec_ratings);
                        // Each progress bar gets a random id, so bars inflated from the same
                        // layout do not share one id. After this line the bar can no longer be
                        // found by R.id.spec_ratings.
                        final int pid = AppUtils.generateRandomInteger();
                        progressBar.setId(pid);

                        // A score above 0 shows the bar and appends a label; for example, score 8
                        // with display name "Camera" gives "Camera - " followed by the label
                        // DensityUtils returns for 8. A score of zero or below hides the bar and
                        // shows only the name.
                        if (specGroup.getScore() > 0) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(specGroup.getScore());

                            DensityUtils.applyScoreColor(specGroup.getScore(), progressBar, context);

                            specTitle.setText(specGroup.getDisplayName() + " - " + DensityUtils.getScoreLabel(specGroup.getScore(), context));
                        } else {
                            specTitle.setText(specGroup.getDisplayName());
                            progressBar.setVisibility(View.GONE);
                        }

                        if (specGroup.getSpecGroupOptions() != null) {
                            for (SpecGroupOption specGroupOption : specGroup.getSpecGroupOptions()) {
                                // Each option is handled on its own. An exception from one option
                                // is logged and skipped, so the remaining options still render.
                                try {
                                    View valueView = layoutInflater
                                            .inflate(R.layout.product_feat_spec_value_view, viewGroup, false);
                                    TextView tvValue = (TextView) valueView.findViewById(R.id.feat_spec_tv_value);
                                    tvValue.setTypeface(FontUtils.getRobotoRegularFont());

                                    if (tvValue != null) {
                                        tvValue.setVisibility(View.VISIBLE);
                                        tvValue.setText("\u2022 " + specGroupOption.getDisplayValue());
                                        // The TextView found inside valueView is the view added to
                                        // the cell's value container, rather than the inflated
                                        // root valueView.
                                        valueLayout.addView(tvValue);
                                        gridView.setVisibility(View.VISIBLE);
                                    } else {
                                        tvValue.setVisibility(View.GONE);
                                        gridView.setVisibility(View.GONE);
                                    }

                                } catch (Exception ex) {
                                    Log.d("featSpec", "Unable to render feat spec value");
                                }
                            }
                        }
                        row.addView(gridView);
                        featuredSpecCount++;
                }
            }
        }
        // The table is attached only after all rows and cells are built.
        container.addView(tableLayout);
    }


}
