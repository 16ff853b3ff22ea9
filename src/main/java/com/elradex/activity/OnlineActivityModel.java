/*
 * Runs each liquid-API call (create a liquid, log in, list liquids page by page, fetch the user's
 * favorites) on a background thread in an AsyncTask and reports the outcome to the presenter from
 * onPostExecute on the main thread. Each method keeps its running task in a field, which
 * onPostExecute and onCancelled both set back to null. An IOException in the background leaves the
 * result null, which becomes a presenter.onError message for all calls but favorites, where it is
 * dropped silently. getFavoriteLiquids reads the account from UserSingleton, so a successful login
 * must have stored it first.
 */
package com.elradex.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.elradex.ApiServices;
import com.elradex.LogUtils;
import com.elradex.UserSingleton;
import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.CollectionResponseLiquid;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.io.IOException;

public class OnlineActivityModel implements IOnlineActivityModel {

    /**
     * Each task field refers to the call of that kind that is in flight, or is null once it has
     * finished or been cancelled; calling the method again replaces the reference with a new task.
     */
    AsyncTask <Void, Void, CollectionResponseLiquid> getAllLiquids;
    AsyncTask <Void, Void, Liquid> createLiquid;
    AsyncTask <Void, Void, Account> getUser;
    AsyncTask <Void, Void, CollectionResponseLiquid> getFavoriteLiquids;
    IOnlineActivityPresenter presenter;
    /**
     * Used to obtain the API client inside every background task.
     */
    Context context;

    public OnlineActivityModel(IOnlineActivityPresenter presenter, Context context){
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void createLiquid(final Liquid liquid) {
        createLiquid = new AsyncTask<Void, Void, Liquid>() {
            @Override
            protected Liquid doInBackground(Void... params) {
                // Stays null if the request throws, which onPostExecute treats as failure.
                Liquid liquidResult = null;
                try {


                    liquidResult = ApiServices.getLiquidApi(context).create(liquid).execute();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return liquidResult;
            }

            @Override
            protected void onPostExecute(Liquid result) {

                // A null result here means the request threw, so the presenter is told with a
                // fixed message instead of the exception.
                if (result!=null) {
                    presenter.onCreateLiquidFinished();

                } else {
                    presenter.onError("Failed to create liquid");
                }
                // Clearing the field after the callback marks no create call as running.
                createLiquid =null;

            }

            @Override
            protected void onCancelled() {
                createLiquid =null;
            }
        };
        createLiquid.execute();
    }

    @Override
    public void getUser() {
        getUser = new AsyncTask<Void, Void, Account>() {
            @Override
            protected Account doInBackground(Void... params) {
                Account account = null;
                try {
                    account = ApiServices.getLiquidApi(context).login().execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return account;
            }

            @Override
            protected void onPostExecute(Account account) {
                if(account != null){
                    LogUtils.d(account.getEmail());
                    // The presenter stores this account in UserSingleton, which getFavoriteLiquids
                    // depends on.
                    presenter.onGetUserFinished(account);
                }else{
                    LogUtils.d("account null");
                    presenter.onError("Could not authenticate user");
                }
                getUser = null;

            }

            @Override
            protected void onCancelled() {
                getUser = null;
            }
        };
        getUser.execute();
    }

    @Override
    public void getAllLiquids(final String nextPageCursor, final boolean loadMode) {

        // Traced cases: loadMode false requests the first page; loadMode true with cursor "abc"
        // requests the page after "abc"; loadMode true with a null cursor builds an empty response
        // with no network call. Both real requests filter by status 0.
        getAllLiquids = new AsyncTask<Void, Void, CollectionResponseLiquid>() {
            @Override
            protected CollectionResponseLiquid doInBackground(final Void... params) {
                CollectionResponseLiquid liquidResults=null;
                try {
                    // Continue from the cursor only when loading more pages
                    if(nextPageCursor != null && loadMode) {

                        // The cursor is sent only when loadMode is true and a cursor exists; a
                        // first load starts from the first page.
                        liquidResults = ApiServices.getLiquidApi(context).getAllLiquids().setStatus(0).setCursor(nextPageCursor).execute();
                    }
                    // Loading more without a cursor is past the last page: there is nothing more.
                    else if (loadMode) liquidResults = new CollectionResponseLiquid();
                    else liquidResults = ApiServices.getLiquidApi(context).getAllLiquids().setStatus(0).execute();

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return liquidResults;
            }

            @Override
            protected void onPostExecute(CollectionResponseLiquid liquidResults) {
                if(liquidResults!=null) {

                    // loadMode comes back as the presenter's append flag, and the returned page
                    // token becomes the cursor for the next load-more call; the locally built
                    // empty response carries no items and no token.
                    presenter.onGetAllLiquidsFinished(liquidResults.getItems(), liquidResults.getNextPageToken(), loadMode);
                } else {
                    presenter.onError("Failed to load liquids");
                }
                getAllLiquids = null;
            }

            @Override
            protected void onCancelled() {
                getAllLiquids = null;
            }
        };

        getAllLiquids.execute();
    }

    @Override
    public void getFavoriteLiquids() {
        getFavoriteLiquids = new AsyncTask<Void, Void, CollectionResponseLiquid>() {
            @Override
            protected CollectionResponseLiquid doInBackground(final Void... params) {
                CollectionResponseLiquid liquidResults=null;
                try {
                    // Needs an account already set in UserSingleton; the presenter calls this only
                    // from onGetUserFinished, after storing it.
                    liquidResults = ApiServices.getLiquidApi(context).userFavorites(UserSingleton.getInstance().getAccount().getId()).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return liquidResults;
            }

            @Override
            protected void onPostExecute(CollectionResponseLiquid liquidResults) {
                // On failure nothing is reported, so the favorites held in UserSingleton stay
                // unchanged.
                if(liquidResults!=null) {
                    presenter.onGetFavoriteLiquidsFinished(liquidResults.getItems());
                }
                getFavoriteLiquids = null;
            }

            @Override
            protected void onCancelled() {
                getFavoriteLiquids = null;
            }
        };

        getFavoriteLiquids.execute();
    }
}
