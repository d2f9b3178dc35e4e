/*
 * Shows a product's gallery albums and, above them, one item at a time in a photo view, a 360
 * degree view or a YouTube player. onCreate reads the launch extra and starts GalleryDownloadTask.
 * The gallery then arrives on the bus, and onGalleryAvailable builds one GalleryGroupView per node
 * and clicks the album that "tabParam" names. onGalleryItemClick picks the view from the node's
 * gallery type and the item's class, and play hands a video id to the player, which is built only
 * once. videoId works as a one-shot slot: it carries the launch video into the first click and the
 * chosen id into player setup, and it is cleared after each use.
 */
package com.calberen.activity.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.gallery.GalleryAlbumAdapter;
import com.calberen.enums.gallery.GalleryType;
import com.calberen.event.AppBus;
import com.calberen.event.BitmapLoadEvent;
import com.calberen.event.product.GalleryPageDataAvailableEvent;
import com.calberen.response.gallery.GalleryBasicImages;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.task.gallery.GalleryDownloadTask;
import com.calberen.task.image.Image360LoadTask;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.RotatingImageView;
import com.calberen.view.gallery.GalleryGroupView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.otto.Subscribe;

/**
 * A product's gallery (activity type 25) at the "endPoint" extra: its albums, and above them the
 * item tapped: a photo, a video in the player, or the 360 degree view. The album whose id is the
 * "tabParam" extra opens at once; the "extraParam" extra "property1:videoId#property2:true" plays
 * that video ("property2:true" alone plays the album's first).
 */
public class ProductGalleryActivity extends NMobFragmentActivity implements GalleryGroupView.GalleryClickListener, YouTubePlayer.OnInitializedListener {

    /**
     * Compared with each gallery event's product id, so galleries loaded for other products on the
     * shared bus are ignored.
     */
    String endPoint;
    /**
     * One-shot id, filled from "property1:" and later by play, then read and cleared by
     * onGalleryItemClick and onInitializationSuccess.
     */
    String videoId;
    /**
     * Set only by "property2:true". When set, the player starts playback at once; otherwise it
     * only cues the video.
     */
    boolean autoplay;
    /**
     * Kept after the first initialization so that later videos reuse it instead of building
     * another fragment.
     */
    YouTubePlayer player;
    ImageView photo;
    RotatingImageView view360;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_gallery);
        endPoint = getIntent().getStringExtra("endPoint");
        photo = (ImageView) findViewById(R.id.gallery_photo);
        view360 = (RotatingImageView) findViewById(R.id.gallery_360);
        // String.valueOf turns a missing extra into "null", which matches no property, so split
        // never sees null. For "property1:xyz#property2:true" the loop sets videoId to "xyz" and
        // autoplay to true.
        String extra = String.valueOf(getIntent().getStringExtra("extraParam"));
        for (String property : extra.split("#")) {
            if (property.startsWith("property1:")) videoId = property.substring("property1:".length());
            if (property.equals("property2:true")) autoplay = true;
        }
        // Registered before the download starts, so the subscriber is in place before the task can
        // post its result.
        AppBus.getInstance().register(this);
        new GalleryDownloadTask(this).execute(endPoint);
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onGalleryAvailable(GalleryPageDataAvailableEvent event) {
        // Drops galleries for other products and responses with no nodes.
        if (!endPoint.equals(event.getProductId()) || event.getResponse() == null || event.getResponse().getGalleryNodes() == null) return;
        LinearLayout albums = (LinearLayout) findViewById(R.id.gallery_albums);
        // The launch video is taken out of videoId so that no album other than the one matching
        // "tabParam" can consume it. It is put back just before that album is clicked.
        String launchVideo = videoId;
        videoId = null;
        for (GalleryNode node : event.getResponse().getGalleryNodes()) {
            GalleryGroupView album = new GalleryGroupView(this, albums, node);
            album.setListener(this);
            albums.addView(album.getRootView());
            // Gallery ids are compared as decimal text, so id 12 matches a "tabParam" of "12". The
            // matching album opens at its first item.
            if (Integer.toString(node.getGalleryId()).equals(getIntent().getStringExtra("tabParam"))) {
                videoId = launchVideo;
                onGalleryItemClick(node, 0);
            }
        }
    }

    /** Shows the album's item at that position. */
    @Override
    public void onGalleryItemClick(GalleryNode node, int position) {
        // A pending launch video is taken here and cleared, so it affects only this one click.
        String launchVideo = videoId;
        videoId = null;
        // Both views are hidden first, and at most one of them is shown again below.
        photo.setVisibility(View.GONE);
        view360.setVisibility(View.GONE);
        GalleryAlbumAdapter items = new GalleryAlbumAdapter(this, node);
        // A 360 album ignores position and loads the node's frames. The frames reach the view
        // later through onFramesLoaded.
        if (AppUtils.getGalleryType(node) == GalleryType.IMAGE_360) {
            view360.setVisibility(View.VISIBLE);
            new Image360LoadTask(this, node.getImage360Url(), view360, node.getFrameCount()).execute();
        } else if (position < items.getCount() && items.getItem(position) instanceof GalleryBasicImages) {
            photo.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadImage(photo, ((GalleryBasicImages) items.getItem(position)).getLargeImagePath());
        } else if (position < items.getCount()) {
            play(launchVideo != null ? launchVideo : ((GalleryVideos) items.getItem(position)).getVideoId());
        }
    }

    private void play(String video) {
        // Stored for onInitializationSuccess, which reads it once the player is ready.
        videoId = video;
        // When a player already exists, its callback is called directly, so the new id loads
        // without a second fragment.
        if (player != null) {
            onInitializationSuccess(null, player, false);
            return;
        }
        YouTubePlayerSupportFragment fragment = YouTubePlayerSupportFragment.newInstance();
        // commitNow attaches the fragment synchronously, before initialize is called on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.gallery_player, fragment).commitNow();
        fragment.initialize("", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // loadVideo starts playback, while cueVideo only prepares the video for the user to start.
        if (autoplay) player.loadVideo(videoId);
        else player.cueVideo(videoId);
        // Cleared so that a later call cannot replay a stale id.
        videoId = null;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Subscribe
    public void onFramesLoaded(BitmapLoadEvent event) {
        // Every BitmapLoadEvent on the bus replaces the 360 view's frames.
        view360.setBitmapHolderList(event.getBitmaps());
    }
}
