/*
 * Binds one gallery node to a list cell. The constructor fills the image and text views and sets
 * the regular font. bindGallery then picks a label and a thumbnail by the gallery type that
 * AppUtils derives from the node. Labels take the form "category (count)". The count is the number
 * of videos or images, or a fixed 1 for web videos and 360 images.
 */
package com.calberen.holder.product.experience;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.enums.gallery.GalleryType;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class ExperienceItemHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.item_img)
    ImageView itemImg;
    @InjectView(R.id.item_tv)
    TextView itemTv;

    public ExperienceItemHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this,itemView);
        itemTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bindGallery(Context context, GalleryNode gallery) {
        if(gallery == null)
            return;

        String label = null;
        GalleryType type = AppUtils.getGalleryType(gallery);
        // The image is reset with a null path before the switch because holders are recycled.
        // VIDEOS and WEB_VIDEOS replace it only when their first entry has a thumbnail.
        PicassoUtils.getInstance().loadImage(itemImg, null);

        switch(type) {
            case VIDEOS:
                // count stays 0 unless the video list is non-empty, so three videos in category
                // "Demo" give "Demo (3)" and no videos give "Demo (0)".
                int count = 0;
                if(AppCollectionUtils.isNotEmpty(gallery.getAllVideos())) {
                    count = gallery.getAllVideos().size();
                }
                label = gallery.getGlCatText() + " (" + count + ")";
                if(AppCollectionUtils.isNotEmpty(gallery.getAllVideos())) {
                    if (gallery.getAllVideos().get(0) != null) {
                        // Only the first video's thumbnail is used, and only when that entry
                        // exists and has a non-empty image path. The cast assumes entries are
                        // GalleryVideos.
                        if (StringUtils.isNotEmpty(((GalleryVideos) gallery.getAllVideos().get(0)).getVideoImg()))
                            PicassoUtils.getInstance().loadImage(itemImg, ((GalleryVideos) gallery.getAllVideos().get(0)).getVideoImg());
                    }
                }
                break;

            case WEB_VIDEOS:
                // Web videos ignore the category text. They always show the localized web-videos
                // string with a count of 1, whatever the size of getAllWeb().
                String webLabel = context.getResources().getString(R.string.web_videos) + " (1)";
                label = webLabel;
                if(AppCollectionUtils.isNotEmpty(gallery.getAllWeb())) {
                    if (gallery.getAllWeb().get(0) != null) {
                        if (StringUtils.isNotEmpty(((GalleryVideos) gallery.getAllWeb().get(0)).getVideoImg()))
                            PicassoUtils.getInstance().loadImage(itemImg, ((GalleryVideos) gallery.getAllWeb().get(0)).getVideoImg());
                    }
                }

                break;

            case PHOTOS:
                int imgCount = 0;
                if (AppCollectionUtils.isNotEmpty(gallery.getAllImages()))
                    imgCount = gallery.getAllImages().size();
                label = gallery.getGlCatText() + " (" + imgCount + ")";

                // Photos take the node's own thumb, not the first image in the list.
                PicassoUtils.getInstance().loadImage(itemImg, gallery.getThumb());
                break;

            case IMAGE_360:
                label = gallery.getGlCatText() + " (1)";

                // 360 images use a bundled drawable instead of a remote thumbnail.
                itemImg.setImageResource(R.drawable.ic_360);
                break;
        }
        itemTv.setText(StringUtils.formatSpecialChars(label));
    }
}
