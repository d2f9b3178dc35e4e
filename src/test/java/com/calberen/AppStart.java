package com.calberen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.activity.home.HomeActivity;
import com.calberen.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (the README's start command, not part of the tests): runs NmobApplication and
 * HomeActivity under Robolectric against the backend stand-in on 127.0.0.1, prints what the first
 * screen shows and saves its screenshot as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            AppTestSupport.waitFor(() -> home.findViewById(R.id.home_sections) != null
                    && ((ViewGroup) home.findViewById(R.id.home_sections)).getChildCount() > 0);
            // Then the other sections, added after the first call's.
            ViewGroup sections = home.findViewById(R.id.home_sections);
            int firstCall = sections.getChildCount();
            AppTestSupport.waitFor(() -> sections.getChildCount() > firstCall);
            // Lets the rows' short delayed posts (a slider's adapter after 200 ms) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View root = home.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("First screen shows:\n" + AppTestSupport.texts(root, new StringBuilder()));
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
