/*
 * Connects the user page view to the model. downloadContent picks a load by page index (0 gear, 1
 * liquids, 2 favorites), and the model's callbacks forward the loaded lists to the view. Liquids
 * are paged: the presenter keeps the cursor returned by the last liquids load, sends it with the
 * next request, and tells the view whether to keep its existing items.
 */
package com.elradex.fragments.online;

import android.content.Context;

import com.elradex.LogUtils;
import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.List;

public class UserPageFragmentPresenter implements IUserPageFragmentPresenter{
    IUserPageFragment view;
    IUserPageFragmentModel model;
    Context context = null;
    /**
     * Null until the first liquids page arrives; after that it holds the next page token from the
     * latest response.
     */
    String userLiquidsPreviousCursor=null;


    public UserPageFragmentPresenter(IUserPageFragment view, Context context) {
        this.view=view;
        this.model= new UserPageFragmentModel(this, context);
        this.context= context;
    }

    @Override
    public void downloadContent(int page, Long userId) {
        switch(page) {
            case 0: //Gear
                model.getUserGear(userId); break;
            case 1: //Liquids
                model.getUserLiquids(userId, userLiquidsPreviousCursor); break;
            case 2: //Favorites
                model.getUserFavorites(userId); break;
            // Any other index only logs and shows a message, and nothing is loaded.
            default:
                LogUtils.d("Wrong page: "+page);
                view.showMessage(" Wrong page ");

        }
    }

    @Override
    public void responseNull() {
        view.showMessage(" Wrong response ");
    }

    @Override
    public void onGetUserLiquidsFinished(List<Liquid> data, String cursor) {
        // For example, the first load arrives while the cursor is null, so keepItems is false;
        // once cursor "c1" is stored, the next result is passed with keepItems true.
        if(userLiquidsPreviousCursor == null) {
            view.setUpUserLiquidsAdapter(data, false);
        } else {
            view.setUpUserLiquidsAdapter(data, true);
        }
        // Saved after the view is updated so the keepItems decision reflects the state before this
        // page; a null next token makes the following load behave like the first.
        userLiquidsPreviousCursor = cursor;

    }

    @Override
    public void onGetUserFavoriteLiquidsFinished(List<Liquid> data) {
        view.setUpUserFavoriteLiquidsAdapter(data);
    }

    @Override
    public void onGetUserGearsFinished(List<Gear> data) {
        view.setUpUserGearsAdapter(data);
    }

    @Override
    public void onDestroy() {
        // Cancels the model's pending tasks.
        model.onDestroy();
    }
}
