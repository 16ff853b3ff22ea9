/*
 * Presenter contract for the user page. Each request method (getUser, addLiquid, addGear,
 * updateUser) pairs with a completion callback, or with onError when it fails.
 */
package com.elradex.activity;

import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.ErrorResponse;
import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

public interface IUserPagePresenter {
    void getUser(Long userId);

    void onGetUserFinished(Account account);

    void addLiquid(Liquid userLiquid);
    /**
     * Takes a raw label and picture, while IUserPageModel.addGear takes a Gear object.
     */
    void addGear(String label, String picture);

    void onError(String error);

    void onAddLiquidFinished();

    void onAddGearFinished(Gear gear);
    void updateUser(Account account);

    /**
     * Receives an ErrorResponse rather than the updated Account, unlike onGetUserFinished.
     */
    void onUpdateUserFinished(ErrorResponse result);
}
