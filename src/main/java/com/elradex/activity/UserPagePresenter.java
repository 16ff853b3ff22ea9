/*
 * Presenter that relays calls between the user page screen and its model. Each request method
 * hands its work to the model, and the model reports back through the matching on...Finished or
 * onError callback, which this class passes on to the screen.
 */
package com.elradex.activity;

import android.content.Context;

import com.elradex.UserSingleton;
import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.ErrorResponse;
import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

public class UserPagePresenter implements IUserPagePresenter {
    IUserPageActivity view;
    IUserPageModel model;

    /**
     * The context must implement IUserPageActivity or the cast throws; the model gets this
     * presenter so it can call back.
     */
    public UserPagePresenter(Context context) {
        view = (IUserPageActivity) context;
        model = new UserPageModel(this, context);
    }

    @Override
    public void onError(String err) {
        view.showMessage(err);
    }

    @Override
    public void addLiquid(Liquid liquid) {
        model.addLiquid(liquid);
    }

    @Override
    public void onAddLiquidFinished() {
        view.onAddLiquidFinished();
    }

    @Override
    public void getUser(Long userId) {
        model.getUser(userId);
    }

    @Override
    public void onGetUserFinished(Account user) {
        view.onGetUserFinished(user);
    }

    @Override
    public void updateUser(Account account) {
        model.updateUser(account);
    }

    @Override
    public void onUpdateUserFinished(ErrorResponse result) {
        // An update result reaches the screen only as its description text; no account is handed
        // over.
        view.showMessage(result.getDesc());
    }

    @Override
    public void addGear(String label, String picture) {
        Gear gear = new Gear();
        gear.setAuthor(UserSingleton.getInstance().getAccount());
        gear.setLabel(label);
        gear.setPicture(picture);
        model.addGear(gear);
    }

    @Override
    public void onAddGearFinished(Gear gear) {
        view.onAddGearFinished(gear);
    }


}
