/*
 * Registers itself as the frame's touch listener. A down records the touch point in screen
 * coordinates, the frame's box and which edges the touch lies within edgeZone of. Each move past
 * the touch slop rebuilds the box from that saved start and writes it back as margins and size,
 * and a release is consumed only after a drag.
 */
package crop;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Lets the user drag the crop frame: a drag that starts near one of its edges moves that edge
 * (resize), any other drag moves the whole frame. The frame stays inside its parent. A touch
 * without a drag is left to the frame's own click.
 */
public class CropDragHelper implements View.OnTouchListener {

    /** The camera screen's listener (CameraEventListener); it is told nothing yet. */
    public interface Listener {
    }

    public final RelativeLayout frame;
    private final int touchSlop;
    private final int edgeZone;
    private final int minSize;
    private float downX, downY;
    private int startLeft, startTop, startWidth, startHeight;
    private boolean left, top, right, bottom, dragging;

    public CropDragHelper(RelativeLayout frame, Listener listener) {
        this.frame = frame;
        float density = frame.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(frame.getContext()).getScaledTouchSlop();
        // At density 2.0 the edge zone is 48 px and the smallest frame is 128 px.
        edgeZone = (int) (24 * density);
        minSize = (int) (64 * density);
        frame.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, because the frame moves under the finger and
                // view-relative positions would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = frame.getLeft();
                startTop = frame.getTop();
                startWidth = frame.getWidth();
                startHeight = frame.getHeight();
                // Near a corner two flags are set and both edges move; a frame narrower than two
                // edge zones can set left and right together.
                left = event.getX() < edgeZone;
                top = event.getY() < edgeZone;
                right = event.getX() > startWidth - edgeZone;
                bottom = event.getY() > startHeight - edgeZone;
                dragging = false;
                // False hands the down to the frame's own handling, and its consuming the down
                // keeps the gesture's later events arriving here.
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // With a slop of 16 px, a move of (10, 10) is 14.1 px and is still ignored.
                if (!dragging && Math.hypot(dx, dy) < touchSlop) return false;
                dragging = true;
                view.setPressed(false);
                place((int) dx, (int) dy);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // True after a drag keeps the release from the frame's own handling, so no click
                // follows.
                return dragging;
            default:
                return false;
        }
    }

    private void place(int dx, int dy) {
        View parent = (View) frame.getParent();
        int newLeft = startLeft, newTop = startTop, newRight = startLeft + startWidth, newBottom = startTop + startHeight;
        boolean resize = left || top || right || bottom;
        if (!resize) {
            newLeft += dx;
            newTop += dy;
            newRight += dx;
            newBottom += dy;
            // Pushes the box back inside: parent width 1000 and frame 850..1050 give shiftX -50,
            // so 800..1000.
            int shiftX = Math.max(0, -newLeft) - Math.max(0, newRight - parent.getWidth());
            int shiftY = Math.max(0, -newTop) - Math.max(0, newBottom - parent.getHeight());
            newLeft += shiftX;
            newRight += shiftX;
            newTop += shiftY;
            newBottom += shiftY;
        } else {
            if (left) newLeft = clamp(startLeft + dx, 0, newRight - minSize);
            // Uses newLeft after the left edge has already moved, so when both flags are set the
            // width floor follows the new left edge.
            if (right) newRight = clamp(startLeft + startWidth + dx, newLeft + minSize, parent.getWidth());
            if (top) newTop = clamp(startTop + dy, 0, newBottom - minSize);
            if (bottom) newBottom = clamp(startTop + startHeight + dy, newTop + minSize, parent.getHeight());
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frame.getLayoutParams();
        params.leftMargin = newLeft;
        params.topMargin = newTop;
        params.width = newRight - newLeft;
        params.height = newBottom - newTop;
        frame.setLayoutParams(params);
    }

    /**
     * When min exceeds max, min wins: clamp(5, 10, 3) is 10.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
