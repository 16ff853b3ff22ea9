/*
 * Presenter contract between OnlineActivity and its model. The activity calls getUser,
 * getAllLiquids and createLiquid, and results come back through the on...Finished methods or
 * onError.
 */
package com.elradex.activity;

import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.List;

public interface IOnlineActivityPresenter {
    /**
     * The string s is passed along with the results, matching the s argument of
     * IOnlineActivityModel.getAllLiquids.
     */
    void onGetAllLiquidsFinished(List<Liquid> liquids, String s, boolean appendToList);

    void getAllLiquids(boolean appendToList);

    void onCreateLiquidFinished();

    void getUser();

    void onError(String error);

    void onGetUserFinished(Account account);

    void onGetFavoriteLiquidsFinished(List<Liquid> favoriteLiquids);

    void createLiquid(Liquid recipe);
}
