/*
 * Binds the two arrow heads, the title, the message and the action and close buttons of a
 * SmartTriggerCalloutDialog to views found in a source through a ButterKnife Finder; reset sets
 * all six fields back to null.
 */
package com.calberen.view.trigger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class SmartTriggerCalloutDialog$$ViewInjector {
  /**
   * Each lookup is required, so the first missing id stops injection with an error naming its
   * field, and the fields after it stay unassigned.
   */
  public static void inject(Finder finder, final com.calberen.view.trigger.SmartTriggerCalloutDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296985, "field 'arrowHeadLeft'");
    target.arrowHeadLeft = (ImageView) view;
    view = finder.findRequiredView(source, 2131296986, "field 'arrowHeadRight'");
    target.arrowHeadRight = (ImageView) view;
    view = finder.findRequiredView(source, 2131296414, "field 'calloutTitle'");
    target.calloutTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131296413, "field 'calloutMsg'");
    target.calloutMsg = (TextView) view;
    view = finder.findRequiredView(source, 2131296411, "field 'calloutActionBtn'");
    target.calloutActionBtn = (TextView) view;
    view = finder.findRequiredView(source, 2131296412, "field 'calloutCloseBtn'");
    target.calloutCloseBtn = (TextView) view;
  }

  /**
   * Clears only the view references; the listeners held in the dialog's own fields are left as
   * they are.
   */
  public static void reset(com.calberen.view.trigger.SmartTriggerCalloutDialog target) {
    target.arrowHeadLeft = null;
    target.arrowHeadRight = null;
    target.calloutTitle = null;
    target.calloutMsg = null;
    target.calloutActionBtn = null;
    target.calloutCloseBtn = null;
  }
}
