package com.calberen.qna;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.AppTestSupport;
import com.calberen.NmobApplication;
import com.calberen.response.ServerVariableResponse;
import com.calberen.stub.StubServer;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens QnA screens as the app does (by activity type and extras) against the stub server, lays
 * them out and reads what they show; destroys them afterwards.
 */
class QnaScreens {

    final StubServer server;
    final List<ActivityController<?>> opened = new ArrayList<>();

    QnaScreens() throws Exception {
        server = AppTestSupport.startServer();
        // What the first call hands out before any QnA screen opens.
        ServerVariableUtils.serverVariableResponse = new ServerVariableResponse();
    }

    void close() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        NmobApplication.setUser(null);
        server.stop();
    }

    <T extends Activity> T open(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) classOf(intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    <T extends Activity> T open(int type, String endPoint, String tabParam, String extraParam) {
        return open(ActivityUtils.getIntent(type, endPoint, tabParam, extraParam, null, NmobApplication.appContext));
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the screen out and gives what it shows. */
    static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return AppTestSupport.texts(root, new StringBuilder()).toString();
    }

    /** The first list on screen. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** How many rows the screen's list holds. */
    static int rows(Activity activity) {
        RecyclerView list = list(activity.getWindow().getDecorView());
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the screen's list to its last row and lays it out, which loads the next page. */
    static void scrollToEnd(Activity activity) {
        shown(activity);
        RecyclerView list = list(activity.getWindow().getDecorView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shown(activity);
    }

    /** The row view at the position, after scrolling to it. */
    static View row(Activity activity, int position) {
        RecyclerView list = list(activity.getWindow().getDecorView());
        list.scrollToPosition(position);
        shown(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
