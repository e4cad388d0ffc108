/*
 * Grid of channel tiles that lets the user long-press a tile and drag a floating copy of it to
 * reorder the list. Each touch down is recorded in onInterceptTouchEvent and handed to a fresh
 * DragLongClickListener, which snapshots the pressed tile and calls startDragging to float that
 * image in a window above the screen. While the image exists, onTouchEvent moves it with the
 * finger and shiftItems animates the tiles between the old slot and the new one.
 * DragAnimationListener swaps the adapter items when the hover tile's animation ends. On release
 * the image is removed and the ChannelCallback adapter shows the dragged item again.
 */
package com.telrotra.module.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.telrotra.common.util.AppInfoUtil;
import com.telrotra.module.main.adapter.ChannelCallback;

public class ChannelDragGrid extends GridView {

    /**
     * Floating ImageView attached to the window manager while a drag is active; being non-null is
     * what onTouchEvent and updateDragPosition treat as "dragging".
     */
    private View dragView = null;
    ViewGroup dragItem = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams dragLayoutParams = null;
    /**
     * Adapter position of the slot the dragged item currently occupies; lastPosition holds the
     * slot after the last completed swap and hoverPosition the cell under the finger.
     */
    public int dragPosition;
    int hoverPosition;
    int lastPosition;
    int itemHeight;
    int itemWidth;
    int itemCount;
    int rowCount;
    int lastRowCount;
    /**
     * Column count used by all row and column arithmetic in shiftItems and by the row count
     * computed on long press.
     */
    int columnCount = 4;
    public int touchStartX;
    public int touchStartY;
    public int touchDownX;
    public int touchDownY;
    /**
     * Offset from the touch point to the pressed tile's top-left corner, subtracted from raw
     * coordinates so the same spot of the floating image stays under the finger.
     */
    int grabOffsetX;
    int grabOffsetY;
    int windowOffsetX;
    int windowOffsetY;
    Vibrator vibrator;
    /**
     * True while tile shift animations run; set when any of them starts and cleared only after the
     * hover cell's swap, so moves in between don't start a second shift.
     */
    boolean isAnimating = false;
    /**
     * toString value of the hover cell's animation; DragAnimationListener compares against it so
     * only that animation's end triggers the adapter swap.
     */
    String animationTag;
    /**
     * The floating image is drawn at this multiple of the snapshot size.
     */
    private double scaleFactor = 1.2;
    /**
     * Spacing in dp, converted to pixels in init and added to one cell width or height when
     * computing how far tiles slide.
     */
    private int thresholdX = 15;
    private int thresholdY = 15;
    private int tempPosition;

    public ChannelDragGrid(Context context) {
        super(context);
        init(context);
    }

