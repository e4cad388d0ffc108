/*
 * Lays out children in wrapping lines. Each child follows the previous one along the main axis,
 * left to right for horizontal flow or top to bottom for vertical. A new line starts when the
 * child would pass the available size or when its params ask for a break. onMeasure does the
 * placement, storing each visible child's position in its LayoutParams; onLayout only places
 * children at those positions, so it depends on a prior measure pass. Gaps come from the layout's
 * attributes unless a child's params override them.
 */
package com.telrotra.common.view.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.example.touchtv.R;

public class FlowLayout extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Default gap in pixels after each child along a line, used when the child's params hold
     * NO_VALUE.
     */
    private int horizontalSpacing;

    private int verticalSpacing;

    /**
     * HORIZONTAL or VERTICAL; onMeasure and the debug drawing treat any value other than
     * HORIZONTAL as vertical.
     */
    private int orientation;

    private boolean debugDraw;

    public FlowLayout(Context context) {
        super(context);
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = HORIZONTAL;
        debugDraw = false;
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = HORIZONTAL;
        debugDraw = false;
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = HORIZONTAL;
        debugDraw = false;
        readAttributes(context, attrs);
    }

    /**
     * Works in axis-neutral terms: length runs along a line and thickness runs across lines. One
     * loop serves both orientations because the sizes, modes and spacings are swapped for vertical
     * flow.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner space left after padding. It is the wrap limit unless the mode is UNSPECIFIED, in
        // which case lines never wrap on size.
        int sizeWidth = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight())
                - getPaddingLeft();
        int sizeHeight = (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()) - getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // lineThicknessWithSpacing is the current line's cross size plus its gap, and
        // lineThickness is its cross size alone. linePositionInOtherOrientation is the cross
        // offset where the current line starts, and positionInOrientation is where the next child
        // would begin along the line.
        int lineThicknessWithSpacing = 0;
        int lineThickness = 0;
        int positionInOrientation = 0;
        int linePositionInOtherOrientation = 0;
        int largestSizeInOrientation = 0;
        int largestLineSize = 0;
        int count = getChildCount();
        // the limit that breaks lines is the width for horizontal and the height for vertical flow
        if (orientation != HORIZONTAL) {
            int tmp = sizeWidth;
            sizeWidth = sizeHeight;
            sizeHeight = tmp;
            tmp = modeWidth;
            modeWidth = modeHeight;
            modeHeight = tmp;
        }
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Gone children take no space and keep whatever position their params last held.
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // Each child is measured against the whole inner size, not the space left on its line,
            // so a match-parent child gets the full inner width or height.
            view.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), params.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
            int horizontalSpacing = resolveHorizontalSpacing(params);
            int verticalSpacing = resolveVerticalSpacing(params);
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();
            int childLength;
            int childThickness;
            if (orientation == HORIZONTAL) {
                childLength = viewWidth;
                childThickness = viewHeight;
            } else {
                childLength = viewHeight;
                childThickness = viewWidth;
                // In vertical flow, a child's vertical spacing separates it from the next child in
                // its column and its horizontal spacing separates columns, so the two are swapped
                // to fit the axis-neutral names.
                int tmp = horizontalSpacing;
                horizontalSpacing = verticalSpacing;
                verticalSpacing = tmp;
            }
            // lineLength is where this child would end on the current line, and the next child
            // would start after this child's gap.
            int lineLength = positionInOrientation + childLength;
            positionInOrientation = lineLength + horizontalSpacing;
            int previousThicknessWithSpacing;
            // Example with spacing 10 and an inner width of 250: children 100 wide end at 100 and
            // 210. A third would end at 420, so it wraps, ends at 100 and leaves the next start at
            // 110. A forced break on the first child adds no offset because
            // lineThicknessWithSpacing is still 0.
            boolean newLine = params.newLine;
            // start a new line when requested or when the child does not fit any more
            if (newLine || modeWidth != MeasureSpec.UNSPECIFIED && lineLength > sizeWidth) {
                lineThickness = childThickness;
                previousThicknessWithSpacing = childThickness + verticalSpacing;
                positionInOrientation = horizontalSpacing + childLength;
                linePositionInOtherOrientation += lineThicknessWithSpacing;
                lineLength = childLength;
            } else {
                previousThicknessWithSpacing = lineThicknessWithSpacing;
            }
            // The gap after a line is not summed per child; the line takes the largest
            // thickness-plus-gap of its children.
            lineThicknessWithSpacing = Math.max(previousThicknessWithSpacing, verticalSpacing + childThickness);
            lineThickness = Math.max(lineThickness, childThickness);
            int x;
            int y;
            if (orientation == HORIZONTAL) {
                // lineLength is the end of the child along the line, so subtracting its length
                // gives its start; the vertical branch does the same with viewHeight, which equals
                // childLength there.
                x = (getPaddingLeft() + lineLength) - childLength;
                y = getPaddingTop() + linePositionInOtherOrientation;
            } else {
                x = getPaddingLeft() + linePositionInOtherOrientation;
                y = (getPaddingTop() + lineLength) - viewHeight;
            }
            params.setPosition(x, y);
            largestSizeInOrientation = Math.max(largestSizeInOrientation, lineLength);
            // Reassigned for every child, so it ends as the last line's offset plus its thickness,
            // without a trailing gap.
            largestLineSize = linePositionInOtherOrientation + lineThickness;
        }
        // Padding is added back so the totals are outer sizes; with no visible children, both
        // totals are only padding.
        int totalLength;
        int totalThickness;
        if (orientation == HORIZONTAL) {
            totalLength = getPaddingLeft() + getPaddingRight() + largestSizeInOrientation;
            totalThickness = largestLineSize + (getPaddingBottom() + getPaddingTop());
        } else {
            totalLength = getPaddingBottom() + getPaddingTop() + largestSizeInOrientation;
            totalThickness = largestLineSize + (getPaddingLeft() + getPaddingRight());
        }
        int widthSize;
        int heightSize;
        if (orientation == HORIZONTAL) {
            // resolveSize returns the spec size for EXACTLY, the smaller of the desired and spec
            // sizes for AT_MOST, and the desired size for UNSPECIFIED.
            widthSize = resolveSize(totalLength, widthMeasureSpec);
            heightSize = resolveSize(totalThickness, heightMeasureSpec);
        } else {
            widthSize = resolveSize(totalThickness, widthMeasureSpec);
            heightSize = resolveSize(totalLength, heightMeasureSpec);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * A child's own gap wins unless it equals NO_VALUE, so an explicit value of -1 is read as
     * unset.
     */
    private int resolveVerticalSpacing(LayoutParams params) {
        return params.hasVerticalSpacing() ? params.verticalSpacing : verticalSpacing;
    }

    private int resolveHorizontalSpacing(LayoutParams lp2) {
        return lp2.hasHorizontalSpacing() ? lp2.horizontalSpacing : horizontalSpacing;
    }

    /**
     * Positions come from the last onMeasure and are relative to this view, so the l, t, r and b
     * arguments are not used; gone children are also laid out at their stored position.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View view = getChildAt(i);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            view.layout(params.x, params.y, params.x + view.getMeasuredWidth(), params.y
                    + view.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        drawDebugLines(canvas, child);
        return more;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return createLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes ViewGroup convert them through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps only width and height.
        return p instanceof LayoutParams;
    }

    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(-2, -2);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams createLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Indices 0 to 3 are positions in the FlowLayout styleable array, so they follow the order
        // in which its attributes are declared; the array is recycled even if a read throws.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = array.getDimensionPixelSize(0, 0);
            verticalSpacing = array.getDimensionPixelSize(1, 0);
            orientation = array.getInteger(2, HORIZONTAL);
            debugDraw = array.getBoolean(3, false);
        } finally {
            array.recycle();
        }
    }

    /**
     * A child's own gap is drawn in yellow, the layout's default gap in green, and a red tick
     * marks a forced line break. Arrows point right and down in screen terms and are not swapped
     * for vertical flow.
     */
    private void drawDebugLines(Canvas canvas, View child) {
        if (debugDraw) {
            Paint leftRightPaint = createDebugPaint(0xffffff00);// Color.YELLOW
            Paint topBottomPaint = createDebugPaint(0xff00ff00);// Color.GREEN
            Paint newLinePaint = createDebugPaint(0xffff0000);// Color.RED
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            float x;
            float y;
            // NO_VALUE is -1, so this test also skips children that use the layout's gap.
            if (lp.horizontalSpacing > 0) {
                // Draw a line indicating the horizontal spacing, using the child
                // LayoutParam
                x = child.getRight();
                y = child.getTop() + child.getHeight() / 2.0f;
                canvas.drawLine(x, y, x + lp.horizontalSpacing, y, leftRightPaint);
                canvas.drawLine(x + lp.horizontalSpacing - 4.0f, y - 4.0f, x + lp.horizontalSpacing,
                        y, leftRightPaint);
                canvas.drawLine(x + lp.horizontalSpacing - 4.0f, y + 4.0f, x + lp.horizontalSpacing,
                        y, leftRightPaint);
            } else if (horizontalSpacing > 0) {
                // Draw a line indicating the layout's horizontal spacing
                x = child.getRight();
                y = child.getTop() + child.getHeight() / 2.0f;
                canvas.drawLine(x, y, x + horizontalSpacing, y, topBottomPaint);
                canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x + horizontalSpacing, y,
                        topBottomPaint);
                canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x + horizontalSpacing, y,
                        topBottomPaint);
            }
            if (lp.verticalSpacing > 0) {
                // Draw a line indicating the vertical spacing, using the child
                // LayoutParam
                x = child.getLeft() + child.getWidth() / 2.0f;
                y = child.getBottom();
                canvas.drawLine(x, y, x, y + lp.verticalSpacing, leftRightPaint);
                canvas.drawLine(x - 4.0f, y + lp.verticalSpacing - 4.0f, x, y + lp.verticalSpacing,
                        leftRightPaint);
                canvas.drawLine(x + 4.0f, y + lp.verticalSpacing - 4.0f, x, y + lp.verticalSpacing,
                        leftRightPaint);
            } else if (verticalSpacing > 0) {
                // Draw a line indicating the layout's vertical spacing
                x = child.getLeft() + child.getWidth() / 2.0f;
                y = child.getBottom();
                canvas.drawLine(x, y, x, y + verticalSpacing, topBottomPaint);
                canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing,
                        topBottomPaint);
                canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing,
                        topBottomPaint);
            }
            // Draw a mark at the start of the view if it is marked as a break i.e.
            // newLine = true
            if (lp.newLine) {
                // The tick is drawn across the start edge: vertical at the left for horizontal
                // flow, horizontal at the top for vertical flow.
                if (orientation == HORIZONTAL) {
                    x = child.getLeft();
                    y = child.getTop() + child.getHeight() / 2.0f;
                    canvas.drawLine(x, y - 6.0f, x, y + 6.0f, newLinePaint);
                } else {
                    x = child.getLeft() + child.getWidth() / 2.0f;
                    y = child.getTop();
                    canvas.drawLine(x - 6.0f, y, x + 6.0f, y, newLinePaint);
                }
            }
        }
    }

    private Paint createDebugPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2.0f);
        return paint;
    }

    /**
     * Per-child settings read by FlowLayout: optional gaps that override the layout's, a forced
     * line break, and the position that onMeasure stores for onLayout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        private static int NO_VALUE = -1;
        /**
         * Horizontal spacing after this view, or NO_VALUE to use the spacing
         * of the layout.
         */
        private int horizontalSpacing;
        /**
         * Vertical spacing after this view, or NO_VALUE to use the spacing of
         * the layout.
         */
        private int verticalSpacing;
        /**
         * When true, this view will be place at the start of a new line of
         * content.
         */
        private boolean newLine;
        /**
         * Position of the child relative to the FlowLayout's top-left corner, including padding;
         * written by onMeasure through setPosition and read by onLayout.
         */
        private int x;

        private int y;

        public LayoutParams(int width, int height) {
            super(width, height);
            horizontalSpacing = NO_VALUE;
            verticalSpacing = NO_VALUE;
            newLine = false;
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            horizontalSpacing = NO_VALUE;
            verticalSpacing = NO_VALUE;
            newLine = false;
            readAttributes(context, attrs);
        }

        /**
         * Only width and height are copied; the gaps and newLine are reset even when params is
         * already a FlowLayout.LayoutParams.
         */
        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
            horizontalSpacing = NO_VALUE;
            verticalSpacing = NO_VALUE;
            newLine = false;
        }

        public boolean hasHorizontalSpacing() {
            return horizontalSpacing != NO_VALUE;
        }

        public boolean hasVerticalSpacing() {
            return verticalSpacing != NO_VALUE;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Attribute indices here follow the FlowLayout_LayoutParams styleable: 0 is the break
         * flag, and 1 and 2 are the gaps, which default to NO_VALUE when absent.
         */
        private void readAttributes(Context context, AttributeSet attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.FlowLayout_LayoutParams);
            try {
                horizontalSpacing = array.getDimensionPixelSize(1, NO_VALUE);
                verticalSpacing = array.getDimensionPixelSize(2, NO_VALUE);
                newLine = array.getBoolean(0, false);
            } finally {
                array.recycle();
            }
        }
    }
}
