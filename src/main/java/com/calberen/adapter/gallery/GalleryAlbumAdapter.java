/*
 * Flattens an album into one list that a grid or list view shows as thumbnails. The constructor
 * copies the item lists it finds and skips any that are null. getView then chooses how to bind
 * each cell by the item's runtime type, so the types the constructor adds decide what every cell
 * shows. Cells are recycled through convertView, but a new slider holder is built on each bind
 * instead of being kept in a tag.
 */
package com.calberen.adapter.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calberen.R;
import com.calberen.holder.product.ProductSpecGallerySliderViewHolder;
import com.calberen.response.gallery.GalleryBasicImages;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An album's items as thumbnails: its photos, then its videos and web videos; a 360 degree view
 * is its one item.
 */
public class GalleryAlbumAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> items = new ArrayList<Object>();

    public GalleryAlbumAdapter(Context context, GalleryNode album) {
        this.context = context;
        // The references go into the adapter's own list, so anything added to the album's lists
        // later is not shown until a new adapter is built.
        for (List<?> list : new List<?>[]{album.getAllImages(), album.getAllVideos(), album.getAllWeb()}) {
            if (list != null) items.addAll(list);
        }
        // With 0 photos, 0 videos, 0 web entries and a 360 URL, the count is 1 and that item is
        // the GalleryNode itself. With even one photo or video, the 360 view is not offered.
        if (items.isEmpty() && album.getImage360Url() != null) items.add(album);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.product_spec_gallery_item, parent, false);
        Object item = items.get(position);
        // Any item that is neither a GalleryBasicImages nor the album falls to the last branch and
        // is cast to GalleryVideos, so the video and web lists must hold that type.
        if (item instanceof GalleryBasicImages) {
            new ProductSpecGallerySliderViewHolder(view).bindThumbImage(context, (GalleryBasicImages) item);
        } else if (item instanceof GalleryNode) {
            ((ImageView) view.findViewById(R.id.iv_spec_gallery_image)).setImageResource(R.drawable.ic_360);
        } else {
            PicassoUtils.getInstance().loadOptimizedImage((ImageView) view.findViewById(R.id.iv_spec_gallery_image), ((GalleryVideos) item).getVideoImg());
        }
        return view;
    }
}
