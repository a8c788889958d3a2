// Stand-in for AndroidX DrawerLayout: content plus one drawer at the start edge, opened by openDrawer() or a swipe from that edge.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends ViewGroup {
    private final List<h2.b_2> listeners = new ArrayList<>();
    private Drawable shadow;
    private int lockMode;
    private boolean open, fromEdge;
    private float downX;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        // layout_gravity: non-zero for the drawer, 0 for the content
        public int gravity;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = array.getInt(0, 0);
            array.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public void addDrawerListener(h2.b_2 listener) {
        listeners.add(listener);
    }

    // The shadow drawn beside the open drawer; there is one drawer, at the start edge.
    public void setDrawerShadow(int shadowRes, Integer gravity) {
        shadow = getContext().getDrawable(shadowRes);
        invalidate();
    }

    // 0 unlocked: a swipe from the edge opens the drawer; other modes stop the swipe.
    public void setDrawerLockMode(int mode) {
        // Only stores the mode, which here gates just the edge swipe. AndroidX's DrawerLayout also
        // closes the drawer for LOCK_MODE_LOCKED_CLOSED and opens it for LOCK_MODE_LOCKED_OPEN.
        lockMode = mode;
    }

    // Opens the drawer (at once; the stand-in does not animate).
    public void openDrawer(View drawer, boolean animate) {
        setOpen(true);
    }

    public void closeDrawers() {
        setOpen(false);
    }

    public boolean isDrawerOpen() {
        return open;
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity != 0) return getChildAt(i);
        }
        return null;
    }

    private void setOpen(boolean value) {
        if (value == open) return;
        open = value;
        View drawer = drawer();
        if (drawer == null) return;
        drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        for (h2.b_2 listener : listeners) listener.a(drawer, open);
    }

    @Override
    public void onViewAdded(View child) {
        if (((LayoutParams) child.getLayoutParams()).gravity != 0) child.setVisibility(open ? VISIBLE : INVISIBLE);
    }

    private boolean outsideDrawer(MotionEvent event) {
        View drawer = drawer();
        return open && drawer != null && event.getX() > drawer.getRight();
    }

    private boolean swiped(MotionEvent event) {
        return fromEdge && event.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // Takes a rightward drag that began at the start edge, and any touch beside the open drawer.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            fromEdge = !open && lockMode == 0 && downX < 20 * getResources().getDisplayMetrics().density;
        }
        return swiped(event) || outsideDrawer(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (swiped(event)) {
                setOpen(true);
            } else if (outsideDrawer(event)) {
                closeDrawers();
            }
        }
        return fromEdge || open;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
        width -= getPaddingLeft() + getPaddingRight();
        height -= getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            int childWidth = params.gravity != 0 && params.width >= 0 ? params.width : width - params.leftMargin - params.rightMargin;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - params.topMargin - params.bottomMargin, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + params.leftMargin, top = getPaddingTop() + params.topMargin;
            // Every child, the drawer included, is laid out in place at its margins, and a closed
            // drawer is only hidden. AndroidX slides a closed drawer off-screen past its edge.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    // Dims the content under the open drawer and draws the shadow beside it.
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (open && ((LayoutParams) child.getLayoutParams()).gravity == 0) {
            // The dim is drawn at full strength over the whole content whenever the drawer is
            // open. AndroidX fades its scrim in step with the drawer's slide offset.
            canvas.drawColor(0x99000000);
        } else if (open && shadow != null) {
            shadow.setBounds(child.getRight(), child.getTop(), child.getRight() + shadow.getIntrinsicWidth(), child.getBottom());
            shadow.draw(canvas);
        }
        return more;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(-1, -1));
    }
}
