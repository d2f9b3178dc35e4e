/*
 * Draws a divider drawable below RecyclerView items and, when custom insets are on, reserves space
 * for it through item offsets. onDraw paints one divider per attached child at that child's bottom
 * edge. getItemOffsets grows each item's bottom (or its right side when not vertical) by the
 * divider's intrinsic size so the line does not overlap the next item. Both methods skip adapter
 * position 0 when skipFirst is set, and skip any adapter position in the excluded list. The
 * setters only change fields, so a change is seen on the next layout or draw pass that reads them.
 */
package com.calberen.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calberen.R;

import java.util.ArrayList;
import java.util.List;

/*
 * RecyclerView item decoration that draws a line between a RecyclerView's items.
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single instance is re-bounded and redrawn for every child. Its intrinsic height sets the
     * line thickness and the reserved bottom space; its intrinsic width sets the right inset when
     * not vertical.
     */
    private Drawable divider;
    private boolean skipFirst = true;
    /**
     * Adapter positions that get neither a line nor an inset. excludePosition and includePosition
     * keep each value at most once.
     */
    private List<Integer> excludedPositions = new ArrayList<>();
    /**
     * When false, getItemOffsets leaves everything to the superclass, so vertical and the top and
     * bottom offset flags are not read there.
     */
    private boolean customInsets = false;
    private boolean vertical = true;
    /**
     * Only read together with vertical, and only for adapter position 0.
     */
    private boolean hasTopOffset = false;
    private int topOffset = 0;
    /**
     * Extra space under the last item, added on top of one divider height.
     */
    private int bottomOffset = 0;
    /**
     * Only onDraw reads this; the inset for the last item is unaffected.
     */
    private boolean drawLast = true;
    private boolean hasBottomOffset = false;


    public DividerItemDecoration(Resources resources) {
        // Resources.getDrawable without a theme; the result is the one drawable used for every
        // line.
        this.divider = resources.getDrawable(R.drawable.divider_horizontal);
    }

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    public void clearExcludedPositions() {
        excludedPositions.clear();
    }

    public void setTopOffset(int offset) {
        this.topOffset = offset;
    }

    /**
     * For each attached child, draws a horizontal divider below its bottom margin across the
     * padded width, whatever vertical or customInsets hold. It skips adapter position 0 when skipFirst is
     * set, and skips excluded values.
     */
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Lines span the parent's content width, from the left padding to the width minus the
        // right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Same skip test as getItemOffsets, so a skipped item gets neither a line nor reserved
            // space.
            if ((skipFirst && parent.getChildAdapterPosition(child) == 0) || (excludedPositions.size() > 0 && excludedPositions.contains(parent.getChildAdapterPosition(child)))) {
                continue;
            }

            // With drawLast off, the child whose adapter position is the adapter's last gets
            // no line.
            if (!drawLast && parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts just below the child's bottom margin and is one intrinsic height
            // thick. Example: child bottom 100, margin 8 and divider height 2 give bounds top 108
            // and bottom 110.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only with custom insets does the decoration reserve any space.
        if (customInsets) {

            if ((skipFirst && parent.getChildAdapterPosition(view) == 0) || (excludedPositions.size() > 0 && excludedPositions.contains(parent.getChildAdapterPosition(view)))) {
                // Skipped items take the superclass offsets, which ItemDecoration sets to zero.
                super.getItemOffsets(outRect, view, parent, state);
            } else if (vertical) {
                // Vertical list: reserve the divider height below the item, where onDraw places
                // the line.
                outRect.bottom = divider.getIntrinsicHeight();
            } else {
                // Horizontal list: reserve the divider width to the right of the item.
                outRect.right = divider.getIntrinsicWidth();
            }
            if (hasTopOffset && vertical && parent.getChildAdapterPosition(view) == 0) {
                // Applies to adapter position 0 even when skipFirst is set. A topOffset of 0 falls back to
                // the divider height.
                outRect.top = topOffset > 0 ? topOffset : divider.getIntrinsicHeight();
            }
            // For the last adapter item this overwrites the bottom set above. Example: with a
            // divider 2 px high, bottomOffset 16 gives 18, and a bottomOffset of 0 or less gives 4
            // (two divider heights).
            if (hasBottomOffset && vertical && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = divider.getIntrinsicHeight() + (bottomOffset > 0 ? bottomOffset : divider.getIntrinsicHeight());
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }


    public void setCustomInsets(boolean custom) {
        customInsets = custom;
    }

    /**
     * Because duplicates are ignored, a single includePosition call removes the position
     * completely.
     */
    public void excludePosition(int position) {
        if (!excludedPositions.contains(position)) {
            excludedPositions.add(position);
        }
    }

    public void setSkipFirst(boolean skip) {
        skipFirst = skip;
    }

    public void includePosition(int position) {
        if (excludedPositions.contains(position)) {
            // The Integer cast selects List.remove(Object), so the value is removed rather than
            // the element at that index.
            excludedPositions.remove((Integer) position);
        }
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setBottomOffset(int pixels) {
        this.bottomOffset = pixels;
    }

    public void setHasTopOffset(boolean hasOffset) {
        this.hasTopOffset = hasOffset;
    }

    public void setHasBottomOffset(boolean hasBottomOffset) {
        this.hasBottomOffset = hasBottomOffset;
    }

    public void setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
    }
}
