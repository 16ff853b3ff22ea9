/*
 * Runs each user page server call on an AsyncTask: the request to the liquid API in
 * doInBackground, then the result handed to the presenter in onPostExecute, with presenter.onError
 * when the result is null. An IOException is printed and turns into that null result. Liquid
 * pushes go to the thread pool so several run at once, while the user fetch, user update and gear
 * add use plain execute. Each call builds a new task and stores it in the matching field,
 * replacing any earlier one.
 */
package com.elradex.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elradex.ApiServices;
import com.elradex.UserSingleton;
import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.ErrorResponse;
import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.io.IOException;

public class UserPageModel implements IUserPageModel{

    /**
     * Passed to ApiServices.getLiquidApi for every request.
     */
    Context context;
    AsyncTask<Void, Void, ErrorResponse> updateUserTask;

    AsyncTask<Void, Void,Gear> addGearTask = null;
    AsyncTask<Liquid, Void,Liquid> pushLiquidTask = null;
    AsyncTask<Void, Void, Account> getUserTask = null;
    /**
     * Receives every result and error; all callbacks run on the main thread from onPostExecute.
     */
    IUserPagePresenter presenter;
    public UserPageModel(IUserPagePresenter presenter, Context context){
        this.presenter = presenter;
        this.context = context;
    }


    @Override
    public void addLiquid ( Liquid liquid ) {
        // A new task is built per liquid because an AsyncTask can be executed only once.
        pushLiquidTask = new AsyncTask<Liquid, Void, Liquid>() {
            @Override
            protected Liquid doInBackground (Liquid... params) {
                Liquid liquid = null;
                try {
                    // The liquid arrives as the task's parameter; a null response or an
                    // IOException leaves liquid null.
                    liquid = ApiServices.getLiquidApi(context).create(params[0]).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return liquid;
            }
            @Override
            protected void onPostExecute(Liquid liquid) {
                // Completion is reported before the null check, so a failed push still counts
                // toward the activity's finished total and also raises an error message.
                presenter.onAddLiquidFinished();
                if(liquid != null)
                    Log.d("asyncTask", liquid.getName() + " Added");
                else
                    presenter.onError("Something went wrong, liquid not saved");

            }
        };
      // Passes the liquid as the task parameter rather than capturing it.
      executeAsyncTask ( pushLiquidTask, liquid );
    }

    // runs on the thread pool so several liquids can be pushed in parallel
    @SafeVarargs
    public static <T> void executeAsyncTask(AsyncTask<T, Void, Liquid> asyncTask, T... params) {
        // The thread pool executor lets several pushes overlap instead of queueing one after
        // another.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    public void getUser(final Long userId) {
        getUserTask = new AsyncTask<Void, Void, Account>() {
            @Override
            protected void onPreExecute ( ) {
                super.onPreExecute ( );
            }
            @Override
            protected Account doInBackground (Void... params) {
                Account account = null;
                try {
                    // Fetches the account with the given id; on failure account stays null and
                    // onError fires.
                    account = ApiServices.getLiquidApi(context).getUser(userId).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return account;
            }
            @Override
            protected void onPostExecute(Account user) {
                if(user != null)
                    presenter.onGetUserFinished(user);
                else
                    presenter.onError("Something went wrong, didn't receive user");

            }
        };
        getUserTask.execute();
    }

    @Override
    public void updateUser(final Account user) {
        updateUserTask = new AsyncTask<Void, Void, ErrorResponse>() {
            @Override
            protected void onPreExecute ( ) {
                super.onPreExecute ( );
            }
            @Override
            protected ErrorResponse doInBackground (Void... params) {
                ErrorResponse updateUserResponse = null;
                try {
                    // The id comes from the signed-in account in UserSingleton, not from user,
                    // which carries only the fields to change, such as just a name or just an
                    // avatar.
                    updateUserResponse = ApiServices.getLiquidApi(context)
                                                    .updateUser(UserSingleton.getInstance().getAccount().getId(), user)
                                                    .execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return updateUserResponse;
            }
            @Override
            protected void onPostExecute(ErrorResponse response) {
                // Any non-null ErrorResponse goes to onUpdateUserFinished unchanged; its contents
                // are not inspected here.
                if(response != null)
                    presenter.onUpdateUserFinished(response);
                else
                    presenter.onError("Something went wrong, server not response");

            }
        };
        updateUserTask.execute();
    }

    @Override
    public void addGear(final Gear gear) {
        addGearTask = new AsyncTask<Void, Void, Gear>() {
            @Override
            protected Gear doInBackground(Void... params) {
                Gear gearResponse = null;
                try {
                    // The server's returned gear is passed on, so onAddGearFinished gets the
                    // stored version rather than the one sent.
                    gearResponse = ApiServices.getLiquidApi(context).addGear(gear).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return gearResponse;
            }
            @Override
            protected void onPostExecute(Gear gear) {
                if(gear != null)
                    presenter.onAddGearFinished(gear);
                else
                    presenter.onError("Something went wrong, server not response");

            }
        };
        // Plain execute uses the default serial executor, so this task queues behind other
        // serially run tasks.
        addGearTask.execute();
    }
}
