/* Replacement for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, 2.x API): the served 3.x/4.x are
 * Kotlin on androidx. Only the members the app calls. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
