/*
 * Shows one account's profile: setUp fills the header from Intent extras and builds a three-tab
 * pager of UserPageFragment pages for that user id. When the editable extra is true, taps let the
 * viewer rename the account, pick a new avatar, add gear or push locally stored liquid recipes,
 * each sent through the IUserPagePresenter. The presenter's callbacks (onGetUserFinished,
 * onAddLiquidFinished, onAddGearFinished, showMessage) refresh the header or make a page fragment
 * reload, finding pages by the tag built in getFragmentName. totalTasks and taskDone are shared
 * between uploadRecipes and onAddLiquidFinished to tell when a batch of pushes is done.
 */
package com.elradex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.api.client.util.Base64;
import com.google.api.client.util.DateTime;
import com.elradex.MainApplication;
import com.elradex.utils.Constants;
import com.elradex.LiquidRecipesLobby;
import com.elradex.LogUtils;
import com.elradex.R;
import com.elradex.SnackbarManager;
import com.elradex.UserSingleton;
import com.elradex.fragments.online.UserPageFragment;
import com.elradex.model.EventGearPicture;
import com.elradex.vapetool.backend.model.liquidApi.model.Account;
import com.elradex.vapetool.backend.model.liquidApi.model.Gear;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Represent single user view, where user can check his gears, his recipes, edit them,
 * when user view someone is very similar but editable = false
 *
 * */
public class UserPageActivity extends AppCompatActivity implements UserPageFragment.OnFragmentInteractionListener, IUserPageActivity {
    private static final String TAG = "UserPageActivity";

    @Bind ( R.id.text_view_user_page_name ) TextView tvUserName;
    @Bind ( R.id.image_view_user_page_avatar )
    ImageView ivUserAvatar;
    @Bind ( R.id.text_view_user_page_pointss ) TextView tvUserPoints;
    @Bind ( R.id.text_view_user_page_created ) TextView tvUserCreated;
    @Bind ( R.id.text_view_user_page_liquids_count ) TextView tvLiquidsCount;
    @Bind ( R.id.user_page_tabs ) TabLayout tabLayout;
    @Bind ( R.id.user_page_toolbar )
    Toolbar toolbar;
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * Fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded Fragments in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */

    @Bind ( R.id.user_page_view_pager ) ViewPager mViewPager;
    @Bind ( R.id.user_page_root ) CoordinatorLayout mRoot;
    @Bind ( R.id.fabProgressCircle ) FABProgressCircle fabProgressCircle;

