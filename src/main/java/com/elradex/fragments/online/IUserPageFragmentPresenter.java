/*
 * Presenter for the user page, which starts downloads by page index and receives either the
 * model's loaded lists or a notice that a response was null.
 */
package com.elradex.fragments.online;

import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.List;

public interface IUserPageFragmentPresenter {
    void downloadContent(int page, Long userId);
    void responseNull();
    void onGetUserLiquidsFinished(List<Liquid> data, String cursor);
    void onGetUserFavoriteLiquidsFinished(List<Liquid> data);
    void onGetUserGearsFinished(List<Gear> data);
    void onDestroy();
}
