/*
 * Data operations behind the online screen: fetching liquids with an optional append, the user,
 * favorites, and creating a liquid.
 */
package com.elradex.activity;

import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

public interface IOnlineActivityModel {
    void getAllLiquids(String s, boolean appendToList);

    void getUser();

    void createLiquid(Liquid recipe);

    void getFavoriteLiquids();
}
