/*
 * Backend operations for the user page: loading an account by id, adding a liquid or gear item to
 * the user, and updating the account.
 */
package com.elradex.activity;

import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

public interface IUserPageModel {
    void getUser(Long userId);

    void addLiquid(Liquid userLiquid);
    void addGear(Gear userGear);

    void updateUser(Account account);
}