    /**
     * Set only from the editable extra; while false, nickname and avatar taps do nothing and the
     * progress circle is not made visible.
     */
    private boolean         editable              = false;
    private IUserPagePresenter presenter;
    private Tracker                  mTracker;
    /**
     * Counts liquid pushes reported finished over the activity's lifetime; onAddLiquidFinished
     * compares it with totalTasks.
     */
    private      int    taskDone             = 0;
    /**
     * Number of liquid pushes started, increased by uploadRecipes for every checked recipe.
     */
    private      int    totalTasks           = 0;
    /**
     * Stays 0 when the Intent has no extras; handed to the pager adapter and to presenter.getUser.
     */
    private Long   userId               = 0l;
    String userName             = "";
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_online_user_page );
        // Must run before setUp, which reads the bound views such as ivUserAvatar and mViewPager.
        ButterKnife.bind ( this );
        presenter = new UserPagePresenter ( this );
        setSupportActionBar(toolbar);
        MainApplication application = ( MainApplication ) getApplication ( );
        mTracker = application.getDefaultTracker ( );
        mTracker.setScreenName ( "UserPageActivity" );
        mTracker.send ( new HitBuilders.ScreenViewBuilder ( ).build ( ) );
        setUp ( );
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void setUp ( ) {
        Account user = new Account ( );
        if(getIntent().getExtras() != null) {
             // Bundle.getLong yields 0 when the key is absent, so a missing id loads pages for
             // user 0.
             userId = getIntent().getExtras().getLong("userId");
            user.setId(userId);
            userName = getIntent().getExtras().getString("userName", " ");
            user.setName(userName);
            String userEmail = getIntent().getExtras().getString("userEmail", " ");
            user.setEmail(userEmail);
            String userAvatar = getIntent().getExtras().getString("userAvatar");
            user.setAvatar(userAvatar);
            int userPoints = getIntent().getExtras().getInt("userPoints");
            user.setPoints(userPoints);
            int userPermission = getIntent().getExtras().getInt("userPermission");
            user.setPermission(userPermission);
            String userCreated = getIntent().getExtras().getString("userCreated");
            // userCreated is parsed as an RFC 3339 timestamp; setUpUser later shows it as relative
            // time.
            user.setCreated(DateTime.parseRfc3339(userCreated));
            int userLiquidCount = getIntent().getExtras().getInt("userLiquidCount");
            user.setLiquidsCount(userLiquidCount);

            editable = getIntent().getExtras().getBoolean("editable");
            String transitionName = getIntent().getExtras().getString("transitionName");
            // Giving the avatar the caller's transition name lets the shared element animation
            // land on this image.
            ViewCompat.setTransitionName(ivUserAvatar, transitionName);
            // The header is filled straight from the extras, without a server call;
            // onGetUserFinished later reuses the same method with fresh data.
            setUpUser(user);
        }
        else{
            // Without extras the header stays empty, userName stays "" and the pager still loads
            // for userId 0.
            Toast.makeText ( this, "Something went wrong", Toast.LENGTH_SHORT ).show ( );
        }
         setTitle ( userName );
        if(editable) {
            fabProgressCircle.setVisibility ( View.VISIBLE );
        }

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter ( getSupportFragmentManager ( ), userId );

        // Set up the ViewPager with the sections adapter.
        mViewPager.setOffscreenPageLimit ( 2 );
        // With an offscreen limit of 2 and only three pages, every page stays created, so the
        // findFragmentByTag lookups in the callbacks can reach pages that are not on screen.
        mViewPager.setAdapter ( mSectionsPagerAdapter );
        // Tab labels come from SectionsPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager ( mViewPager );
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) { // Android home
            case android.R.id.home:
                // Finishing after transition plays the shared avatar animation in reverse instead
                // of closing at once.
                supportFinishAfterTransition();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }


    @OnClick (  R.id.text_view_user_page_name )
    public void changeUserNickname ( ) {
        // On another user's page the tap is ignored and no dialog opens.
        if(editable) {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder ( this );
            builderSingle.setTitle ( getString ( R.string.change_nickname ) );

            final EditText etNickname = new EditText ( this );
            // The field starts with the signed-in account's name from UserSingleton, not the name
            // shown on the page.
            etNickname.setText ( UserSingleton.getInstance ( ).getAccount ( ).getName ( ) );
            builderSingle.setView ( etNickname );

            builderSingle.setPositiveButton (
                    getString ( R.string.change ),
                    new DialogInterface.OnClickListener ( ) {
                        @Override
                        public void onClick ( DialogInterface dialog, int which ) {
                            String nickname = etNickname.getText ( ).toString ( );
                            // Accepts 3 to 40 letters, digits, hyphens or underscores and nothing
                            // else; "ab" or "my name" fail, "vape_01" passes.
                            String pattern = "^[a-zA-Z0-9\\-_]{3,40}$";
                            Pattern p = Pattern.compile(pattern);
                            Matcher matcher = p.matcher ( nickname );
                            boolean isPatternValid = matcher.matches();
                            if(isPatternValid) {
                                // Only the name is set; the model sends this partial account under
                                // the signed-in account's id.
                                Account updatedAccount = new Account ( );
                                updatedAccount.setName ( nickname );
                                presenter.updateUser ( updatedAccount );
                                dialog.dismiss ( );
                            }
                            else{
                                etNickname.setError ( "Invalid nickname" );
                            }
                        }
                    }
            );
            // A null listener means cancel just closes the dialog.
            builderSingle.setNegativeButton ( android.R.string.cancel, null );
            builderSingle.setCancelable ( true );
            builderSingle.show ( );
        }
    }


    @OnClick ( R.id.image_view_user_page_avatar )
    public  void setUserAvatar ( ) {
        if(editable) {
            Intent photoPickerIntent = new Intent ( Intent.ACTION_PICK );
            photoPickerIntent.setType ( "image/*" );
            // Request code 300 is the one onActivityResult checks to treat the result as the new
            // avatar.
            startActivityForResult ( photoPickerIntent, 300 );
        }
    }
    //called after user picks an image, gets data and sends them to server.
    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        LogUtils.d ( "OnActivityResult request code: " + requestCode + " resultCode: " + resultCode );
        if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                // The picked image's content Uri, read twice by decodeUri.
                Uri selectedImage = data.getData ( );
                try {
                    Bitmap bmp = decodeUri ( selectedImage );
                    if ( bmp == null ) {
                        // A null bitmap means the stream could not be decoded, so nothing is sent.
                        return;
                    }
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 100 has no effect on the output.
                    bmp.compress ( Bitmap.CompressFormat.PNG, 100, stream );
                    byte[] byteArray = stream.toByteArray ( );
                    // The image travels as a Base64 string in the avatar field, the same form
                    // convertBase64ToImage reads back in setUpUser.
                    Account updateAccount = new Account ( ).setAvatar ( Base64.encodeBase64String ( byteArray ) );
                    presenter.updateUser(updateAccount);
                } catch ( FileNotFoundException | SecurityException e ) {
                    e.printStackTrace ( );
                }
            }
        } else if( requestCode == 200 ) {
            // gear picture picked, handed over to whoever listens on the bus
            if ( resultCode == RESULT_OK ) {
                // Results for request code 200 are not handled here but posted as an
                // EventGearPicture on the default EventBus for any subscriber.
                EventBus.getDefault ( ).post ( new EventGearPicture ( data.getData() ));
            }
        }
    }


    //decodes image and scales it to reduce memory consumption
    private Bitmap decodeUri ( Uri selectedImage ) throws FileNotFoundException {

        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options ( );
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are loaded,
        // so this first pass is cheap.
        o.inJustDecodeBounds = true;
        LogUtils.d ( "decidingUri" );
        // This pass consumes its stream, which is why the Uri is opened a second time for the real
        // decode.
        BitmapFactory.decodeStream ( getContentResolver ( ).openInputStream ( selectedImage ), null, o );
        // The new size we want to scale to
        final int REQUIRED_SIZE = 140;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        // Halves until a further halving would drop either side below 140; for 1000x800, 500x400
        // gives scale 2, 250x200 gives 4, then 125 stops the loop, so scale is 4.
        int scale = 1;
        while ( true ) {
            if ( width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE ) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options ( );
        // inSampleSize 4 makes the decoder keep every fourth pixel in each direction, giving
        // roughly 250x200 from the 1000x800 example.
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream ( getContentResolver ( ).openInputStream ( selectedImage ), null, o2 );

    }

    /**
     * Required by UserPageFragment.OnFragmentInteractionListener; no fragment interaction is
     * handled.
     */
    @Override
    public void onFragmentInteraction ( Uri uri ) {

    }

    @OnClick ( R.id.user_page_fab )
    public void onFabclick ( ) {
        // Page 0 is Gear and gets the gear dialog; pages 1 and 2 both open the recipe import; any
        // other index does nothing.
        int position = mViewPager.getCurrentItem ( );
        switch ( position ) {
            case 0:
                uploadGear();
                break;
            case 1:
            case 2:
                uploadRecipes();
                break;
        }
    }

    private void uploadGear ( ) {
        // The dialog is shown under the tag "subFragment" in the activity's fragment manager.
        GearAddDialog gearAddDialog = new GearAddDialog();
        gearAddDialog.show(getSupportFragmentManager(), "subFragment");

    }

    private void uploadRecipes ( ) {
        LiquidRecipesLobby lobby = new LiquidRecipesLobby ( this );
        // Recipes come from the local LiquidRecipesLobby, and the dialog rows follow their list
        // order.
        final List<Liquid> liquidRecipes = lobby.getAllLiquids ( );
        String[] titles      = new String[liquidRecipes.size ( )];
        final boolean[] selected = new boolean[liquidRecipes.size ( )];
        for ( int i = 0; i < liquidRecipes.size ( ); i++ ) {
            titles[i] = liquidRecipes.get ( i ).getName ( );
            // Every recipe starts checked, so pressing Add at once pushes them all.
            selected[i] = true;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder ( this );
        alert.setIcon ( R.drawable.ic_clipboard_text );
        alert.setTitle ( getString ( R.string.import_recipes_title ) );
        alert.setCancelable ( true );
        alert.setMultiChoiceItems ( titles, selected, new DialogInterface.OnMultiChoiceClickListener ( ) {
            @Override
            public void onClick ( DialogInterface dialog, int which, boolean isChecked ) {
                // The same array is read by the Add handler, so unchecking here removes that
                // recipe from the push.
                selected[which] = isChecked;
            }
        } )
             .setPositiveButton ( "Add", new DialogInterface.OnClickListener ( ) {
                 @Override
                 public void onClick ( DialogInterface dialog, int which ) {
                     for ( boolean selectedItem : selected ) {
                         if ( selectedItem ){
                             // Adds to, rather than sets, the running total that
                             // onAddLiquidFinished compares taskDone against.
                             totalTasks++;
                         }
                     }
                     // With no recipe checked the progress circle is not shown and no push starts.
                     if ( totalTasks > 0 )
                         fabProgressCircle.show();
                     for ( int i = 0; i < liquidRecipes.size ( ); i++ ) {
                         if ( selected[i] )
                             presenter.addLiquid ( liquidRecipes.get ( i ) );
                     }
                 }
             } );
        alert.show ( );
    }

    @Override
    public void onAddLiquidFinished ( ) {
        // Called once per finished push, failed or not, because the model reports completion
        // before checking the result.
        taskDone++;
        // With three recipes checked, totalTasks is 3 and the third callback brings taskDone to 3,
        // which ends the progress animation, reloads the header and refreshes the Liquids page.
        if ( taskDone >= totalTasks ) {
            fabProgressCircle.beginFinalAnimation();
            presenter.getUser(userId);
            // Position 1 is the Liquids page; its tag is the one FragmentPagerAdapter assigned
            // when it created that page.
            UserPageFragment fragment = (UserPageFragment)getSupportFragmentManager().findFragmentByTag(getFragmentName(1));
            fragment.downloadContent();
        }

    }

    public void pushGear(String label, String image){
        // Forwards a gear label and image to the presenter, whose completion arrives in
        // onAddGearFinished.
        presenter.addGear(label, image);
    }

    @Override
    public void onAddGearFinished(Gear gear) {
        // Position 0 is the Gear page; the null and type checks skip the reload if that page is
        // not attached.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentName(0));
        if(fragment != null)
            if(fragment instanceof UserPageFragment)
                ((UserPageFragment)getSupportFragmentManager().findFragmentByTag(getFragmentName(0))).downloadContent();
    }

    @Override
    public void showMessage ( String message ) {
        // Messages show as a long Snackbar on the coordinator root through SnackbarManager.
        SnackbarManager.show(Snackbar.make(mRoot, message, Snackbar.LENGTH_LONG));
    }

    @Override
    public void onGetUserFinished(Account user){
        // Server data replaces the header values that setUp took from the Intent extras.
        setUpUser(user);
    }
    private void setUpUser(Account user) {
        if(user != null) {
            // Without a stored avatar the image is fetched from a remote URL keyed on an MD5 hash
            // of the account email.
            if (user.getAvatar() == null || user.getAvatar().isEmpty()) {
                try {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(user.getEmail().getBytes());
                    byte byteData[] = md.digest();
                    StringBuilder sb = new StringBuilder();
                    for (byte aByteData : byteData) {
                        // Adding 0x100 forces three hex digits and substring(1) drops the leading
                        // 1, so each byte becomes two digits: 0x0a gives 266, "10a", then "0a".
                        sb.append(Integer.toString((aByteData & 0xff) + 0x100, 16).substring(1));
                    }
                    String hashedEmail = sb.toString();
                    // Glide shows the account icon drawable while loading and if the fetch fails.
                    Glide.with(this).load("http://www.gravatar.com/avatar/" + hashedEmail + "?d=\"404\"&s=50")
                            .error(R.drawable.ic_action_account_box)
                            .placeholder(R.drawable.ic_action_account_box)
                            .into(ivUserAvatar);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            } else {
                // A stored avatar is Base64 image data decoded in place; undecodable data sets a
                // null bitmap.
                ivUserAvatar.setImageBitmap(UserPageActivity.this.convertBase64ToImage(user.getAvatar()));
            }
            tvUserName.setText(user.getName());
            // The creation time is shown relative to now, with minutes as the smallest unit and
            // abbreviated words.
            CharSequence created = DateUtils.getRelativeTimeSpanString(user.getCreated().getValue(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
            tvUserCreated.setText(created);
            // The default locale formats the points as an integer.
            tvUserPoints.setText(String.format(Locale.getDefault(), "%d", user.getPoints()));
            // Constants.getBorderColor maps the account's permission value to the background drawn
            // behind the avatar.
            ivUserAvatar.setBackgroundColor(Constants.getBorderColor(user.getPermission()));
            // The count is only shown when the account carries one, so the old text stays
            // otherwise.
            if (user.getLiquidsCount() != null)
                tvLiquidsCount.setText(String.valueOf(user.getLiquidsCount()));

        } else{
            SnackbarManager.show(Snackbar.make(mRoot, "Error, user is null", Snackbar.LENGTH_SHORT));
        }
    }

    public Bitmap convertBase64ToImage ( String imageDataBytes ) {
        Bitmap bitmap = null;
        try {
            // Decodes the Base64 text to raw bytes and wraps them in a stream for BitmapFactory.
            InputStream stream = new ByteArrayInputStream(Base64.decodeBase64(imageDataBytes.getBytes()));
            // BitmapFactory returns null for bytes that are not an image, and any exception is
            // swallowed, so callers get null in both cases.
            bitmap = BitmapFactory.decodeStream(stream);
        } catch ( Exception ex ) {

        }
        return bitmap;
    }



    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * The profile's user id, given to every page so all three load data for the same account.
         */
        Long userID;
        public SectionsPagerAdapter ( FragmentManager fm, Long userID ) {
            super ( fm );
            this.userID = userID;
        }

        @Override
        public Fragment getItem ( int position ) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment;

            switch ( position ) {
                case 0:
                    // All three pages are the same fragment type, told apart only by the index
                    // passed with the user id.
                    fragment = UserPageFragment.newInstance ( 0, userID );
                    break;
                case 1:
                    fragment = UserPageFragment.newInstance ( 1, userID );
                    break;
                case 2:
                    fragment = UserPageFragment.newInstance ( 2, userID );
                    break;
                default:
                    // Positions beyond 2 give no fragment; getCount keeps the pager from asking
                    // for them.
                    fragment = null;
                    break;
            }
            return fragment;
        }

        /**
         * Must stay equal to the number of cases in getItem and getPageTitle.
         */
        @Override
        public int getCount ( ) {
            // Show 3 total pages.
            return 3;
        }

        @Override
        public CharSequence getPageTitle ( int position ) {
            String title;
            switch ( position ) {
                case 0:
                    // Labels follow the page order that onFabclick and the position lookups rely
                    // on: 0 Gear, 1 Liquids, 2 Favorites.
                    title = "Gear";
                    break;
                case 1:
                    title = "Liquids";
                    break;
                case 2:
                    title = "Favorites";
                    break;
                default:
                    title = "Error";
                    break;
            }
            return title;
        }
    }

    private String getFragmentName(int position){
        // Matches the tag FragmentPagerAdapter gives each page, built from the pager's view id and
        // the item id, which by default is the position; position 1 yields "android:switcher:"
        // plus the pager id plus ":1".
        return "android:switcher:" + R.id.user_page_view_pager + ":" + position;
    }
}
