/*
 * Callbacks the online-liquids presenter uses to drive the screen: delivering loaded liquids,
 * showing messages and progress, and signalling that the user or create requests have finished.
 */
package com.elradex.activity;

import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.List;

public interface IOnlineActivity {
    void onGetAllLiquidsFinished(List<Liquid> liquids, boolean refresh);

    void showMessage(String message);

    void onCreateLiquidFinished();

    void onGetUserFinished();

    void showProgress(boolean show);
}
