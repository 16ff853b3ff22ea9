/*
 * Shows the community liquid list. On creation it requires GET_ACCOUNTS, takes the stored Google
 * account or asks the user to pick one, then requests the user from the presenter. Once the user
 * arrives, it loads the first page of liquids into a RecyclerView, and a scroll listener appends
 * further pages as the user nears the end. The presenter reports back through IOnlineActivity. The
 * menu offers logout, which clears the stored account and the cached ApiServices client, and a
 * page for the signed-in account held in UserSingleton.
 */
package com.elradex.activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.elradex.MainApplication;
import com.elradex.ApiServices;
import com.elradex.R;
import com.elradex.SnackbarManager;
import com.elradex.UserSingleton;
import com.elradex.adapters.dataadapter.LiquidClickHandler;
import com.elradex.adapters.dataadapter.LiquidUpdateHandler;
import com.elradex.adapters.dataadapter.LiquidsAdapter2;
import com.elradex.cloud.adapters.ScrollHandler;
import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class OnlineActivity extends AppCompatActivity implements IOnlineActivity, ScrollHandler {
    /**
     * ApiServices uses the same key in the same VapeToolBackend preferences, so both share the
     * chosen account name.
     */
    static final         String         PREF_ACCOUNT_NAME               = "pref_account_name";
    private static final String         TAG                             = "OnlineActivity";
    /**
     * onActivityResult and onRequestPermissionsResult switch on these request codes to tell the
     * account-picker result apart from the permission result.
     */
    static final         int            REQUEST_ACCOUNT_PICKER          = 2;
    private static final int            REQUEST_ACCOUNT_PICKER_PERMISSION = 20;
    private static       String[]       ACCOUNT_PERMISSIONS             = {Manifest.permission.GET_ACCOUNTS};
    @Bind(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @Bind(R.id.online_toolbar)
    Toolbar                toolbar;
    @Bind(R.id.online_activity_root)
    CoordinatorLayout      mRoot;
    @Bind(R.id.online_activity_recycler_view)
    RecyclerView           recyclerView;
    GoogleAccountCredential credential;
    IOnlineActivityPresenter presenter;
    SharedPreferences        settings;
    LinearLayoutManager      mLayoutManager;
    LiquidClickHandler      mLiquidClickHandler;
    LiquidUpdateHandler     mLiquidUpdateHandler;
    LiquidsAdapter2         adapter;
    private Tracker mTracker;
    /**
     * True from the moment the scroll listener requests the next page until
     * onGetAllLiquidsFinished clears it, so only one page request is outstanding at a time.
     */
    private boolean isLoading;
    /**
     * A new page is requested once the last visible item is within this many positions of the end
     * of the list.
     */
    private int     visibleThreshold = 5;
    private int     lastVisibleItem, totalItemCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        // Binding must follow setContentView and come before toolbar, recyclerView or mRoot are
        // used below.
        ButterKnife.bind(this);
        MainApplication application = (MainApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName(TAG);
        // Records a screen view under TAG each time the activity is created.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The presenter is created before credential setup because setUpCredential may call
        // presenter.getUser immediately.
        presenter = new OnlineActivityPresenter(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mLiquidUpdateHandler = new LiquidUpdateHandler(this, this, mRoot);
        mLiquidClickHandler = new LiquidClickHandler(mLiquidUpdateHandler, this);
        // If GET_ACCOUNTS is not yet granted, credential setup waits for
        // onRequestPermissionsResult; otherwise it runs now.
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.GET_ACCOUNTS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    ACCOUNT_PERMISSIONS,
                    REQUEST_ACCOUNT_PICKER_PERMISSION
            );
        } else {
            setUpCredential();
        }

        Toast.makeText(this, "This is not even beta feature, please be aware that all data will be wiped. ", Toast.LENGTH_LONG).show();

    }

    private void setUpCredential() {
        settings = getSharedPreferences("VapeToolBackend", MODE_PRIVATE);
        credential = GoogleAccountCredential.usingAudience(this,
                "server:client_id:YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        // Reads the stored account name, which is null when none is stored, and writes it back
        // while setting it on the credential.
        setSelectedAccountName(settings.getString(PREF_ACCOUNT_NAME, null));
        // A stored account skips the picker and goes straight to loading the user. With no stored
        // account, the picker's result arrives in onActivityResult.
        if (credential.getSelectedAccountName() != null) {
            Log.d("getSelectedAccountNam", credential.getSelectedAccountName() + " starting UserLoginTask");
            presenter.getUser();
        } else
            chooseAccount();
    }

    void chooseAccount() {
        startActivityForResult(credential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
    }

    private void setSelectedAccountName(String accountName) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREF_ACCOUNT_NAME, accountName);
        editor.apply();
        credential.setSelectedAccountName(accountName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "OnActivityResult request code: " + requestCode + " resultCode: " + resultCode);
        switch (requestCode) {
            case REQUEST_ACCOUNT_PICKER:
                // A cancelled picker returns no extras, so nothing further happens and the list
                // stays empty.
                if (data != null && data.getExtras() != null) {
                    String accountName = data.getExtras().getString(
                            AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        setSelectedAccountName(accountName);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(PREF_ACCOUNT_NAME, accountName);
                        editor.apply();
                        Log.d("onActivityResult", credential.getSelectedAccountName() + " starting UserLoginTask");
                        presenter.getUser();
                    }
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ACCOUNT_PICKER_PERMISSION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setUpCredential();
                } else {
                    Toast.makeText(this, "Sorry, you need to log in to access Vape Cloud Center", Toast.LENGTH_LONG).show();
                    // A denied permission closes the screen, since no account can be chosen
                    // without it.
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_online, menu);
        return true;
    }

    @Override
    public void showProgress(final boolean show) {
        // GONE rather than INVISIBLE, so the hidden indicator takes up no layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int     id          = item.getItemId();
        boolean returnValue = false;
        switch (id) {
            // The settings item is consumed without any action.
            case R.id.action_settings:
                returnValue = true;
                break;
            case R.id.action_logout:
                logout();
                returnValue = true;
                break;
            case R.id.action_my_account:
                showMyUserActivity();
                returnValue = true;
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("MyAccount")
                        .build());
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    private void showMyUserActivity() {
        Account account = UserSingleton.getInstance().getAccount();
        // An id and a name are both required; otherwise the user is told to log in. The remaining
        // extras are passed exactly as the account holds them.
        if (account != null && account.getId() != null && account.getName() != null) {
            Intent intent = new Intent(this, UserPageActivity.class);
            intent.putExtra("userId", account.getId());
            intent.putExtra("userName", account.getName());
            intent.putExtra("userAvatar", account.getAvatar());
            intent.putExtra("userPoints", account.getPoints());
            intent.putExtra("userPermission", account.getPermission());
            intent.putExtra("userCreated", account.getCreated().toStringRfc3339());
            intent.putExtra("userLiquidCount", account.getLiquidsCount());
            intent.putExtra("editable", true);
            startActivity(intent);
        } else
            Toast.makeText(this, "You need to be logged in", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the stored account name and the cached ApiServices client, so the next visit reads
     * null in setUpCredential and opens the account picker.
     */
    private void logout() {
        setSelectedAccountName(null);
        ApiServices.logout();
        finish();
    }

    /**
     * Set through ScrollHandler.setSmoothScrollStableId; starts at -1.
     */
    private long mScrollToLiquidId = -1;

    @Override
    public void setSmoothScrollStableId(long stableId) {
        mScrollToLiquidId = stableId;
    }

    @Override
    public void smoothScrollTo(int position) {
        // The offset of 20 pixels places the target item slightly below the top edge of the list.
        mLayoutManager.scrollToPositionWithOffset(position, 20);
    }

    @Override
    public void showMessage(String message) {
        SnackbarManager.show(Snackbar.make(mRoot, message, Snackbar.LENGTH_SHORT));
    }

    @Override
    public void onCreateLiquidFinished() {
    }

    @Override
    public void onGetAllLiquidsFinished(List<Liquid> liquids, boolean refresh) {
        // Clearing the flag lets the scroll listener request the next page again.
        isLoading = false;
        setUpRecyclerView(liquids, refresh);
    }

    @Override
    public void onGetUserFinished() {
        // The first load after sign-in passes false, so it replaces whatever list is shown.
        presenter.getAllLiquids(false);
    }


    /**
     * When appendToList is true and an adapter exists, the new page is inserted into it.
     * Otherwise, including the first load, a new adapter replaces the list and a scroll listener
     * is added. A null list changes nothing.
     */
    public void setUpRecyclerView(List<Liquid> recipes, boolean appendToList) {
        Log.d("setUpRecyclerView", appendToList + " ");
        if (recipes != null) {
            if (appendToList && adapter != null)
                adapter.insert(recipes);
            else {
                adapter = new LiquidsAdapter2(this, mLiquidClickHandler, this, recipes);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = mLayoutManager.getItemCount();
                        lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                        // Example: with 20 items and item 15 last visible, 20 <= 15 + 5, so the
                        // next page is requested. With item 14 last visible, 20 > 19, so nothing
                        // is requested.
                        if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            presenter.getAllLiquids(true);
                            isLoading = true;
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
