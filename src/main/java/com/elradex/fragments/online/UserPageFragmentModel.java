/*
 * Fetches a user's gear, liquids and favorite liquids from the liquid API on background threads
 * and hands each result to the presenter on the main thread. Each getter builds a new AsyncTask
 * whose doInBackground makes a blocking API call. That call returns null when the user id is null
 * or an IOException occurs. onPostExecute then calls either presenter.responseNull() or the
 * matching finished-callback. Task references are kept in fields so onDestroy can cancel them, and
 * because favorites and liquids share one field, only the most recently started of those two can
 * be cancelled.
 */
package com.elradex.fragments.online;

import android.content.Context;
import android.os.AsyncTask;

import com.elradex.ApiServices;
import com.elradex.LogUtils;
import com.elradex.vapetool.backend.model.liquidApi.model.CollectionResponseGear;
import com.elradex.vapetool.backend.model.liquidApi.model.CollectionResponseLiquid;

import java.io.IOException;

public class UserPageFragmentModel implements IUserPageFragmentModel {
    /**
     * Context used to get the API client inside each background call.
     */
    Context context;
    IUserPageFragmentPresenter presenter;
    AsyncTask<Void, Void, CollectionResponseGear> getUserGear;
    AsyncTask<Void, Void, CollectionResponseLiquid> getUserLiquids;

    public UserPageFragmentModel(IUserPageFragmentPresenter presenter, Context context) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void getUserGear(final Long userId) {
        // A new task is created on every call, and the field keeps only the latest one, so
        // onDestroy can cancel only that one.
        getUserGear = new AsyncTask<Void, Void, CollectionResponseGear>() {
            @Override
            protected CollectionResponseGear doInBackground(Void... params) {
                CollectionResponseGear response = null;
                // A null user id skips the request and yields a null response, which the presenter
                // gets as responseNull.
                if(userId != null) {
                    try {
                        // execute() blocks until the response arrives, which is why it runs in
                        // doInBackground off the main thread.
                        response = ApiServices.getLiquidApi(context).userGear(userId).execute();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return response;
            }

            @Override
            protected void onPostExecute(CollectionResponseGear result) {
                // onPostExecute runs on the main thread, so the presenter can update the view from
                // here.
                if (result == null) {
                    LogUtils.d("onPostExecuteAddFavorite", "response null");
                    presenter.responseNull();
                } else {
                    presenter.onGetUserGearsFinished(result.getItems());
                    LogUtils.d("onPostExecuteAddFavorite", "success");
                }
            }

            @Override
            protected void onCancelled() {
                // When a task is cancelled, onCancelled runs instead of onPostExecute, so the
                // presenter gets no callback; the field is then cleared.
                super.onCancelled();
                getUserGear = null;
            }
        };
        getUserGear.execute();
    }

    @Override
    public void getUserLiquids(final Long userId,final String userLiquidsPreviousCursor) {
        getUserLiquids = new AsyncTask<Void, Void, CollectionResponseLiquid>() {
            @Override
            protected CollectionResponseLiquid doInBackground(Void... params) {
                CollectionResponseLiquid response = null;
                if(userId != null) {
                    try {
                        // The cursor from the previous page is sent along; before any page has
                        // loaded, the presenter passes null.
                        response = ApiServices.getLiquidApi(context).getUserLiquids(userId)
                                .setCursor(userLiquidsPreviousCursor).execute();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return response;
            }

            @Override
            protected void onPostExecute(CollectionResponseLiquid result) {
                if (result == null) {
                    LogUtils.d("onPostExecuteAddFavorite", "response null");
                    presenter.responseNull();
                } else {
                    // The next page token is handed back so the presenter can send it with the
                    // following liquids request.
                    presenter.onGetUserLiquidsFinished(result.getItems(), result.getNextPageToken());
                    LogUtils.d("onPostExecuteAddFavorite", "success");
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                getUserLiquids = null;
            }
        };
        getUserLiquids.execute();
    }

    @Override
    public void getUserFavorites(final Long userId) {
        // Stored in getUserLiquids, the same field as the liquids task, which replaces any
        // reference held there.
        getUserLiquids = new AsyncTask<Void, Void, CollectionResponseLiquid>() {
            @Override
            protected CollectionResponseLiquid doInBackground(Void... params) {
                CollectionResponseLiquid response = null;
                if(userId != null) {
                    try {
                        response = ApiServices.getLiquidApi(context).userFavorites(userId).execute();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return response;
            }

            @Override
            protected void onPostExecute(CollectionResponseLiquid result) {
                if (result == null) {
                    LogUtils.d("onPostExecuteAddFavorite", "response null");
                    presenter.responseNull();
                } else {
                    presenter.onGetUserFavoriteLiquidsFinished(result.getItems());
                    LogUtils.d("onPostExecuteAddFavorite", "success");
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                getUserLiquids = null;
            }
        };
        getUserLiquids.execute();
    }

    @Override
    public void onDestroy() {
        // cancel(true) also interrupts a running background thread; calling it on a task that has
        // already finished has no effect.
        if(getUserLiquids!=null) getUserLiquids.cancel(true);
        if(getUserGear!=null) getUserGear.cancel(true);
    }
}
