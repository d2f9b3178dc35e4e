/*
 * Binds the five optional child views of a swipe-delete cell onto a SwipeDeleteButtonHolder's
 * fields by id, and clears them again; inject has to run before the holder reads those fields.
 */
package com.calberen.holder.swipe;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class SwipeDeleteButtonHolder$$ViewInjector {

  public static void inject ( final Finder finder, final SwipeDeleteButtonHolder target, Object source) {
		// findOptionalView is used for every id, so a layout lacking one leaves that field null
		// instead of failing.
		target.leftImg = (ImageView) finder.findOptionalView(source, R.id.left_img_delete_cell);
		target.rightImg = (ImageView) finder.findOptionalView(source, R.id.right_img_delete_cell);
		target.deletedTv = (TextView) finder.findOptionalView(source, R.id.deleted_tv);
		target.undoParentLl = (LinearLayout) finder.findOptionalView(source, R.id.undo_parent_ll);
		target. undoTv = (TextView) finder.findOptionalView(source, R.id.undo_tv);
	}

  public static void reset(SwipeDeleteButtonHolder target){
    target.leftImg = null;
    target.rightImg = null;
    target.deletedTv = null;
    target.undoParentLl = null;
    target.undoTv = null;
  }
 }
