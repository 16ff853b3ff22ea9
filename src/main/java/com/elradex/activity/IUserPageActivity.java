/*
 * View callbacks for the user page: showing a loaded account, confirming an added liquid or gear
 * item, and displaying messages.
 */
package com.elradex.activity;

import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.Gear;

public interface IUserPageActivity {
    void onGetUserFinished(Account account);

    void onAddLiquidFinished();

    void onAddGearFinished(Gear gear);

    void showMessage(String s);
}
