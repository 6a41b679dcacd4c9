/*
 * Sets up a pull-to-refresh layout with empty placeholder views as its header and footer, using
 * either a handler that does nothing or one supplied by the caller.
 */
package com.zenvetor.pjsip.port;

import android.content.Context;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrFrameLayoutHelper {

    public static final void initNull(Context context, PtrFrameLayout layout) {
        View header = new View(context);
        View footer = new View(context);
        layout.setHeaderView(header);
        layout.setFooterView(footer);
        // Both callbacks complete at once, so a pull at either end closes immediately without
        // loading anything.
        layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    /**
     * Uses the same empty header and footer, but the caller's handler decides when refreshComplete
     * is called.
     */
    public static final void initNull(Context context, PtrFrameLayout layout, PtrDefaultHandler2 handler) {
        View header = new View(context);
        View footer = new View(context);
        layout.setHeaderView(header);
        layout.setFooterView(footer);
        layout.setPtrHandler(handler);
    }

}
