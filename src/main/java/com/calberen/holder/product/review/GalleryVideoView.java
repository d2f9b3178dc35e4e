/*
 * Shows the first video of a gallery node as a card on the product detail screen. bind() inflates
 * a video item into the shared frame's options container, loads that video's caption and
 * thumbnail, and adds thumbnails for up to two of the remaining videos. Tapping the main image or
 * a thumbnail opens a gallery screen through ActivityUtils with the product's gallery endpoint and
 * the node's gallery id; a thumbnail also passes its own video id. bind() stores the featured
 * video in a field that onInitializationSuccess reads to cue it, so that callback only acts after
 * bind() has run.
 */
package com.calberen.holder.product.review;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.calberen.R;
import com.calberen.adapter.gallery.ThumbNewVideoAdapter;
import com.calberen.callbacks.adapter.ItemClickListener;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;

public class GalleryVideoView extends ProductCategoryBaseView implements YouTubePlayer.OnInitializedListener {

    private GalleryNode node = null;
    private OverviewSpecProductDetail product = null;

    /**
     * These fields are filled by bind(). The video field is read again by the player callback.
     */
    ImageView imageView;
    GalleryVideos video = null;
    TextView titleView;

    public GalleryVideoView(Context context, ViewGroup parentView, GalleryNode node, OverviewSpecProductDetail product) {
        super(context, parentView);

        this.node = node;
        this.product = product;
    }

    public void bind(FragmentManager fragmentManager) {
        // A node with no videos adds nothing. The video field then stays null, and the player
        // callback cues nothing.
        if (getInflater() != null && node != null && node.getAllVideos() != null && node.getAllVideos().size() > 0) {
            View view = getInflater().inflate(R.layout.show_gallery_video_item_layout, getOptionsContainer(), false);


            // The first video in the node's list is the featured one. Every other video is offered
            // only as a thumbnail.
            video = node.getAllVideos().get(0);

            imageView = (ImageView) view.findViewById(R.id.gallery_iv);
            titleView = (TextView) view.findViewById(R.id.gallery_photo_title);

            titleView.setTypeface(FontUtils.getRobotoRegularFont());
            LinearLayout llThumbnail = (LinearLayout) view.findViewById(R.id.gallery_ll_thumbnail);


            titleView.setText(StringUtils.formatSpecialChars(video.getCaption()));

            PicassoUtils.getInstance().loadImage(imageView, video.getVideoImg());

            // opens the gallery detail screen and plays the first video
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActivityUtils.loadActivityByType(25, product.galleryEndPoint, Integer.toString(node.getGalleryId()), "property2:true", null, contextRef.get());

                }
            });

            // The more button is shown only when at least one other video exists. With exactly one
            // video, its container is hidden.
            if (node.getAllVideos().size() > 1) {
                setMoreTextRes(R.string.show_gallery_videos_count);

            } else {

                hideMoreButton();
            }


            // The copy keeps the node's own list intact. remove(Object) drops the first element
            // equal to the featured video, which is index 0 itself, so thumbnail positions index
            // the remaining videos.
            final ArrayList<GalleryVideos> otherVideos = new ArrayList<GalleryVideos>(node.getAllVideos());
            otherVideos.remove(video);

            ThumbNewVideoAdapter thumbNewVideoAdapter = new ThumbNewVideoAdapter(getContext(), R.layout.gallery_item_thumbnail_video, otherVideos, new ItemClickListener() {
                public void onItemClick(int position) {

                    GalleryVideos temp = otherVideos.get(position);
                    // Builds the option string from the tapped video, so a video id "abc" gives
                    // "property1:abc#property2:true".
                    ActivityUtils.loadActivityByType(25, product.galleryEndPoint, Integer.toString(node.getGalleryId()), "property1" + ":" + temp.getVideoId() + "#" + "property2" + ":" + true, null, contextRef.get());

                }
            });

            // Adds at most two thumbnails: five videos leave four others and show two, while one
            // video shows none. Each view is created straight from the adapter with no view to
            // recycle.
            for (int i = 0; i < Math.min(otherVideos.size(), 2); i++) {
                View thumbnailView = thumbNewVideoAdapter.getView(i, null, llThumbnail);
                llThumbnail.addView(thumbnailView);
            }


            setTitleRes(R.string.showProductReview_video_title);

            getOptionsContainer().addView(view);

        }
    }

    @Override
    public void setMoreClickListener(View.OnClickListener listener) {
        super.setMoreClickListener(listener);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Any player initialization failure only shows a long toast, and nothing is retried.
        Toast.makeText(getContext(), "Some error occured while trying to play the video", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

        // Only a fresh initialization cues the stored video, without starting playback. A restored
        // player keeps whatever it already had.
        if (!wasRestored && youTubePlayer != null && video != null) {

            youTubePlayer.cueVideo(video.getVideoId());
            youTubePlayer.setShowFullscreenButton(false);
        }
    }
}
