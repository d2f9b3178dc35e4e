/*
 * Checks the first start against a StubServer that setUp starts and points the app at, and
 * tearDown stops after each test. HomeActivity must reach three tabs, with Home first and Me
 * third, and the server variables from that start must be stored as serverVariable.json. The test
 * then clears the in-memory variables, runs ServerVariableLoadTask again and expects them set once
 * more, with the server's favouriteLoginStatus and chat enabled.
 */
package com.calberen;

import android.support.design.widget.TabLayout;

import com.calberen.activity.home.HomeActivity;
import com.calberen.response.ServerVariableResponse;
import com.calberen.stub.StubServer;
import com.calberen.tasks.ServerVariableLoadTask;
import com.calberen.utils.JsonStorageManager;
import com.calberen.utils.ServerVariableUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startShowsServerTabsAndKeepsServerVariables() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        // waitFor runs the main looper until three tabs exist; if ten seconds pass first it
        // returns false and the assert fails.
        assertTrue(AppTestSupport.waitFor(() -> tabs.getTabCount() == 3));
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Me", tabs.getTabAt(2).getText().toString());

        // Saved by the first call, reloaded by the next start.
        assertNotNull(JsonStorageManager.getInstance().getDetail(ServerVariableResponse.class, "serverVariable.json"));
        // Clearing the field first makes the next wait prove that this task sets it again.
        ServerVariableUtils.serverVariableResponse = null;
        new ServerVariableLoadTask().execute();
        assertTrue(AppTestSupport.waitFor(() -> ServerVariableUtils.serverVariableResponse != null));
        assertEquals("force_first_time", ServerVariableUtils.serverVariableResponse.favouriteLoginStatus);
        assertTrue(NmobApplication.chatEnabled);
        // Ends the activity's lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
