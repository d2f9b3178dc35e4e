/*
 * Opens a product page in setUp and follows its gallery entry points into ProductGalleryActivity.
 * openGallery builds the gallery from the intent the page last started and waits for its albums,
 * so it must follow a click that starts the gallery. One test reads which video the gallery's
 * YouTube player was handed, and whether it plays, from private fields of that player. The other
 * registers this test object on AppBus to capture the BitmapLoadEvent carrying the 360 degree
 * frames. It then drags across the RotatingImageView and checks which frame it shows.
 */
package com.calberen.product;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calberen.AppTestSupport;
import com.calberen.R;
import com.calberen.activity.gallery.ProductGalleryActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.event.AppBus;
import com.calberen.event.BitmapLoadEvent;
import com.calberen.stub.StubServer;
import com.calberen.view.CustomExpandableGridList;
import com.calberen.view.RotatingImageView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product's gallery (type 25), its videos and its 360 degree view, opened from the product page. */
@RunWith(RobolectricTestRunner.class)
public class ProductMediaTest {

    private StubServer server;
    private ActivityController<ProductDetailActivity> controller;
    private ActivityController<ProductGalleryActivity> gallery;
    /**
     * Set only by onFrames, and only while this object is registered on AppBus.
     */
    private BitmapLoadEvent frames;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        controller = ProductPageTest.open(ProductPageTest.AURIX, null);
    }

    @After
    public void tearDown() {
        if (gallery != null) gallery.pause().stop().destroy();
        // The product page is always built in setUp, so it needs no null check here; the gallery
        // is destroyed first.
        controller.pause().stop().destroy();
        server.stop();
    }

    private ProductGalleryActivity openGallery() throws Exception {
        // Takes the page's most recent started intent off the queue, so a second openGallery needs
        // a new click in between.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ProductGalleryActivity.class.getName(), intent.getComponent().getClassName());
        gallery = Robolectric.buildActivity(ProductGalleryActivity.class, intent).setup();
        View albums = gallery.get().findViewById(R.id.gallery_albums);
        // The "360 view" album is taken as the last album to load, so the gallery's albums are all
        // present after this wait.
        assertTrue(AppTestSupport.waitFor(() -> ProductPageTest.shown(albums).contains("360 view")));
        return gallery.get();
    }

    /** The video the gallery's player was given, and whether it plays. */
    private static Object[] playing(ProductGalleryActivity page) throws Exception {
        // An array lets the anonymous listener hand the player back to this method.
        YouTubePlayer[] player = new YouTubePlayer[1];
        ((YouTubePlayerSupportFragment) page.getSupportFragmentManager().findFragmentById(R.id.gallery_player)).initialize("", new YouTubePlayer.OnInitializedListener() {
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer p, boolean restored) {
                player[0] = p;
            }

            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }
        });
        // getDeclaredField looks only at the player's own class, not its superclasses, and throws
        // NoSuchFieldException if either field is absent.
        Field video = player[0].getClass().getDeclaredField("videoId");
        Field plays = player[0].getClass().getDeclaredField("playing");
        video.setAccessible(true);
        plays.setAccessible(true);
        // Returns the video id and the playing flag as read from the player's fields at this
        // moment.
        return new Object[]{video.get(player[0]), plays.get(player[0])};
    }

    @Test
    public void videoOfTheProductPagePlaysInTheGallery() throws Exception {
        ViewGroup thumbnails = controller.get().findViewById(R.id.gallery_ll_thumbnail);
        // The page shows two thumbnails; the second one opens the gallery on the product's video.
        assertEquals(2, thumbnails.getChildCount());
        thumbnails.getChildAt(1).performClick();
        ProductGalleryActivity page = openGallery();
        // The product page, once the gallery has covered it, shows its spec score on return.
        controller.pause().stop().restart().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ll_spec_score).getVisibility());
        ProductPageTest.assertShows(ProductPageTest.shown(page.findViewById(R.id.gallery_albums)), "Design", "Camera samples", "View all", "Videos");
        // Each playing() call initializes the player fragment again and reads the current player,
        // so the two checks here and the one below see fresh values.
        assertEquals("vG7h8I9", playing(page)[0]);
        assertEquals(true, playing(page)[1]);
        // An album's item shows above the albums: a photo, or a video cued in the player.
        View design = page.findViewById(R.id.gallery_albums);
        ((CustomExpandableGridList) ((ViewGroup) design).getChildAt(2).findViewById(R.id.gallery_list)).getItemView(1).performClick();
        assertEquals("vD4e5F6", playing(page)[0]);
        ((CustomExpandableGridList) ((ViewGroup) design).getChildAt(0).findViewById(R.id.gallery_list)).getItemView(0).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.gallery_photo).getVisibility());
    }

    @Subscribe
    public void onFrames(BitmapLoadEvent event) {
        frames = event;
    }

    private static Bitmap shownBitmap(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void experienceOf360DegreesOpensTheGalleryOnItsFrames() throws Exception {
        ViewGroup experiences = controller.get().findViewById(R.id.experience_rv);
        // Lays the page out so the experience RecyclerView has child rows before getChildAt(2).
        ProductPageTest.shown(experiences);
        experiences.getChildAt(2).performClick();
        // Registered after the click but before the gallery is built, so the frame event posted
        // during the gallery's load reaches onFrames.
        AppBus.getInstance().register(this);
        try {
            ProductGalleryActivity page = openGallery();
            assertEquals(View.VISIBLE, page.findViewById(R.id.gallery_360).getVisibility());
            assertTrue(AppTestSupport.waitFor(() -> frames != null));
            // Taken once the frames have arrived; the progress dialog shown for the frame download
            // must be closed by then.
            Dialog progress = ShadowDialog.getLatestDialog();
            // Twelve frames, one step each, from the album's own frame URLs.
            assertEquals(12, frames.getBitmaps().size());
            // Index 6 is the seventh frame, so its key ends in 07: the frame files are numbered
            // from 01 while the list counts from 0.
            assertEquals(server.baseUrl() + "/images/360/aurix-note-12-pro-07.jpg", frames.getBitmaps().get(6).getKey());
            assertFalse(progress.isShowing());
            // The view shows the first frame, and a drag across a quarter of its width turns it half way round.
            RotatingImageView view = page.findViewById(R.id.gallery_360);
            // Gives the view a width, which the touch coordinates below are computed from.
            ProductPageTest.shown(view);
            assertTrue(frames.getBitmaps().get(0).getBitmap() != null && shownBitmap(view) == frames.getBitmaps().get(0).getBitmap());
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, 10, 0));
            // Moving from half to a quarter of the width is a quarter-width drag, and it lands on
            // frame 6 of 12: six steps of 30 degrees each, half way round.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, view.getWidth() / 4f, 10, 0));
            assertTrue(frames.getBitmaps().get(6).getBitmap() != null && shownBitmap(view) == frames.getBitmaps().get(6).getBitmap());
        } finally {
            // Unregistered in finally, so a failed assertion does not leave this test object
            // subscribed to the shared bus.
            AppBus.getInstance().unregister(this);
        }
    }
}
