/*
 * Manages the views of a list cell that shows swipe icons or a deleted-with-undo banner, and
 * switches between them by state. The constructor binds the views, keeps the root view, then sets
 * fonts. setState then shows the left icon, the right icon, both, or the deleted text with undo.
 * It attaches the stored undo listener only in the deleted state. All view work is skipped when
 * the layout has no deletedTv.
 */
package com.calberen.holder.swipe;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.enums.swipe.SwipeDeleteState;
import com.calberen.utils.FontUtils;

public class SwipeDeleteButtonHolder {

  @InjectView(R.id.left_img_delete_cell) @Optional
  ImageView leftImg;
  @InjectView(R.id.right_img_delete_cell) @Optional
  ImageView rightImg;
  @InjectView(R.id.deleted_tv) @Optional
  TextView deletedTv;
  @InjectView(R.id.undo_parent_ll) @Optional
  LinearLayout undoParentLl;
  @InjectView(R.id.undo_tv) @Optional
  TextView undoTv;
  /**
   * Stored here and attached to undoTv only when setState receives DELETED, so it must be set
   * before that call to take effect.
   */
  private OnClickListener undoClickListener;
  View itemView;

  public SwipeDeleteButtonHolder(View view){
    ButterKnife.inject(this, view);
    this.itemView = view;
    applyFonts();
  }

  private void applyFonts(){
    // deletedTv is the only view checked; the other four views are used whenever it is present.
    if(deletedTv!=null) {
      deletedTv.setTypeface(FontUtils.getRobotoMediumFont());
      undoTv.setTypeface(FontUtils.getRobotoBoldFont());
    }
  }

  public void setUndoClickListener(OnClickListener undoClickListener){
    this.undoClickListener = undoClickListener;
  }

  public void setState(SwipeDeleteState state){
    if(deletedTv!=null) {
      if (state == null)
        return;
      // Cleared first so that every state other than DELETED leaves undo unclickable, even after
      // an earlier DELETED call.
      undoTv.setOnClickListener(null);
      switch (state) {
        case SHOW_BOTH:
          undoTv.setVisibility(View.GONE);
          deletedTv.setVisibility(View.GONE);
          leftImg.setVisibility(View.VISIBLE);
          rightImg.setVisibility(View.VISIBLE);
          break;

        case SHOW_RIGHT:
          undoTv.setVisibility(View.GONE);
          deletedTv.setVisibility(View.GONE);
          leftImg.setVisibility(View.GONE);
          rightImg.setVisibility(View.VISIBLE);
          break;

        case SHOW_LEFT:
          undoTv.setVisibility(View.GONE);
          deletedTv.setVisibility(View.GONE);
          leftImg.setVisibility(View.VISIBLE);
          rightImg.setVisibility(View.GONE);
          break;

        case DELETED:
          undoTv.setVisibility(View.VISIBLE);
          deletedTv.setVisibility(View.VISIBLE);
          leftImg.setVisibility(View.GONE);
          rightImg.setVisibility(View.GONE);
          undoTv.setOnClickListener(undoClickListener);
          break;

        default:
          break;
      }
    }
  }
}
