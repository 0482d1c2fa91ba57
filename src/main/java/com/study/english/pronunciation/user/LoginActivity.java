/*
 * Offers sign-in with Facebook or Google, or skipping sign-in, and then opens language selection
 * or the main screen. Both sign-in paths fill the shared userInfo field, turn it into JSON with
 * Gson and pass it to LoginTask. LoginTask sends it through UserSync.syncUser on a background
 * thread, stores the returned UserID and access_token through UserDao, and then routes the user.
 * The Facebook setup relies on initHook having already created callbackManager, and the Google
 * path relies on initFacebookLogin having created gson.
 */
package com.study.english.pronunciation.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.FacebookException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;
import com.google.gson.Gson;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.main.BaseAdActivity;
import com.study.english.pronunciation.main.MainActivity;
import com.study.english.pronunciation.p.UserInfo;
import com.study.english.pronunciation.select_lenguage.SelectLanguageActivity;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseAdActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Filled by whichever sign-in handler ran last; LoginTask later adds the server's UserID and
     * token to this same object before saving it.
     */
    private UserInfo userInfo;
    private GoogleApiClient googleApiClient;
    /**
     * Request code for the Google sign-in intent; onActivityResult matches it to tell a Google
     * result from other results.
     */
    private static final int RC_SIGN_IN = 9001;
    private CallbackManager callbackManager;
    private LoginButton facebookLoginButton;
    /**
     * Created in initFacebookLogin but also used by handleGoogleSignIn, so Google sign-in needs
     * that method to have run first.
     */
    private Gson gson ;

    /**
     * Skipping uses the same routing as a successful login: a KEY_LANGUAGE_SELECTED of 0, which is
     * also the default when unset, means no language has been chosen yet.
     */
    View.OnClickListener notNowListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (AppPrefs.getInstance().getInt(AppPrefs.KEY_LANGUAGE_SELECTED, 0) == 0) {
                goToSelectLanguage();
            } else {
                goToMainActivity();
            }
            // These writes still run after startActivity and finish, because finish only schedules
            // the activity to close.
            AppPrefs.getInstance().put(AppPrefs.KEY_LOGGED_IN, false);

            AppPrefs.getInstance().put(AppPrefs.KEY_LOGIN_SKIPPED, 1);
        }
    };

    private TextView googleLoginButton;
    View.OnClickListener googleLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            signInWithGoogle();
        }
    };

    private void initFacebookLogin() {
        gson = new Gson();
        facebookLoginButton = (LoginButton) findViewById(R.id.facebook_login_button);
        // Asks for the profile, email and birthday permissions that the Graph request in
        // handleFacebookLogin reads fields from.
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));
        Profile profile=Profile.getCurrentProfile();
        if(null!=profile){
            // Only logs the picture URI of a profile that already exists; nothing is stored here.
            Log.v("Profile_200",""+profile.getProfilePictureUri(200,200));

        }
        // Results reach this callback only because onActivityResult forwards every result to
        // callbackManager.
        facebookLoginButton.registerCallback(callbackManager, facebookCallback);

        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a warning when offline; it does not start or stop the login itself.
                if (!AppUtils.isNetworkAvailable()) {
                    Toast.makeText(LoginActivity.this, getString(R.string.no_network_conect), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only success moves on; cancel and error keep the user on this screen with no message.
     */
    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            handleFacebookLogin(loginResult);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {

        }
    };

    private void signInWithGoogle() {
        // The result comes back through onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void buildGoogleApiClient() {
        // Asking for an ID token for the server client id means the signed-in account carries a
        // token that is sent to the server as the external access token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .requestProfile()
                .build();
        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(com.google.android.gms.plus.Plus.API)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .build();

        if (googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    private void initViews() {
        googleLoginButton = (TextView) findViewById(R.id.gg_login_button);
        googleLoginButton.setOnClickListener(googleLoginListener);
        TextView txtNotNow = (TextView) this.findViewById(R.id.txtNotNow);
        txtNotNow.setOnClickListener(notNowListener);
    }

    /**
     * Runs during onCreate, so a Facebook session left over from before is cleared and the button
     * starts a new login; failures are only logged.
     */
    private void logOutFacebook() {
        try {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two stages: the token, provider and picture are set at once, then an asynchronous
     * Graph "me" request fills in the identity fields and starts LoginTask from its callback.
     */
    private void handleFacebookLogin(LoginResult loginResult) {
        try {
            userInfo=AppUtils.newUserInfo(this);
            userInfo.setExternalAccessToken(loginResult.getAccessToken().getToken());
            userInfo.setExternalType(1);
            userInfo.setProvider("facebook");
            userInfo.setOSDevice(1);
            Profile profile=Profile.getCurrentProfile();
            if(null!=profile){
                // The current profile can still be null right after login, so the picture is set
                // again inside the Graph callback.
                userInfo.setAvatarFaceURL(profile.getProfilePictureUri(200,200).toString());
                userInfo.setPictureProfile(profile.getProfilePictureUri(200,200).toString());
            }
            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(
                                JSONObject object,
                                GraphResponse response) {
                            try {
                                Profile profile=Profile.getCurrentProfile();
                                if(null!=profile){
                                    userInfo.setAvatarFaceURL(profile.getProfilePictureUri(200,200).toString());
                                    userInfo.setPictureProfile(profile.getProfilePictureUri(200,200).toString());
                                }
                                // gender, id and name must be present; if any is missing, the
                                // JSONException below is caught, LoginTask never starts and the
                                // user stays here with no message.
                                String gender = object.getString("gender");
                                String toStringID = object.getString("id");
                                String toStringName = object.getString("name");
                                // Email falls back to the Facebook id when the field is absent, so
                                // FacebookMail is never blank on this path.
                                String toStringEmail=toStringID;
                                try {
                                    toStringEmail = object.getString("email");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                userInfo.setFacebookID(toStringID);
                                userInfo.setFacebookMail(toStringEmail);
                                // The Facebook id doubles as the user name, which
                                // UserDao.isUserLoggedIn needs to be non-blank.
                                userInfo.setUserName(toStringID);
                                userInfo.setFullName(toStringName);
                                // Any value other than "male", ignoring case, maps to 0; for
                                // example "female" gives 0 and "MALE" gives 1.
                                if (gender.equalsIgnoreCase("male")) {
                                    userInfo.setGender(1);
                                } else {
                                    userInfo.setGender(0);
                                }
                                String jsonUser=gson.toJson(userInfo);
                                new LoginTask().execute(jsonUser);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            Bundle parameters = new Bundle();
            // birthday and cover are requested but not read by the callback.
            parameters.putString("fields", "email,gender,id,birthday,name,cover");

            request.setParameters(parameters);
            request.executeAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the result is not a success, so a cancelled or failed Google sign-in shows
     * no message.
     */
    private void handleGoogleSignIn(GoogleSignInResult result) {
        try {
            String googleID = null, googleEmail = null, googleName = null, imageUrl = null, token = null;
            int gender = 0;
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                // With no account the id, token, email and name stay null, and saveUser then
                // leaves those columns unchanged.
                if (acct != null) {
                    googleID = acct.getId();
                    token = acct.getIdToken();
                    googleEmail = acct.getEmail();
                    googleName = acct.getDisplayName();
                }
                // The Plus person is optional; without it the image URL stays null and gender
                // stays 0.
                if (com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
                    Person person = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient);
                    imageUrl = person.getImage().getUrl();
                    gender = person.getGender();
                }
                userInfo=AppUtils.newUserInfo(this);
                userInfo.setExternalAccessToken(token);
                userInfo.setExternalType(1);
                userInfo.setProvider("google");
                userInfo.setOSDevice(1);
                userInfo.setAvatarGoogleURL(imageUrl);
                userInfo.setPictureProfile(imageUrl);

                userInfo.setGoogleID(googleID);
                userInfo.setGoogleMail(googleEmail);
                // Uses the Google id as the user name, in the same way as the Facebook path.
                userInfo.setUserName(googleID);
                userInfo.setFullName(googleName);
                userInfo.setGender(gender);
                String userInfoJson=gson.toJson(userInfo);
                new LoginTask().execute(userInfoJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every result goes to callbackManager so the Facebook button can finish its login;
            // only RC_SIGN_IN is treated as a Google result.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            if (requestCode == RC_SIGN_IN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleGoogleSignIn(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All steps share one try, so an exception in an early step skips the later ones,
        // including wiring the buttons in initViews.
        try {
            initFacebookLogin();
            buildGoogleApiClient();
            logOutFacebook();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initHook() {
        super.initHook();
        // Creates callbackManager, which initFacebookLogin registers with and onActivityResult
        // forwards to; it must exist before those run.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
    }

    void goToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    void goToSelectLanguage() {
        startActivity(new Intent(this, SelectLanguageActivity.class));
        finish();
    }

    @Override
    public String getFacebookAdUnitId() {
        return null;
    }

    @Override
    public String getAdMobUnitId() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    /**
     * The connection callbacks only write to the log; no sign-in state depends on them.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d("onConnectionSuspended", "true");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("onConnectionFailed", "true");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("onConnectionFailed", "false");
    }

    /**
     * Shows a non-cancelable progress dialog while the user JSON is synced with the server, then
     * routes on the UI thread according to the reply.
     */
    class LoginTask extends AsyncTask<String, Object, String> {
        ProgressDialog progressDialog;

        public LoginTask() {
            progressDialog = new ProgressDialog(LoginActivity.this);
        }

        @Override
        protected String doInBackground(String... args) {
            return loginToServer(args);
        }

        /**
         * Runs on the background thread and returns the raw server reply on success, or null or
         * empty on failure.
         */
        protected String loginToServer(String... args) {
            String jsonUser = args[0];
            String result = UserSync.syncUser(jsonUser );

            UserDao userDao = new UserDao(LoginActivity.this);
            // A reply that is not JSON, or lacks UserID or access_token, is caught below and
            // counts as failure, so null is returned and the UI does not mark the user as logged in.
            if (result != null && result.length() > 0){
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String userIDJson=jsonObject.getString("UserID");
                    String accessTokenJson=jsonObject.getString("access_token");
                    userInfo.setUserID(userIDJson);
                    userInfo.setExternalAccessToken(accessTokenJson);
                    // Success depends on the reply alone; saveUser's return value is not checked.
                    userDao.saveUser(userInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = null;
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            handleLoginResponse(result);

        }

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage(getString(R.string.signup_loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Dismisses the dialog first so it also closes on failure; success routes like
         * notNowListener but records KEY_LOGGED_IN as true.
         */
        protected void handleLoginResponse(String result) {
            progressDialog.dismiss();
            if (result != null && result.length() > 0) {
                if (AppPrefs.getInstance().getInt(AppPrefs.KEY_LANGUAGE_SELECTED, 0) == 0) {
                    goToSelectLanguage();
                } else {
                    goToMainActivity();
                }
                AppPrefs.getInstance().put(AppPrefs.KEY_LOGGED_IN, true);
            } else {
                Toast.makeText(LoginActivity.this, getString(R.string.Error) + result, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
