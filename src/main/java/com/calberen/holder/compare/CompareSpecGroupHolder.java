/*
 * Renders one specification group of a product comparison: a bold title, plus one child TextView
 * for each option, added to an ExpandableTextGroupView. It is not a RecyclerView holder. The
 * caller builds it on an existing view, and ButterKnife binds both views in the constructor before
 * the title font is set. bindSpecGroups takes the title from the first option and hands each child
 * to the container's addItem.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.ui.DensityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.UrlImageParser;
import com.calberen.view.compare.ExpandableTextGroupView;

import java.util.List;

public class CompareSpecGroupHolder {

    @InjectView(R.id.spec_group_title)
    TextView specGroupTitle;

    @InjectView(R.id.ll_spec_container)
    ExpandableTextGroupView llSpecConatiner;


    public CompareSpecGroupHolder(View itemView) {
        ButterKnife.inject(this, itemView);
        specGroupTitle.setTypeface(FontUtils.getRobotoBoldFont());
    }


    public void bindSpecGroups(final Context context, List<SpecGroupOption> specGroupOptions) {
        // A null or empty list leaves both the title and the container untouched.
        if (specGroupOptions != null && specGroupOptions.size() > 0) {
            // The group title comes only from the first option's display name, parsed as HTML. If
            // that option is null or its name is empty, the title keeps its previous text.
            if (specGroupOptions.get(0) != null && StringUtils.isNotEmpty(specGroupOptions.get(0).getDisplayName())) {
                specGroupTitle.setText(Html.fromHtml(specGroupOptions.get(0).getDisplayName()));
            }
            // 15 dp is converted to pixels and passed as both size arguments of UrlImageParser,
            // for images embedded in the option HTML.
            int maxWidth = (int) DensityUtils.dpToPx(15, context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            for (SpecGroupOption specGroupOption : specGroupOptions) {
                // Null options are skipped, and no row is created for them.
                if (specGroupOption != null) {

                    // The row is inflated with the container as parent but attachToRoot set to
                    // false, so it gets the container's layout params while adding it is left to
                    // addItem.
                    TextView textView = (TextView) layoutInflater.inflate(R.layout.item_specgroup_child, llSpecConatiner, false);
                    textView.setTypeface(FontUtils.getRobotoRegularFont());
                    // An option with an empty display value still adds a blank row, so every
                    // non-null option produces exactly one row.
                    if (StringUtils.isNotEmpty(specGroupOption.getDisplayValue())) {
                        textView.setText(Html.fromHtml(specGroupOption.getDisplayValue(), new UrlImageParser(textView, context, maxWidth, maxWidth), null));
                    }

                    llSpecConatiner.addItem(textView);
                }


            }
        }
    }

}
