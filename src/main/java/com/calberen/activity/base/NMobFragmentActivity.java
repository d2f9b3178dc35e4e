package com.calberen.activity.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.adapter.compare.CompareBucketDrawerAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.service.ChatBubbleService;
import com.calberen.service.ServiceLocator;
import com.calberen.service.TransitionExtras;
import com.calberen.service.alert.AlertService;
import com.calberen.service.compare.CompareBucketService;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.auth.AuthenticationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens that hold fragments and the shared-screen services.
 */
public class NMobFragmentActivity extends BaseActivity implements ChatBubbleService.Callback {

    private final List<Runnable> afterTransition = new ArrayList<Runnable>();

    private ChatBubbleService chatBubbleService;

    private final ServiceConnection chatBubbleConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof ChatBubbleService.LocalBinder) {
                chatBubbleService = ((ChatBubbleService.LocalBinder) binder).getService();
                chatBubbleService.bindActivity(NMobFragmentActivity.this, NMobFragmentActivity.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            chatBubbleService = null;
        }
    };

    /** Starts the chat bubble and binds this screen to it while the screen is in front; shows the compare bar. */
    @Override
    protected void onResume() {
        super.onResume();
        Intent bubble = new Intent(this, ChatBubbleService.class);
        startService(bubble);
        bindService(bubble, chatBubbleConnection, BIND_AUTO_CREATE);
        refreshCompareBar();
    }

    @Override
    protected void onPause() {
        if (chatBubbleService != null) chatBubbleService.bindActivity(null, this);
        chatBubbleService = null;
        unbindService(chatBubbleConnection);
        super.onPause();
    }

    /** Shows this screen again, signed in or out as the user now is. */
    public void refreshLoginState() {
        recreate();
    }

    /** Opens, once, the system setting that lets the app draw the chat bubble over other apps. */
    public void askOverlayPermission() {
        if (SharedPrefUtil.getInstance().isOverlayPermissionAsked()) return;
        SharedPrefUtil.getInstance().setOverlayPermissionAsked();
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
    }

    /** Whether this screen shows a smart trigger: only one asked for on the page it shows. */
    public boolean shouldShowSmartTrigger(SmartTriggerResponse trigger) {
        return trigger.getSmartTriggerInput() != null
                && TextUtils.equals(getIntent().getStringExtra("endPoint"), trigger.getSmartTriggerInput().getEndPoint());
    }
    /** The right drawer, once opened. */
    private View compareDrawer;

    /** Where this screen puts what it hands to the screen it opens. */
    public TransitionExtras getTransitionExtras() {
        return ServiceLocator.getInstance().getService(TransitionExtras.class);
    }

    /** What the screen that opened this one handed to it. */
    public TransitionExtras getSharedElementData() {
        return getTransitionExtras();
    }

    public AlertService getAlertService() {
        return ServiceLocator.getInstance().getService(AlertService.class);
    }

    /** Runs the task once the screen opened with a transition has covered this one. */
    public void runAfterTransition(Runnable task) {
        afterTransition.add(task);
    }

    public void postRunnable(Runnable task) {
        runAfterTransition(task);
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (Runnable task : afterTransition) task.run();
        afterTransition.clear();
    }

    /** Reports the screen, under the name given, to the screen analytics. */
    public void logScreen(String screenName) {
        com.calberen.analytics.ScreenTracker.trackEvent("screen", screenName, null, 0L);
    }

    /** Signs the user out; the chat bubble service shows this screen again in the signed-out state. */
    public void logout() {
        new AuthenticationUtils(this).logout(null);
    }

    /**
     * Shows how many products wait in the compare bucket on the bar at the foot of the screen, whose
     * tap opens them in the right drawer, and keeps the screen clear of it; there is no bar while
     * the bucket is empty.
     */
    public void refreshCompareBar() {
        int count = ServiceLocator.getInstance().get(CompareBucketService.class).getAllProducts().size();
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        TextView bar = (TextView) findViewById(R.id.compare_bar);
        if (bar == null && count > 0) {
            bar = (TextView) getLayoutInflater().inflate(R.layout.compare_bar, content, false);
            content.addView(bar);
            bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCompareDrawer();
                }
            });
        }
        if (bar != null) {
            bar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            bar.setText(getResources().getQuantityString(R.plurals.compare_bar, count, count));
            View screen = content.getChildAt(0);
            if (screen != bar) screen.setPadding(screen.getPaddingLeft(), screen.getPaddingTop(), screen.getPaddingRight(), count > 0 ? bar.getLayoutParams().height : 0);
        }
        if (compareDrawer != null) {
            ((BaseExpandableListAdapter) ((ExpandableListView) compareDrawer.findViewById(R.id.right_drawer_list)).getExpandableListAdapter()).notifyDataSetChanged();
        }
    }

    /** Opens the right drawer: the compare bucket by category, each category with its compare box. */
    public void openCompareDrawer() {
        if (compareDrawer == null) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            compareDrawer = getLayoutInflater().inflate(R.layout.right_drawer_compare, content, false);
            content.addView(compareDrawer);
            compareDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    compareDrawer.setVisibility(View.GONE);
                }
            });
            ((ExpandableListView) compareDrawer.findViewById(R.id.right_drawer_list)).setAdapter(new CompareBucketDrawerAdapter(this));
        }
        compareDrawer.setVisibility(View.VISIBLE);
        ExpandableListView list = (ExpandableListView) compareDrawer.findViewById(R.id.right_drawer_list);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (((RightMenuItem) list.getExpandableListAdapter().getGroup(i)).count > 0) list.expandGroup(i);
        }
    }

    @Override
    public void onBackPressed() {
        if (compareDrawer != null && compareDrawer.getVisibility() == View.VISIBLE) {
            compareDrawer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /** Says why a product was not added: its category already has the most products a compare takes. */
    public void showCompareLimitDialog() {
        new AlertDialog.Builder(this)
                .setMessage("You can compare up to " + CompareBucketService.MAX_PRODUCTS + " products. Remove one to add another.")
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /** Tells whoever shows favourites (the action bar, open lists) that they changed. */
    public void notifyFavouriteDataChanged(FavouriteDataChangedEvent event) {
        AppBus.getInstance().post(event);
    }
}
