// Stand-in for AndroidX SwipeRefreshLayout: pull-to-refresh around one child, with a plain circle indicator.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {
    // s: the indicator grows with the pull; J: y_3 is a custom start offset; d: refreshing
    public boolean s, J, d;
    // the indicator's start and end offsets from the top, in pixels
    public int y_3, z;
    private final float dp = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.BLACK};
    private int background = Color.WHITE;
    private OnRefreshListener listener;
    private float downY, pull;

    // The refresh callback.
    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        z = Math.round(64 * dp);
    }

    // Resets the indicator.
    public void n() {
        pull = 0;
        invalidate();
    }

    public void setColorSchemeResources(int... colorRes) {
        colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) colors[i] = getContext().getColor(colorRes[i]);
    }

    public void setProgressBackgroundColorSchemeResource(int colorRes) {
        background = getContext().getColor(colorRes);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        d = refreshing;
        n();
    }

    private boolean canPull() {
        View child = getChildAt(0);
        return isEnabled() && !d && child != null && !child.canScrollVertically(-1);
    }

    // Takes a downward drag while the child is scrolled to its top.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        return event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // A pull of more than 64dp refreshes when let go.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull()) return false;
        int action = event.getActionMasked();
        // The pull is the raw finger travel from the down point, so 64dp of movement triggers a
        // refresh. AndroidX halves the drag (DRAG_RATE 0.5) and counts from past the touch slop,
        // so there a finger must move about twice as far.
        pull = Math.max(0, event.getY() - downY);
        invalidate();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean refresh = action == MotionEvent.ACTION_UP && pull > 64 * dp;
            setRefreshing(refresh);
            if (refresh && listener != null) listener.onRefresh();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        View child = getChildAt(0);
        if (child == null) return;
        child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        if (child != null) child.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    // While pulled or refreshing: a circle in the background colour with an arc per scheme colour.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!d && pull <= 0) return;
        float progress = d ? 1 : Math.min(1, pull / (64 * dp));
        float radius = 20 * dp * (s && !d ? progress : 1);
        float start = J ? y_3 : -40 * dp;
        float cx = getWidth() / 2f, cy = start + (z - start) * progress + 20 * dp;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(background);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 6);
        RectF ring = new RectF(cx - radius / 2, cy - radius / 2, cx + radius / 2, cy + radius / 2);
        float sweep = 360f / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawArc(ring, i * sweep - 90, sweep * progress, false, paint);
        }
    }
}
