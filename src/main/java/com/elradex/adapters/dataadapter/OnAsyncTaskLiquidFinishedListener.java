/*
 * Callback reporting success and the resulting Liquid when an operation finishes.
 */
package com.elradex.adapters.dataadapter;

import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

public interface OnAsyncTaskLiquidFinishedListener {
    void onFinish(boolean success, Liquid result);
}
