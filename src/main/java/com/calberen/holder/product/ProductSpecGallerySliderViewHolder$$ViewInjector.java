/*
 * Binds and clears the single image view of ProductSpecGallerySliderViewHolder for ButterKnife.
 * inject looks up the required view in obj through the finder and casts it to ImageView, and reset
 * sets the field back to null.
 */
package com.calberen.holder.product;

import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

// Referenced classes of package com.calberen.holder.product:
//            ProductSpecGallerySliderViewHolder

public class ProductSpecGallerySliderViewHolder$$ViewInjector
{

    public ProductSpecGallerySliderViewHolder$$ViewInjector()
    {
    }

    public static void inject(Finder finder, ProductSpecGallerySliderViewHolder holder, Object obj)
    {
        holder.iv_spec_gallery_image = (ImageView)finder.findRequiredView(obj, 2131296828, "field 'iv_spec_gallery_image'");
    }

    public static void reset(ProductSpecGallerySliderViewHolder holder)
    {
        holder.iv_spec_gallery_image = null;
    }
}
