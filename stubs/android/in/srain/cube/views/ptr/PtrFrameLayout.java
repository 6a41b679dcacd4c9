/* Replacement for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr), not served: a pull down
 * past the header starts a refresh, a pull up past the footer loads more, until refreshComplete. */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    private View header;
    private View footer;
    private PtrDefaultHandler2 handler;
    private boolean refreshing;
    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The header and the footer are only stored and are never added or shown; the library shows
     * them during the pull.
     */
    public void setHeaderView(View header) {
        this.header = header;
    }

    public void setFooterView(View footer) {
        this.footer = footer;
    }

    public void setPtrHandler(PtrDefaultHandler2 handler) {
        this.handler = handler;
    }

    public final void refreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            downY = ev.getY();
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > 48
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(ev.getY() > downY ? -1 : 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && handler != null && !refreshing) {
            refreshing = true;
            if (ev.getY() > downY)
                handler.onRefreshBegin(this);
            else
                handler.onLoadMoreBegin(this);
        }
        return true;
    }
}
