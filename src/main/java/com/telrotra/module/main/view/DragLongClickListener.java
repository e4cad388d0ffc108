/*
 * Starts a drag when a grid tile is long-pressed. It records the tile's size and the grid's row
 * layout, snapshots the tile to a bitmap, and has ChannelDragGrid float that bitmap under the
 * finger while the original tile is hidden. The touch-down event it was built with supplies the
 * press coordinates.
 */
package com.telrotra.module.main.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.module.main.adapter.ChannelCallback;

class DragLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChannelDragGrid grid;
    final MotionEvent downEvent;

    DragLongClickListener(ChannelDragGrid grid, MotionEvent ev) {
        this.grid = grid;
        this.downEvent = ev;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Despite the names, these are coordinates local to the grid; subtracting them from the
        // raw values below gives the grid's offset on screen.
        int rawX = (int) downEvent.getX();
        int rawY = (int) downEvent.getY();

        grid.lastPosition = position;
        grid.dragPosition = position;

        // Position 0 cannot be dragged, and returning false leaves the long press unconsumed; the
        // positions set above stay as assigned.
        if (grid.lastPosition < 1) {
            return false;
        }
        // Child views are indexed from the first visible item, so that position is subtracted from
        // the adapter position.
        ViewGroup dragger = (ViewGroup) grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        TextView textView = (TextView) dragger.findViewById(R.id.text_item);
        textView.setSelected(true);
        textView.setEnabled(false);

        grid.itemHeight = dragger.getHeight();
        grid.itemWidth = dragger.getWidth();

        grid.itemCount = grid.getCount();
        // Example: 10 items in 4 columns give row 2 and lastRowCount 2, so rowCount is 3; 8 items
        // give exactly 2 rows.
        int row = grid.itemCount / grid.columnCount;
        grid.lastRowCount = grid.itemCount % grid.columnCount;
        if (grid.lastRowCount != 0) {
            grid.rowCount = row + 1;
        } else {
            grid.rowCount = row;
        }

        if (grid.dragPosition == AdapterView.INVALID_POSITION) {
            return false;
        }
        grid.grabOffsetX = grid.touchStartX - dragger.getLeft();
        grid.grabOffsetY = grid.touchStartY - dragger.getTop();
        grid.windowOffsetX = (int) (downEvent.getRawX() - rawX);
        grid.windowOffsetY = (int) (downEvent.getRawY() - rawY);

        grid.dragItem = dragger;

        // The cache is destroyed first so the snapshot is rebuilt from the tile's current selected
        // and disabled look.
        dragger.destroyDrawingCache();
        dragger.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(dragger.getDrawingCache());

        grid.vibrator.vibrate(50);
        ChannelCallback adapter = (ChannelCallback) grid.getAdapter();
        adapter.setDragging(true);
        grid.startDragging(bm, (int) downEvent.getRawX(), (int) downEvent.getRawY());
        grid.resetAdapterDragMode();
        dragger.setVisibility(View.INVISIBLE);

        grid.isAnimating = false;

        // Keeps parents from taking the following move events while the drag runs; the grid lifts
        // this on up or cancel.
        grid.requestDisallowInterceptTouchEvent(true);

        return true;
    }
}
