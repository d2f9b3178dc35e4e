/*
 * Builds the view for one gallery node: a titled grid list whose style follows the node's gallery
 * type, filled by a GalleryAlbumAdapter. Item clicks report the node and the clicked position to
 * the GalleryClickListener. In list style the grid also shows a view-all button whose click
 * reports position 0. Everything is built in the constructor, and getRootView is null when the
 * context, node or parent was null; the listener can be set afterwards, since the handlers read
 * the field only when a click happens.
 */
package com.calberen.view.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.adapter.gallery.GalleryAlbumAdapter;
import com.calberen.enums.gallery.GalleryType;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.utils.FontUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;

public class GalleryGroupView {

    GalleryNode galleryNode = null;
    View rootView;
    private GalleryClickListener listener;


    public GalleryGroupView(Context context, ViewGroup parent, GalleryNode galleryNode) {
        super();
        this.galleryNode = galleryNode;

        buildView(context, parent);
    }

    private void buildView(Context context, ViewGroup parent) {
        // Any null argument leaves rootView null and nothing inflated.
        if (context != null && galleryNode != null && parent != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.gallery_list_view, parent, false);

            TextView title = (TextView) rootView.findViewById(R.id.gallery_title);
            title.setTypeface(FontUtils.getRobotoMediumFont());
            title.setText(galleryNode.getGlCatText());

            CustomExpandableGridList gridList = (CustomExpandableGridList) rootView.findViewById(R.id.gallery_list);
            GalleryType galleryType = AppUtils.getGalleryType(galleryNode);
            gridList.setStyle(toStyle(galleryType));
            gridList.setNumColumns(6);

            // Only list style gets a view-all button; its handler ignores the expanded flag and
            // always reports position 0 with the whole node.
            if (gridList.getStyle() == CustomExpandableGridList.ListStyle.LIST) {
                rootView.setPadding(0, rootView.getPaddingTop(), 0, 0);
                gridList.setPadding(0, 0, 0, 0);
                gridList.setNumDefaultRows(4);
                gridList.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.VIEW_ALL_BUTTON);
                gridList.setViewMoreClickListener(new CustomExpandableGridList.ViewMoreClickListener() {
                    @Override
                    public void onViewMoreClick(boolean expanded) {
                        if (listener != null) {
                            listener.onGalleryItemClick(galleryNode, 0);
                        }
                    }
                });
            }
            GalleryAlbumAdapter adapter = new GalleryAlbumAdapter(context, galleryNode);
            gridList.setAdapter(adapter);

            gridList.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    if (listener != null) {
                        // The clicked position is passed on unchanged as the second argument.
                        listener.onGalleryItemClick(galleryNode, position);
                    }
                }
            });

        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * GRID, CARDS, TILES and any other type give the grid style, only LIST gives the list style,
     * and a null type gives null.
     */
    public CustomExpandableGridList.ListStyle toStyle(GalleryType type) {
        if (type != null) {
            switch (type) {
                case GRID:
                case CARDS:
                case TILES:
                        return CustomExpandableGridList.ListStyle.GRID;
                case LIST:
                    return CustomExpandableGridList.ListStyle.LIST;
                default:
                    return CustomExpandableGridList.ListStyle.GRID;

            }
        } else {
            return null;
        }
    }

    public void setListener(GalleryClickListener listener) {
        this.listener = listener;
    }

    /**
     * The int is the clicked item's position, or 0 for the view-all button.
     */
    public interface GalleryClickListener {
        void onGalleryItemClick(GalleryNode galleryNode, int subGlNdCnt);
    }
}
