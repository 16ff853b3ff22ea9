/*
 * View side of the user page, which receives loaded gear, liquids and favorites plus messages to
 * show; the presenter passes keepItems true for liquid pages after the first.
 */
package com.elradex.fragments.online;

import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.List;

public interface IUserPageFragment {
    void setUpUserLiquidsAdapter( List<Liquid> data, boolean keepItems);
    void setUpUserGearsAdapter( List<Gear> data);
    void setUpUserFavoriteLiquidsAdapter(List<Liquid> data);
    void showMessage(String message);
}
