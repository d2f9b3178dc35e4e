/*
 * Runs a floating ask button and a callout card as overlay windows added through WindowManager.
 * Activities bind through LocalBinder and call bindActivity with a listener and themselves. A null
 * listener hides both windows, and a non-null one lets the bubble show. Bus events drive the rest:
 * the show-button event starts a one-time coachmark timer and shows the bubble, and smart-trigger
 * events open the callout. View changes from other threads go through uiHandler, and both windows
 * are added only while overlay permission is held.
 */
package com.calberen.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.analytics.EventTracker;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.event.feeds.LoggedOutEvent;
import com.calberen.event.login.UserSignedInEvent;
import com.calberen.event.qna.ShowQnaFloatingBtn;
import com.calberen.event.smartTriggers.SmartTriggerAvailableEvent;
import com.calberen.sensor.MotionListener;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.trigger.SmartTriggerCalloutDialog;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChatBubbleService extends Service {

	/**
	 * Message codes for uiHandler. Handling either one also cancels any show or hide still queued.
	 */
	private final int MSG_SHOW = 100;
	private final int MSG_HIDE = 200;
	/**
	 * The time for a snap across the full display width. Shorter moves get a proportional share in
	 * snapToEdge.
	 */
	private final int ANIMATION_DURATION_MS = 700;
	private final int DRAG_THRESHOLD = 75;
	private final int TAP_DELAY_MS = 100;
	private final int SHOW_DELAY_MS = 1000;
	/**
	 * The delay before the hide message that bindActivity queues when the listener is cleared.
	 */
	private final int HIDE_DELAY_MS = 10;
	private final int EDGE_PERCENT = 90;
	private final int EDGE_MARGIN = 30;
	/**
	 * How long a callout stays up before hideCalloutRunnable removes it.
	 */
	private final int COACHMARK_TIMEOUT_MS = 15000;

	/**
	 * The last trigger passed to handleSmartTrigger. onCreate resets it to null.
	 */
	public static SmartTriggerResponse currentSmartTrigger;

	int bubbleSize = 0;
	int bubbleSizeLarge = 0;
	int bottomMargin = 0;
	int statusBarHeight = 0;
	/**
	 * The docked position: maxX = width - bubbleSize and maxY = height - bottomMargin - 2 *
	 * bubbleSize. On a 1080 x 1920 display with a 150 px bubble and a 48 px margin, that gives
	 * (930, 1572).
	 */
	private int maxX = 0, maxY = 0;
	/**
	 * Weak, so a finished activity can be collected while the service lives on. It stays null
	 * until the first bindActivity.
	 */
	private WeakReference<NMobFragmentActivity> activityRef = null;
	private boolean isInitialized = false;
	private boolean isCalloutVisible = false;

	/**
	 * The overlay root. It stays null until createBubble has added it, so a later showBubble can
	 * retry.
	 */
	private View bubbleView;
	/**
	 * An empty child covering the bubble. animateBubble runs its animation on it only to get frame
	 * callbacks.
	 */
	private View triggerView;
	/**
	 * The same object as callout, held as a plain View.
	 */
	private View calloutView;
	private ImageView bubbleIcon;

	private WindowManager windowManager;
	private ImageView iconView;
	private ImageView badgeView;
	private SensorManager sensorManager;
	private Sensor accelerometer;

	private MotionListener sensorListener;

	private boolean sensorActive = false;
	private boolean sensorAvailable = false;
	/**
	 * True while the callout is attached to the window manager. hideCallout reads it so the view
	 * is removed only once.
	 */
	private boolean calloutShowing = false;
	private boolean isAnimating = false;
	private boolean isDragging = false;
	private int orientation = Configuration.ORIENTATION_PORTRAIT;;

	/**
	 * Only its nullness is used. Null makes bindActivity hide everything, and non-null allows the
	 * bubble and the coachmark.
	 */
	private Callback listener;

	/**
	 * Runs on the Timer's own thread, so it posts to uiHandler before touching views. The listener
	 * check comes before activityRef.get(), so bindActivity has already set activityRef when it is
	 * read. The state becomes TIMER_COMPLETED whether or not the coachmark showed, which lets
	 * bindActivity show it later.
	 */
	private TimerTask coachmarkTimerTask = new TimerTask() {
		@Override
		public void run() {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					if (NmobApplication.qnaFloatingButtonShown && listener != null
							&& AppUtils.showQnaFloatingButton(activityRef.get())) {
						if (SharedPrefUtil.getInstance().showAskCoachmark()) {
							showCoachmark();
						}
					}

					coachmarkState = CoachmarkState.TIMER_COMPLETED;
				}
			});
		}
	};

	/**
	 * IDLE moves to STARTED in onShowQnaFloatingButton, and STARTED moves to COMPLETED in the
	 * timer task. Nothing sets it back, so the single TimerTask is scheduled at most once per
	 * service instance.
	 */
	enum CoachmarkState {TIMER_IDLE, TIMER_STARTED, TIMER_COMPLETED}

	;

	private CoachmarkState coachmarkState = CoachmarkState.TIMER_IDLE;

	private Timer coachmarkTimer;

	/**
	 * Built with the no-argument constructor, so it uses the looper of the thread that created the
	 * service, the main thread. For example, bindActivity(null) queues MSG_HIDE 10 ms ahead. If
	 * showBubble sends MSG_SHOW first, handling it removes that hide and the bubble stays visible.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			removeMessages(MSG_HIDE);
			removeMessages(MSG_SHOW);

			if (msg.what == MSG_SHOW) {
				if (bubbleView != null && !isDragging) {
					bubbleView.setVisibility(View.VISIBLE);
				}
			} else if (msg.what == MSG_HIDE) {
				if (bubbleView != null) {
					bubbleView.setVisibility(View.GONE);
				}
				if (bubbleIcon != null) {
					bubbleIcon.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * Moves the overlay window itself. On each frame it sets layout x and y to start + (end -
	 * start) * interpolatedTime and applies them with updateViewLayout. Going from x 400 to 930, a
	 * time of 0.5 gives 665. An overshoot interpolator runs briefly past 1, so the bubble passes
	 * the target and settles back.
	 */
	private void animateBubble(final int startX, final int startY, final int endX, final int endY, final int duration, final Interpolator interpolator) {
		triggerView.setVisibility(View.INVISIBLE);
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				super.applyTransformation(interpolatedTime, t);
				WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) bubbleView.getLayoutParams();
				layoutParams.x = startX + (int) ((endX - startX) * interpolatedTime);
				layoutParams.y = startY + (int) ((endY - startY) * interpolatedTime);
				windowManager.updateViewLayout(bubbleView, layoutParams);
			}
		};
		anim.setDuration(duration);
		anim.setInterpolator(interpolator);
		triggerView.startAnimation(anim);
	}

	/**
	 * In-process binding: clients get the service object directly from the binder.
	 */
	public class LocalBinder extends Binder {
		public ChatBubbleService getService() {
			return ChatBubbleService.this;
		}
	}

	private final IBinder binder = new LocalBinder();

	public interface Callback {
	}

	;

	private SmartTriggerCalloutDialog callout = null;

	/**
	 * Sets the global shown flag and the current trigger, reports the trigger to two analytics
	 * sinks, then shows a callout whose action opens the trigger's type and end point. Each report
	 * sits in its own try, so a failure in one, such as a missing trigger input, skips neither the
	 * other report nor the callout.
	 */
	private void handleSmartTrigger(SmartTriggerResponse trigger) {
		NmobApplication.smartTriggerShown = true;
		currentSmartTrigger = trigger;

		switch (trigger.getTriggerType()) {
			default:
				try {
					EventTracker.trackEvent("smarttrigger", trigger.getSmartTriggerInput().getTriggerEventName(), EventTracker.getTriggerTypeName(trigger.getTriggerType()), 1L);
					Log.d("SMART_TRIGGER", "smarttrigger");
				} catch (Exception e) {

				}
				try {
					Map<String, String> detailsMap = new HashMap<String, String>();
					detailsMap.put("triggerevent", trigger.getSmartTriggerInput().getTriggerEventName());
					detailsMap.put("triggertype", EventTracker.getTriggerTypeName(trigger.getTriggerType()));
					AnalyticsTracker.logEvent("smarttrigger", detailsMap);
				} catch (Exception e) {

				}
				break;
		}
		showCallout(trigger.getTitle(), trigger.getMessage(), trigger.getType(), trigger.getEndPoint());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// The system does not restart the service after killing it; it lives through its bindings.
		return START_NOT_STICKY;
	}

	public ChatBubbleService() {
		super();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only the bounds change. A bubble already on screen keeps its position until it is next
		// moved.
		if (newConfig.orientation != orientation) {
			orientation = newConfig.orientation;
			if (windowManager != null) {
				maxX = windowManager.getDefaultDisplay().getWidth() - bubbleSize;
				maxY = windowManager.getDefaultDisplay().getHeight() - bottomMargin - bubbleSize * 2;
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registers on the bus first, then reads sizes and bounds, builds the callout and tries to
		// add the bubble. A missing dimension resource throws NotFoundException, which is caught
		// and skips every later step, so no window is set up.
		try {
			AppBus.getInstance().register(this);

			bubbleSize = getResources().getDimensionPixelSize(R.dimen.ask_button_size);
			bubbleSizeLarge = getResources().getDimensionPixelSize(R.dimen.ask_button_size_large);
			bottomMargin = getResources().getDimensionPixelSize(R.dimen.ask_button_margin);
			ChatBubbleService.currentSmartTrigger = null;

			statusBarHeight = getStatusBarHeight();
			windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
			maxX = windowManager.getDefaultDisplay().getWidth() - bubbleSize;
			maxY = windowManager.getDefaultDisplay().getHeight() - bottomMargin - bubbleSize * 2;
			orientation = getResources().getConfiguration().orientation;

			// True only if the floating button had not been shown before this service started.
			sensorAvailable = !NmobApplication.qnaFloatingButtonShown;

			callout = new SmartTriggerCalloutDialog(this);
			calloutView = callout;
			callout.setCloseBtnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideCallout();
				}
			});
			createBubble();

			SharedPrefUtil.getInstance().showAskCoachmark();
			return;
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppBus.getInstance().unregister(this);
		// Stops the timer and drops queued show and hide messages, then removes the callout and
		// bubble windows. If onCreate stopped early, calloutShowing is false and bubbleView is
		// null, so neither removal runs.
		if (coachmarkTimer != null) {
			coachmarkTimer.cancel();
		}
		uiHandler.removeCallbacksAndMessages(null);
		stopSensorListening();
		hideCallout();
		if (bubbleView != null) {
			windowManager.removeViewImmediate(bubbleView);
		}
	}

	private boolean canDrawOverlays() {
		// Before API 23 the permission comes with the install; from API 23 on it must be granted
		// in settings.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
	}

	private WindowManager.LayoutParams windowParams(int width, int height) {
		// Apps must use TYPE_APPLICATION_OVERLAY from API 26. FLAG_NOT_FOCUSABLE leaves key input
		// to the window beneath. TOP | LEFT makes x and y offsets from the top-left corner, which
		// animateBubble and the bubble placement rely on.
		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		return params;
	}

	/** The floating ask button, hidden until shown; a tap opens the questions and answers. */
	private void createBubble() {
		if (!canDrawOverlays()) {
			return;
		}
		FrameLayout bubble = new FrameLayout(this);
		bubble.setBackgroundResource(R.drawable.ask_bubble);
		TextView label = new TextView(this);
		label.setText(R.string.ask_bubble);
		label.setTextColor(getResources().getColor(android.R.color.white));
		label.setGravity(Gravity.CENTER);
		bubble.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Laid over the label and used only as the target of animateBubble.
		triggerView = new View(this);
		bubble.addView(triggerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		bubble.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openScreen(47, null);
			}
		});
		// Starts hidden until a MSG_SHOW is handled.
		bubble.setVisibility(View.GONE);
		WindowManager.LayoutParams params = windowParams(bubbleSize, bubbleSize);
		params.x = maxX;
		params.y = maxY;
		windowManager.addView(bubble, params);
		// Assigned only after addView, so an early return leaves bubbleView null.
		bubbleView = bubble;
	}

	private void openScreen(int type, String endPoint) {
		// Does nothing when no activity is bound or the bound one has been collected.
		if (activityRef != null && activityRef.get() != null) {
			ActivityUtils.loadActivityByType(type, endPoint, null, null, null, activityRef.get());
		}
	}

	private void showCoachmark() {
		// Not spent while it can't be shown.
		if (!canDrawOverlays()) {
			return;
		}
		// Opens the same screen type as a tap on the bubble.
		showCallout(getString(R.string.ask_coachmark_title), getString(R.string.ask_coachmark_message), 47, null);
		SharedPrefUtil.getInstance().setAskCoachmarkShown();
	}

	/** Shows the callout beside the bubble for a while; its action opens the screen of that type. */
	private void showCallout(String title, String message, final int type, final String endPoint) {
		if (callout == null || !canDrawOverlays()) {
			return;
		}
		// Detaches any earlier callout first, because the one view cannot be added to the window
		// manager twice.
		hideCallout();
		callout.setTitle(title);
		callout.setMessage(message);
		callout.setActionBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideCallout();
				openScreen(type, endPoint);
			}
		});
		WindowManager.LayoutParams bubbleParams = bubbleView == null ? null : (WindowManager.LayoutParams) bubbleView.getLayoutParams();
		// Compares the bubble centre with the screen middle. With a width of 1080 and a 150 px
		// bubble, x 0 gives 75 < 540, so left; x 930 gives 1005, so right.
		boolean onLeft = bubbleParams != null && bubbleParams.x + bubbleSize / 2 < windowManager.getDefaultDisplay().getWidth() / 2;
		WindowManager.LayoutParams params = windowParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// With RIGHT gravity, x counts from the right edge, so x = bubbleSize places the callout
		// one bubble width in from whichever edge the bubble sits on.
		params.gravity = Gravity.TOP | (onLeft ? Gravity.LEFT : Gravity.RIGHT);
		params.x = bubbleSize;
		// Level with the bubble, or at the docked height when there is no bubble.
		params.y = bubbleParams == null ? maxY : bubbleParams.y;
		windowManager.addView(callout, params);
		calloutView.setVisibility(View.VISIBLE);
		calloutShowing = true;
		// Auto-hide. hideCallout cancels it if the callout closes sooner.
		callout.postDelayed(hideCalloutRunnable, COACHMARK_TIMEOUT_MS);
	}

	@Subscribe
	public void onFavouritesChanged(FavouriteDataChangedEvent event) {
		// Redraws the bound activity's options menu if that activity is still alive.
		if (event != null) {
			if (activityRef != null && activityRef.get() != null) {
				activityRef.get().invalidateOptionsMenu();
			}
		}
	}

	@Subscribe
	public void onLoggedIn(UserSignedInEvent event) {

		// Only records the need. bindActivity runs refreshLoginState the next time a listener and
		// a live activity are bound, then clears the flag.
		if (event != null) {
			if (event.isSuccessfull()) {
				pendingRefresh = true;
			}
		}
	}

	@Subscribe
	public void onLoggedOut(LoggedOutEvent event) {

		// Refreshes the bound activity right away. With no live activity, the event is dropped.
		if (event != null) {
			if (activityRef != null && activityRef.get() != null) {
				activityRef.get().refreshLoginState();
			}
		}
	}

	@Subscribe
	public void onShowQnaFloatingButton(ShowQnaFloatingBtn showBtn) {
		// Starts the coachmark timer only when the server flag and the preference allow it and it
		// has not started before; the delay is a server value in milliseconds. A hidden bubble is
		// first moved back to the right edge at a fixed fraction of the display height, while a
		// visible one keeps its place. The global flag lets later bindActivity calls show the
		// bubble.
		if (showBtn != null) {
			if (ServerVariableUtils.serverVariableResponse.qnaShowAskCoachmark &&
					SharedPrefUtil.getInstance().showAskCoachmark() && coachmarkState == CoachmarkState.TIMER_IDLE) {
				coachmarkTimer = new Timer();
				coachmarkTimer.schedule(coachmarkTimerTask, ServerVariableUtils.serverVariableResponse.qnaAskCochmarkTimeout);
				coachmarkState = CoachmarkState.TIMER_STARTED;
			}

			if (bubbleView != null && bubbleView.getVisibility() != View.VISIBLE) {
				WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) bubbleView.getLayoutParams();
				layoutParams.x = maxX;
				layoutParams.y = (int) (windowManager.getDefaultDisplay().getHeight() * 0.7231040564373897F);
				windowManager.updateViewLayout(bubbleView, layoutParams);
			}

			NmobApplication.qnaFloatingButtonShown = true;
			showBubble();
		}
	}

	@Subscribe
	public void onSmartTriggerReceived(SmartTriggerAvailableEvent event) {

		// Needs a live bound activity. A trigger marked to show is handled when it is forced or
		// when the activity accepts it.
		if (event != null && event.getSmartTriggerResponse() != null
				&& activityRef != null && activityRef.get() != null) {
			if (event.getSmartTriggerResponse().isShowTrigger()) {

				if (event.getSmartTriggerResponse().isForceTrigger()
						|| activityRef.get().shouldShowSmartTrigger(event.getSmartTriggerResponse())) {
					handleSmartTrigger(event.getSmartTriggerResponse());
				}
			}
		}
	}

	public int getStatusBarHeight() {
		int result = 0;
		// getIdentifier returns 0 when the platform dimension is missing, and the height then
		// stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	// Moves the bubble to the nearest horizontal screen edge, keeping it vertically on screen.
	private void snapToEdge() {
		if (bubbleView != null) {
			WindowManager.LayoutParams layoutParams = ((WindowManager.LayoutParams) bubbleView.getLayoutParams());
			final int originX = layoutParams.x;

			int targetY = layoutParams.y;

			// The bubble centre compared with the screen middle picks the side.
			boolean onLeftSide = (layoutParams.x + bubbleSize / 2 < (windowManager.getDefaultDisplay().getWidth() / 2));

			// With a height of 1920, a 150 px bubble and a 75 px status bar, y 1800 overflows
			// (2025) and becomes 1695. A negative y becomes 0.
			if (layoutParams.y + bubbleSize + statusBarHeight > windowManager.getDefaultDisplay().getHeight()) {
				targetY = windowManager.getDefaultDisplay().getHeight() - bubbleSize - statusBarHeight;
			} else if (layoutParams.y < 0) {
				targetY = 0;
			}

			int targetX = 0;
			if (onLeftSide != true) {
				targetX = windowManager.getDefaultDisplay().getWidth() - bubbleSize;
			}

			// The duration scales with horizontal distance using integer division. Moving from x
			// 400 to 0 on a 1080 px display gives 400 * 700 / 1080 = 259 ms, and a bubble already
			// at the edge gives 0.
			int animDuration = (Math.abs(targetX - originX) * ANIMATION_DURATION_MS) / windowManager.getDefaultDisplay().getWidth();
			animateBubble(layoutParams.x, layoutParams.y, targetX, targetY, animDuration, new OvershootInterpolator());

		}
	}

	private void hideCallout() {
		// Called by the close button, the action, the timeout, bindActivity and onDestroy. The
		// flag makes the window removal happen once.
		if (calloutShowing) {
			calloutShowing = false;
			calloutView.setVisibility(View.GONE);
			callout.removeCallbacks(hideCalloutRunnable);
			windowManager.removeViewImmediate(callout);
		}
	}

	private Runnable hideCalloutRunnable = new Runnable() {
		@Override
		public void run() {
			hideCallout();
		}
	};

	/**
	 * Set by onLoggedIn and consumed by bindActivity.
	 */
	boolean pendingRefresh = false;

	/**
	 * Replaces the listener and activity on each call. A null listener hides the callout at once
	 * and the bubble after HIDE_DELAY_MS. A non-null listener shows the coachmark if its timer
	 * finished earlier and the preference still allows it. It also shows the bubble once the
	 * floating button has been shown, and runs any login refresh that onLoggedIn deferred.
	 */
	public void bindActivity(Callback listener, NMobFragmentActivity activity) {
		this.listener = listener;
		activityRef = new WeakReference<NMobFragmentActivity>(activity);

		if (this.listener == null) {
			hideCallout();
			uiHandler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MS);
			if (isDragging) {
			}
		} else if (SharedPrefUtil.getInstance().showAskCoachmark() && coachmarkState == CoachmarkState.TIMER_COMPLETED
				&& AppUtils.showQnaFloatingButton(activityRef.get())) {

			boolean showAlert = NmobApplication.qnaFloatingButtonShown;
			if (showAlert) {
				showCoachmark();
			}
		}

		if (this.listener != null && NmobApplication.qnaFloatingButtonShown) {
			showBubble();
		}


		if (listener != null && activityRef != null && activityRef.get() != null) {
			if (pendingRefresh) {
				activityRef.get().refreshLoginState();
				pendingRefresh = false;
			}
		}
	}

	public void setTriggerEnabled(boolean enabled) {

	}

	public void startSensorListening() {
		// Registers only when the manager, listener and availability are all set. sensorActive
		// records the request either way.
		if (sensorManager != null && sensorListener != null && sensorAvailable) {
			sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
		sensorActive = true;
	}

	public void stopSensorListening() {
		if (sensorManager != null && sensorListener != null && sensorAvailable) {
			sensorManager.unregisterListener(sensorListener);
		}
		sensorActive = false;
	}

	/**
	 * Only the first showBubble that gets past the permission check snaps the bubble; later shows
	 * keep its place.
	 */
	boolean shouldSnap = true;

	public void showBubble() {
		// Needs a live bound activity that allows the button. MSG_SHOW is handled later on the
		// looper, while the snap animation starts now.
		if (activityRef != null && activityRef.get() != null && AppUtils.showQnaFloatingButton(activityRef.get())) {
			// Until the app may draw over other apps the screen asks for it; the bubble is made once it may.
			if (!canDrawOverlays()) {
				activityRef.get().askOverlayPermission();
				return;
			}
			if (bubbleView == null) {
				createBubble();
			}
			uiHandler.sendEmptyMessage(MSG_SHOW);
			if (shouldSnap) {
				snapToEdge();
				shouldSnap = false;
			}
		}
	}

	public void hideBubble() {
		setTriggerEnabled(false);
	}

	public boolean isBubbleVisible() {
		// False when the overlay was never created.
		if (bubbleView != null) {
			return (bubbleView.getVisibility() == View.VISIBLE);
		}
		return false;
	}

	public void reset() {
	}
}
