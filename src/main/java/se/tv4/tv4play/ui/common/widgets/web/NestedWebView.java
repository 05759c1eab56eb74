/*
 * A WebView that acts as a nested-scrolling child, so a scrolling parent can take vertical drags
 * before and after the web content scrolls. onTouchEvent works on a copy of each event. It shifts
 * the copy by the distance the parent has moved the view during the current gesture, and reports
 * vertical movement through NestedScrollingChildHelper. lastMotionY, nestedYOffset and the two int
 * arrays carry state from one event to the next within a gesture. Each nested-scrolling method
 * below hands its call to the helper.
 */
package se.tv4.tv4play.ui.common.widgets.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedWebView extends WebView implements NestedScrollingChild {

    /**
     * Y of the previous event in raw coordinates, corrected for moves of the view, used to compute
     * each move's delta.
     */
    public int lastMotionY;

    /**
     * scrollOffset receives how far the view moved in its window, and scrollConsumed how much the
     * parent consumed; only index 1, the y value, is read.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    /**
     * Total y shift of the view since ACTION_DOWN, added to each copied event so WebView sees
     * coordinates as if the view had stayed still.
     */
    public int nestedYOffset;

    public final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns nested scrolling on through the helper as soon as the view is built.
        setNestedScrollingEnabled(true);
    }

    @SuppressWarnings({"AccessStaticViaInstance", "SameParameterValue"})
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Changes are made to a copy, so the event held by the caller keeps its own coordinates.
        MotionEvent trackedEvent = MotionEvent.obtain(ev);

        final int action = trackedEvent.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture clears the old offset before it is applied a few lines below.
                nestedYOffset = 0;
            }
        }

        // y is read before the offset is applied, so lastMotionY and deltaY stay in raw
        // coordinates.
        final int y = (int) trackedEvent.getY();
        trackedEvent.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                boolean returnValue = super.onTouchEvent(trackedEvent);
                lastMotionY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                return returnValue;
            }
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up: last 500 and now 480 give deltaY 20.
                int deltaY = lastMotionY - y;
                // The parent gets the first chance to scroll; if it consumes 8 of 20, deltaY drops
                // to 12, and lastMotionY is shifted so the view's own move does not count as
                // finger travel.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastMotionY = y - scrollOffset[1];
                    trackedEvent.offsetLocation(0, -scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }

                boolean returnValue = super.onTouchEvent(trackedEvent);

                // After WebView has handled the event, deltaY is offered to the parent as
                // unconsumed scroll, and any move of the view is folded into the offsets.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }
                return returnValue;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // The nested scroll is stopped on both UP and CANCEL, so an aborted gesture also
                // releases the parent.
                boolean superReturn = super.onTouchEvent(trackedEvent);
                stopNestedScroll();
                return superReturn;
            }
        }

        // Other actions, such as a second finger going down, are not passed to WebView and are
        // reported as unhandled.
        return false;

    }

    // Methods to delegate to child helper.
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public final void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

}
