/*
 * Holds one push notification's payload, read from a message Bundle whose values all arrive as
 * strings. The constructor parses them into typed fields and gives defaults for absent keys.
 * buildIntent must then be called with a Context to resolve activityIntent through ActivityUtils.
 * It falls back to the home screen when there is text but no resolved target. toString gives a
 * one-line dump of the main fields for logging.
 */
package com.calberen.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calberen.activity.home.HomeActivity;
import com.calberen.utils.ActivityUtils;

import java.util.Calendar;

public class PushNotification {
  public String text;
  public String title;
  public String endPoint;
  public int type;
  public String tabParam;
  public String extraParam;
  public String largeIcon;
  public int notificationType;
  public boolean save;
  public long expiryTime;
  public long showExpiryTime;
  public long timeStamp;
  public String id;
  public String gaTrackingId;
  public boolean show;
  public String shareButtonUrl;
  public boolean showShareButton;
  public String viewId;
  public boolean soundEnabled;

  public String notificationReceivedUrl;
  public String notificationOpenNormalUrl;
  public String notificationOpenCenterUrl;

  public PushNotification() {
  }

  /**
   * Numeric and boolean fields are parsed from strings. A value that fails to parse throws inside
   * the try and is logged. That field and every field after it keep Java defaults (0, false or
   * null), not the fallbacks written here. For example, notificationType "abc" stops before type
   * and save are set, so type stays 0 and save stays false.
   */
  public PushNotification(Bundle bundle) {
    try {
      text = bundle.containsKey("alert") ? bundle.getString("alert") : null;
      // An absent title falls back to a fixed app name, while absent text stays null; buildIntent
      // later checks text to decide on a fallback.
      title = bundle.containsKey("title") ? bundle.getString("title") : "Phonebase";
      endPoint = bundle.containsKey("endPoint") ? bundle.getString("endPoint") : null;
      tabParam = bundle.containsKey("tabParam") ? bundle.getString("tabParam") : null;
      extraParam = bundle.containsKey("extraParam") ? bundle.getString("extraParam") : null;

      largeIcon = bundle.containsKey("largeIcon") ? bundle.getString("largeIcon") : null;

      notificationType = bundle.containsKey("notificationType") ? Integer.parseInt(bundle.getString("notificationType")) : 0;

      timeStamp = Calendar.getInstance().getTimeInMillis();
      expiryTime = bundle.containsKey("expiryTime") ? Long.parseLong(bundle.getString("expiryTime")) : 0;
      showExpiryTime = bundle.containsKey("showExpiryTime") ? Long.parseLong(bundle.getString("showExpiryTime")) : 0;
      show = bundle.containsKey("show") ? Boolean.parseBoolean(bundle.getString("show")) : true;

      type = bundle.containsKey("type") ? Integer.parseInt(bundle.getString("type")) : 1;

      show = bundle.containsKey("show") ? Boolean.parseBoolean(bundle.getString("show")) : true;


      save = bundle.containsKey("save") ? Boolean.parseBoolean(bundle.getString("save")) : true;
      gaTrackingId = bundle.containsKey("ga_tracking_id") ? bundle.getString("ga_tracking_id") : "g_a";

      showShareButton = bundle.containsKey("showShareButton") ? Boolean.parseBoolean(bundle.getString("showShareButton")) : false;
      shareButtonUrl = bundle.containsKey("shareButtonUrl") ? bundle.getString("shareButtonUrl") : null;

      viewId = bundle.containsKey("viewId") ? bundle.getString("viewId") : null;

      soundEnabled = bundle.containsKey("soundEnabled") ? Boolean.parseBoolean(bundle.getString("soundEnabled")) : true;

      notificationReceivedUrl = bundle.containsKey("notification_recieved_url") ? bundle.getString("notification_recieved_url") : null;
      notificationOpenNormalUrl = bundle.containsKey("notification_open_normal_url") ? bundle.getString("notification_open_normal_url") : null;
      notificationOpenCenterUrl = bundle.containsKey("notification_open_center_url") ? bundle.getString("notification_open_center_url") : null;

      modelId = bundle.containsKey("model_id") ? Integer.parseInt(bundle.getString("model_id")) : 0;
      categoryId = bundle.containsKey("category_id") ? Long.parseLong(bundle.getString("category_id")) : 0L;
      price = bundle.containsKey("price") ? Long.parseLong(bundle.getString("price")) : 0L;
      // True only when the key exists and its value is "true" in any letter case; any other value
      // gives false.
      showLogo = bundle.containsKey("showLogo") && Boolean.parseBoolean(bundle.getString("showLogo"));

    }catch (Exception ex){
      Log.e("notification", "Unable to parse notification content", ex);
    }
  }

  /**
   * Starts false on each new instance; nothing in this class changes it.
   */
  public boolean read = false;

  /**
   * An absent type key leaves type at 1. If no intent comes back and text is non-null,
   * HomeActivity is used, so a notification without text can keep a null activityIntent.
   */
  public void buildIntent(Context context){
    activityIntent = ActivityUtils.getIntent(type, endPoint, tabParam, extraParam, null, context);
    if(text != null && activityIntent == null){
      activityIntent = new Intent(context, HomeActivity.class);
    }
  }

  public Intent activityIntent;

  /**
   * Leaves out the URL fields, viewId, showExpiryTime and the model, category and price values.
   */
  @Override public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("NotificationObj");
    sb.append("{text='").append(text).append('\'');
    sb.append(", title='").append(title).append('\'');
    sb.append(", endPoint='").append(endPoint).append('\'');
    sb.append(", type=").append(type);
    sb.append(", tabParam='").append(tabParam).append('\'');
    sb.append(", extraParam='").append(extraParam).append('\'');
    sb.append(", largeIcon='").append(largeIcon).append('\'');
    sb.append(", notificationType=").append(notificationType);
    sb.append(", save=").append(save);
    sb.append(", expiryTime=").append(expiryTime);
    sb.append(", timeStamp=").append(timeStamp);
    sb.append(", id='").append(id).append('\'');
    sb.append(", gaTrackingId='").append(gaTrackingId).append('\'');
    sb.append(", show=").append(show);
    sb.append(", activityIntent=").append(activityIntent);
    sb.append(", read=").append(read);
    sb.append('}');
    return sb.toString();
  }

  /**
   * categoryId and price are boxed, so they stay null if parsing stopped before reaching them.
   */
  public int modelId;
  public Long categoryId;
  public Long price;
  public boolean showLogo;
}
