/*
 * Callback that receives one boolean result when a favorite operation finishes.
 */
package com.elradex.adapters.dataadapter;

public interface OnAsyncTaskFavoriteFinishedListener {
    void onFinish(boolean result);
}
