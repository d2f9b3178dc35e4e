/*
 * Backs the right drawer's expandable compare list with the categories from RightMenuRegistry and
 * the products held for each category in the compare bucket service. Each group view gets the
 * bucket's count for its category through getGroup. Its single child builds a compare box from
 * that category's first four products. Ids are positions and are not stable, so rows are rebound
 * from the bucket each time they are drawn.
 */
package com.calberen.adapter.compare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.calberen.R;
import com.calberen.RightMenuRegistry;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.compare.CompareProductBoxHolder;
import com.calberen.holder.drawerRight.RightDrawerGroupItemHolder;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.service.ServiceLocator;
import com.calberen.service.compare.CompareBucketService;

import java.util.Collections;
import java.util.List;

/**
 * The right drawer's compare list: a group a category of the right-hand menu, with how many of its
 * products wait in the compare bucket, and as its child the category's compare box holding them,
 * whose picks, removals and changes go to the bucket and whose button compares them.
 */
public class CompareBucketDrawerAdapter extends BaseExpandableListAdapter {

    private final NMobFragmentActivity activity;
    private final CompareBucketService bucket = ServiceLocator.getInstance().get(CompareBucketService.class);

    public CompareBucketDrawerAdapter(NMobFragmentActivity activity) {
        this.activity = activity;
    }

    private List<RightMenuItem> categories() {
        // A null menu gives an empty list, so the drawer shows no groups.
        return RightMenuRegistry.rightMenuItems == null ? Collections.<RightMenuItem>emptyList() : RightMenuRegistry.rightMenuItems;
    }

    @Override
    public int getGroupCount() {
        return categories().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each category has exactly one child, its compare box.
        return 1;
    }

    /** The category, with its count of products in the bucket. */
    @Override
    public RightMenuItem getGroup(int groupPosition) {
        RightMenuItem category = categories().get(groupPosition);
        // Writes the count onto the shared menu item on every call, so it matches the bucket when
        // the view is drawn.
        category.count = bucket.getProducts(category.categoryId).size();
        return category;
    }

    @Override
    public RightMenuItem getChild(int groupPosition, int childPosition) {
        // The child is the category itself; getChildView reads only its id.
        return getGroup(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.right_drawer_group_item, parent, false);
        new RightDrawerGroupItemHolder(view).bindItem(activity, getGroup(groupPosition), isExpanded, groupPosition);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new box is inflated on each call; convertView is not reused.
        View view = activity.getLayoutInflater().inflate(R.layout.compare_product_box, parent, false);
        long categoryId = getGroup(groupPosition).categoryId;
        CompareProductBoxHolder box = new CompareProductBoxHolder(activity, view, categoryId);
        box.setCompareBucket(true);
        List<BasicProductDetail> products = bucket.getProductDetails(categoryId);
        // Slots past the bucket's count get null, and products past the fourth are not shown.
        // Example: three products fill the first three slots and leave the fourth null.
        box.setFirstProduct(products.size() > 0 ? products.get(0) : null);
        box.setSecondProduct(products.size() > 1 ? products.get(1) : null);
        box.setThirdProduct(products.size() > 2 ? products.get(2) : null);
        box.setFourthProduct(products.size() > 3 ? products.get(3) : null);
        box.refreshViews();
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
