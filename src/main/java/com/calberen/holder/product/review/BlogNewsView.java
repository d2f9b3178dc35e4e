/*
 * Builds the news card for the product detail screen. The constructor inflates the shared category
 * frame through the base class and stores one header item and the product. bind() then inflates a
 * blog row, fills its title, author, date and summary, and sets the section title and the
 * more-button text. It appends that row to the frame's options container, so calling bind() twice
 * adds a second row.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

/**
 * News view for Product Detail
 */
public class BlogNewsView extends ProductCategoryBaseView {

    private ContentHeaderItem item = null;
    private OverviewSpecProductDetail product = null;

    public BlogNewsView(Context context, ViewGroup parentView, ContentHeaderItem item, OverviewSpecProductDetail product) {
        super(context, parentView);
        this.item = item;
        this.product = product;
    }

    public void bind(){

        // When there is no inflater (a null context at construction) or no item, nothing is added
        // and the frame keeps its empty container.
        if (getInflater() != null && item!=null) {

            View view = getInflater().inflate(R.layout.show_product_blog_item_layout, getOptionsContainer(), false);


            TextView titleText= (TextView)view.findViewById(R.id.blog_title);
            TextView authorText = (TextView) view.findViewById(R.id.blog_author);
            TextView date = (TextView) view.findViewById(R.id.blog_date);
            TextView desc = (TextView) view.findViewById(R.id.blog_desc);

            titleText.setText(item.getHeaderItemTitle());

            // The author line is set only for a non-blank author. The " | " separator is added
            // only when a non-blank date follows it, so author "X" with a date gives "By X | " and
            // without one gives "By X".
            if (item.getAuthorName() != null && !item.getAuthorName().trim().isEmpty()) {

                if (item.getDate()!= null && !item.getDate().trim().isEmpty()){

                    authorText.setText("By " + item.getAuthorName() + " | ");
                }else {

                    authorText.setText("By " + item.getAuthorName());
                }
            }

            date.setText(item.getDate());
            desc.setText(item.getShortDesc());

            setMoreTextRes(R.string.showProductReview_news_title);
            // The title is built from the product's display name, so the product passed to the
            // constructor must be non-null whenever an item exists.
            setTitle("News about "+product.getNameToDisplay());

            getOptionsContainer().addView(view);
        }
    }

    /**
     * Widens the base method from protected to public so callers outside the package can attach
     * the more-button listener.
     */
    @Override
    public void setMoreClickListener(View.OnClickListener listener) {
        super.setMoreClickListener(listener);
    }
}
