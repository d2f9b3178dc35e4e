/*
 * Binds the holder's view fields from a source and wires their clicks to the holder, then clears
 * those fields on reset. inject looks up each view by resource id through the finder, casts it to
 * the field's type and stores it on the target. Views fetched with findRequiredView must be
 * present, while findOptionalView results may be null and only get listeners when present. Every
 * click listener is a DebouncingOnClickListener that forwards to one no-argument method on the
 * target, so all click behaviour lives in the holder. reset nulls each field that inject assigned
 * and leaves attached listeners alone.
 */
package com.calberen.holder.compare;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Static helpers only; the holder calls them indirectly through ButterKnife.inject with itself and
 * its root view.
 */
public class CompareProductBoxHolder$$ViewInjector {
  /**
   * The finder resolves ids against source; the description string given to findRequiredView names
   * the field and method in the failure message when the id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final CompareProductBoxHolder target, Object source) {
    View view;
    // The phone name text works as a button as well as a label: tapping it opens the picker for
    // slot 1.
    view = finder.findRequiredView(source, 2131297434, "field 'tvFirstPhone'");
    target.tvFirstPhone = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.PickProductClicked();
        }
      });
    // Slot 2's name text opens the picker for slot 2 in the same way.
    view = finder.findRequiredView(source, 2131297436, "field 'tvSecondPhone'");
    target.tvSecondPhone = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.SecondProductClicked();
        }
      });
    view = finder.findRequiredView(source, 2131297437, "field 'tvThirdPhone'");
    target.tvThirdPhone = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.PickThirdProductClicked();
        }
      });
    view = finder.findRequiredView(source, 2131297435, "field 'tvFourthPhone'");
    target.tvFourthPhone = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.PickFourthProductClicked();
        }
      });
    // The four product image views get fields only, with no click handling.
    view = finder.findRequiredView(source, 2131296787, "field 'ivFirst'");
    target.ivFirst = (ImageView) view;
    view = finder.findRequiredView(source, 2131296789, "field 'ivSecond'");
    target.ivSecond = (ImageView) view;
    view = finder.findRequiredView(source, 2131296790, "field 'ivThird'");
    target.ivThird = (ImageView) view;
    view = finder.findRequiredView(source, 2131296788, "field 'ivFourth'");
    target.ivFourth = (ImageView) view;
    // Delete icons are ImageViews despite the "b" prefix; each one's click removes the product in
    // its own slot.
    view = finder.findRequiredView(source, 2131296366, "field 'bDeleteOne' and method 'onFirstProductDeleteClicked'");
    target.bDeleteOne = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onFirstProductDeleteClicked();
        }
      });
    view = finder.findRequiredView(source, 2131296368, "field 'bDeleteTwo' and method 'onSecondProductDeleteClicked'");
    target.bDeleteTwo = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onSecondProductDeleteClicked();
        }
      });
    view = finder.findRequiredView(source, 2131296367, "field 'bDeleteThree' and method 'onThirdProductDeleteClicked'");
    target.bDeleteThree = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onThirdProductDeleteClicked();
        }
      });
    view = finder.findRequiredView(source, 2131296365, "field 'bDeleteFour' and method 'onFourthProductDeleteClicked'");
    target.bDeleteFour = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onFourthProductDeleteClicked();
        }
      });
    // The compare button is bound without a listener here; the holder attaches its own each time
    // it refreshes.
    view = finder.findRequiredView(source, 2131296490, "field 'compareButton'");
    target.compareButton = (Button) view;
    // The boxes for slots 3 and 4 are required; the holder shows or hides them by how many slots
    // are filled.
    view = finder.findRequiredView(source, 2131297362, "field 'thirdCompareBox'");
    target.thirdCompareBox = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131296685, "field 'fourthCompareBox'");
    target.fourthCompareBox = (LinearLayout) view;
    // From here on the lookups are optional: a layout without these ids leaves the field null, so
    // code reading these fields has to check for null.
    view = finder.findOptionalView(source, 2131296307);
    target.firstAddDeviceTv = (TextView) view;
    view = finder.findOptionalView(source, 2131296309);
    target.secondAddDeviceTv = (TextView) view;
    view = finder.findOptionalView(source, 2131296310);
    target.thirdAddDeviceTv = (TextView) view;
    view = finder.findOptionalView(source, 2131296308);
    target.fourthAddDeviceTv = (TextView) view;
    view = finder.findOptionalView(source, 2131296303);
    target.firstAddDeviceLl = (LinearLayout) view;
    // The listener is attached only when the add-device row exists, since calling
    // setOnClickListener on null would throw.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.pickFirstProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, 2131296305);
    target.secondAddDeviceLl = (LinearLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.pickSecondProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, 2131296306);
    target.thirdAddDeviceLl = (LinearLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.pickThirdProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, 2131296304);
    target.fourthAddDeviceLl = (LinearLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.pickFourthProductClicked();
          }
        });
    }
    // Replace buttons have no field on the target; they are looked up only to hook each one's
    // click to the matching slot picker.
    view = finder.findOptionalView(source, 2131296671);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.replaceFirstProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, 2131297265);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.replaceSecondProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, 2131297363);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.replaceThirdProductClicked();
          }
        });
    }
    view = finder.findOptionalView(source, 2131296686);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View v
          ) {
            target.replaceFourthProductClicked();
          }
        });
    }
  }

  /**
   * Drops the holder's references to the views; listeners set by inject stay on the views
   * themselves.
   */
  public static void reset(CompareProductBoxHolder target) {
    target.tvFirstPhone = null;
    target.tvSecondPhone = null;
    target.tvThirdPhone = null;
    target.tvFourthPhone = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.ivFourth = null;
    target.bDeleteOne = null;
    target.bDeleteTwo = null;
    target.bDeleteThree = null;
    target.bDeleteFour = null;
    target.compareButton = null;
    target.thirdCompareBox = null;
    target.fourthCompareBox = null;
    target.firstAddDeviceTv = null;
    target.secondAddDeviceTv = null;
    target.thirdAddDeviceTv = null;
    target.fourthAddDeviceTv = null;
    target.firstAddDeviceLl = null;
    target.secondAddDeviceLl = null;
    target.thirdAddDeviceLl = null;
    target.fourthAddDeviceLl = null;
  }
}
