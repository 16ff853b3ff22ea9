/*
 * Links the online activity view to OnlineActivityModel: each request shows the progress indicator
 * and starts the model call, and each model callback hides it and forwards the result to the view.
 * The context passed in must implement IOnlineActivity, or the cast in the constructor fails. The
 * presenter keeps the paging cursor between list loads and, after login, stores the account in
 * UserSingleton and then requests the user's favorites.
 */
package com.elradex.activity;

import android.content.Context;

import com.elradex.LogUtils;
import com.elradex.UserSingleton;
import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.List;

public class OnlineActivityPresenter implements IOnlineActivityPresenter {

    IOnlineActivity view;
    IOnlineActivityModel model;
    /**
     * Page token from the last list load; null before any load and after the last page.
     */
    String nextPageCursor = null;

    public OnlineActivityPresenter(Context context){
        this.view = (IOnlineActivity) context;
        model = new OnlineActivityModel(this, context);
    }


    @Override
    public void onError(String message) {
        view.showProgress(false);
        view.showMessage(message);
    }

    @Override
    public void createLiquid(Liquid liquid) {
        view.showProgress(true);
        model.createLiquid(liquid);
    }

    @Override
    public void onCreateLiquidFinished() {
        view.showProgress(false);
        view.onCreateLiquidFinished();
    }

    @Override
    public void getUser() {
        LogUtils.d("getUser in presenter");
        view.showProgress(true);
        model.getUser();
    }

    @Override
    public void onGetUserFinished(Account account) {
        LogUtils.d("onGetUserFinished in presenter");
        UserSingleton.getInstance().setAccount(account);
        // Favorites are requested only after setAccount, because the model reads the account id
        // from UserSingleton; progress is hidden without waiting for them.
        model.getFavoriteLiquids();
        view.showProgress(false);

        view.onGetUserFinished();
    }

    @Override
    public void getAllLiquids(boolean loadMore) {
        view.showProgress(true);
        LogUtils.d("getAllLiquidsFinished in presenter");
        model.getAllLiquids(nextPageCursor, loadMore);
    }

    @Override
    public void onGetAllLiquidsFinished(List<Liquid> liquids, String nextPageCursor, boolean append) {
        view.showProgress(false);
        // A first load (append false) also replaces the cursor, so paging restarts after the new
        // first page.
        this.nextPageCursor = nextPageCursor;
        view.onGetAllLiquidsFinished(liquids, append);
    }

    @Override
    public void onGetFavoriteLiquidsFinished(List<Liquid> favoriteLiquids) {
        UserSingleton.getInstance().setFavorites(favoriteLiquids);
    }

}
