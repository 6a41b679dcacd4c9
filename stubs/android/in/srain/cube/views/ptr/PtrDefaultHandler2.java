/* Replacement for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr), not served: what a pull
 * down (refresh) or a pull up (load more) starts. */
package in.srain.cube.views.ptr;

public abstract class PtrDefaultHandler2 {
    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
