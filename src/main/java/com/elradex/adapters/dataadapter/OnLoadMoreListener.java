package com.elradex.adapters.dataadapter;

/**
 * Callback for when we should load more content
 */
public interface OnLoadMoreListener {
    /**
     * Takes no arguments; the implementation decides what to load next.
     */
    void onLoadMore();
}