    public ChannelDragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelDragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Each constructor calls init once, so the dp values are converted to pixels exactly once
        // per instance.
        thresholdX = AppInfoUtil.dpToPx(context, thresholdX);
        thresholdY = AppInfoUtil.dpToPx(context, thresholdY);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) ev.getX();
            touchDownY = (int) ev.getY();
            touchStartX = (int) ev.getX();
            touchStartY = (int) ev.getY();
            // Every down event installs a new long-click listener holding this event, so a later
            // long press reads the coordinates where this touch began.
            setOnItemClickListener(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Drag handling runs only after a long press has created the floating view; otherwise the
        // grid handles touches as a plain GridView.
        if (dragView != null && dragPosition != INVALID_POSITION) {
            super.onTouchEvent(ev);
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) ev.getX();
                    touchStartX = (int) ev.getX();
                    touchDownY = (int) ev.getY();
                    touchStartY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The floating image follows every move, but a new shift starts only when no
                    // tile animation is running, because shiftItems relies on positions updated at
                    // animation end.
                    updateDragPosition(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    if (!isAnimating) {
                        shiftItems(x, y);
                    }
                    if (pointToPosition(x, y) != INVALID_POSITION) {

                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up and cancel both end the drag: the floating image is removed, the adapter
                    // shows the dragged item again, and parents may intercept touches again after
                    // the long press disallowed it.
                    removeDragView();
                    onDragDrop(x, y);
                    requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }

        return super.onTouchEvent(ev);
    }

    private void updateDragPosition(int x, int y, int rawX, int rawY) {

        if (dragView != null) {
            float alpha = 0.6f;
            int visibleY = rawY;
            dragLayoutParams.alpha = alpha;
            // Example: rawX 300 with grabOffsetX 40 puts the image's left edge at 260 on screen.
            // The x and y arguments are not used, and visibleY is rawY unchanged.
            dragLayoutParams.x = rawX - grabOffsetX;
            dragLayoutParams.y = visibleY - grabOffsetY;
            windowManager.updateViewLayout(dragView, dragLayoutParams);
        }
    }

    private void onDragDrop(int x, int y) {
        hoverPosition = pointToPosition(x, y);

        // Casts the adapter, so this grid must be given a ChannelCallback adapter;
        // notifyDataSetChanged redraws the cells with the dragged item visible.
        ChannelCallback adapter = (ChannelCallback) getAdapter();
        adapter.setDragItemVisible(true);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(final MotionEvent ev) {
        setOnItemLongClickListener(new DragLongClickListener(this, ev));
    }

    public void startDragging(Bitmap bm, int rawX, int rawY) {
        // Any previous floating image is removed first, so only one window is attached at a time.
        removeDragView();

        dragLayoutParams = new WindowManager.LayoutParams();
        dragLayoutParams.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        dragLayoutParams.x = rawX - grabOffsetX;
        dragLayoutParams.y = rawY - grabOffsetY;
        // Example: a 200x100 snapshot becomes a 240x120 window at scaleFactor 1.2.
        dragLayoutParams.width = (int) (scaleFactor * bm.getWidth());
        dragLayoutParams.height = (int) (scaleFactor * bm.getHeight());
        // Not focusable and not touchable, so touch events keep reaching this grid instead of the
        // floating window.
        dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        dragLayoutParams.format = android.graphics.PixelFormat.TRANSLUCENT;
        dragLayoutParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        // The manager is stored so that updateDragPosition and removeDragView work on the same
        // window.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, dragLayoutParams);
        dragView = iv;

    }

    private void removeDragView() {

        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid measure to the full height of all its rows
        // instead of being limited to the parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    final void resetAdapterDragMode() {
        ChannelCallback adapter = (ChannelCallback) getAdapter();
        adapter.setDragItemVisible(false);
    }

    public Animation createMoveAnimation(float fromX, float fromY) {
        // The values are fractions of the tile's own size and are the end offsets of a translate
        // starting at 0; fillAfter keeps the tile at its shifted spot after the 150 ms run.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                fromX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY);
        animation.setFillAfter(true);
        animation.setDuration(150);
        return animation;
    }

    public void shiftItems(int x, int y) {
        int position = pointToPosition(x, y);
        if (position <= 0) {//不允许把频道拖动到第一个位置
            return;
        }
        // Acts only when the finger is over a cell other than the one the dragged item occupies.
        if (position != INVALID_POSITION && position != dragPosition) {
            hoverPosition = position;
            // Re-syncs the drag slot to the last completed swap before the distance is measured.
            if (dragPosition != lastPosition) {
                dragPosition = lastPosition;
            }
            // diff is the number of cells from the drag slot to the hover cell, positive when
            // dragging forward.
            int diff = 0;
            if (dragPosition != lastPosition && dragPosition == hoverPosition) {
                diff = 0;
            } else {
                diff = hoverPosition - dragPosition;
            }
            if (diff != 0) {
                int itemCount = Math.abs(diff);
                if (position != dragPosition) {
                    ((ViewGroup) getChildAt(dragPosition)).setVisibility(INVISIBLE);
                    float x_vlaue = 0, y_value = 0;
                    // One slide step, measured in tile sizes, is one cell plus the spacing.
                    // Example: itemWidth 200 px and thresholdX 30 px give 1.15.
                    final float x_vlaueTmp = ((float) thresholdX / itemWidth) + 1;
                    final float y_vlaueTmp = ((float) thresholdY / itemHeight) + 1;
                    Log.d("x_vlaue", "x_vlaue = " + x_vlaueTmp);
                    for (int i = 0; i < itemCount; i++) {
                        if (diff > 0) {
                            // Dragging forward, each cell from dragPosition+1 to hoverPosition
                            // slides back one slot. Example with dragPosition 2 and hoverPosition
                            // 5: cells 3 and 5 slide left, while cell 4, at column 0 of the next
                            // row, moves 3 steps right and one row up into the previous row's last
                            // column.
                            tempPosition = (dragPosition + i + 1);
                            if ((dragPosition / columnCount) == (tempPosition / columnCount)) {
                                x_vlaue = -x_vlaueTmp;
                                y_value = 0;
                            } else {
                                boolean one = tempPosition % 4 == 0;
                                if (one) {
                                    x_vlaue = (columnCount - 1) * x_vlaueTmp;
                                    y_value = -y_vlaueTmp;
                                } else {
                                    x_vlaue = -x_vlaueTmp;
                                    y_value = 0;
                                }
                            }
                        } else {
                            // Dragging backward, cells from dragPosition-1 down to hoverPosition
                            // slide forward one slot, and a cell in a row's last column moves 3
                            // steps left and one row down to column 0 of the next row.
                            tempPosition = (dragPosition - i - 1);
                            if ((dragPosition / columnCount) == (tempPosition / columnCount)) {
                                x_vlaue = x_vlaueTmp;
                                y_value = 0;
                            } else {
                                boolean isLineLast = (tempPosition + 1) % columnCount == 0;
                                if (isLineLast) {
                                    x_vlaue = -(columnCount - 1) * x_vlaueTmp;
                                    y_value = y_vlaueTmp;
                                } else {
                                    x_vlaue = x_vlaueTmp;
                                    y_value = 0;
                                }

                            }
                        }

                        ViewGroup moveView = (ViewGroup) getChildAt(tempPosition);
                        Animation moveAnimation = createMoveAnimation(x_vlaue, y_value);
                        moveView.startAnimation(moveAnimation);

                        // Only the hover cell's animation is tagged, which makes its end the
                        // single point where the adapter swap happens.
                        if (tempPosition == hoverPosition) {
                            animationTag = moveAnimation.toString();
                        }

                        // Every moving tile gets a listener, so isAnimating turns true as soon as
                        // any of them starts.
                        moveAnimation.setAnimationListener(new DragAnimationListener(this));
                    }
                }
            }
        }
    }

}
