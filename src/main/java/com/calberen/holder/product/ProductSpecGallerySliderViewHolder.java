/*
 * Holds the image view for one spec gallery slide and loads a gallery image's thumbnail into it.
 * The constructor binds the view through ButterKnife, and bindThumbImage fills it later.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.gallery.GalleryBasicImages;
import com.calberen.utils.image.PicassoUtils;

public class ProductSpecGallerySliderViewHolder {

    @InjectView(R.id.iv_spec_gallery_image)
    ImageView iv_spec_gallery_image;


    public ProductSpecGallerySliderViewHolder(View rootView) {
        ButterKnife.inject(this, rootView);
    }

    public void bindThumbImage(Context context, GalleryBasicImages galleryImage){
        // A null thumbnail leaves the view as it was, keeping any earlier image. Otherwise a
        // minimum width and height of 120 pixels are set before the image is loaded.
        if(galleryImage.getThumbImage() != null){
            iv_spec_gallery_image.setMinimumHeight(120);
            iv_spec_gallery_image.setMinimumWidth(120);
            PicassoUtils.getInstance().loadOptimizedImage(iv_spec_gallery_image, galleryImage.getThumbImage());
        }

    }
}
