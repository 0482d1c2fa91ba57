/*
 * Fragment that fills the side navigation drawer with a header showing the signed-in user or a
 * login row, a menu list, a remove-ads button, and a footer that appears only when a navigation
 * bar is detected. The host activity must call setUp after this view exists, passing the
 * DrawerLayout, toolbar and an ItemSelectListener. The click handlers and onItemClick use the
 * drawerLayout and drawerView assigned there. A "user_learned_drawer" string in the "testpref"
 * preferences is read in onCreate and written on the first drawer open, and it decides whether
 * setUp opens the drawer. Menu position 0 is passed back to the listener, and the other positions
 * start activities or app actions.
 */
package com.study.english.pronunciation.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.content.LessonItem;
import com.study.english.pronunciation.image.ImageLoader;
import com.study.english.pronunciation.p.UserInfo;
import com.study.english.pronunciation.remove_ads.RemoveAdsActivity;
import com.study.english.pronunciation.select_lenguage.SelectLanguageActivity;
import com.study.english.pronunciation.show_more_app.AppEnglishActivity;
import com.study.english.pronunciation.stressPractise.StressActivity;
import com.study.english.pronunciation.user.LoginActivity;
import com.study.english.pronunciation.user.UserDao;

import java.lang.reflect.InvocationTargetException;

public class NavigationDrawerFragment extends Fragment implements AdapterView.OnItemClickListener{
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    public ListView drawerList;
    public LeftMenuAdapter menuAdapter;
    private View drawerView;
    /**
     * Copy of the stored preference, which is kept as a string; it is set to true in memory and on
     * disk the first time the drawer opens.
     */
    private boolean userLearnedDrawer;
    /**
     * True only when onCreate got a saved bundle, so a recreated fragment never opens the drawer
     * by itself.
     */
    private boolean savedStateRestored = false;
    ItemSelectListener itemSelectListener;
    Button removeAdsButton;

    /**
     * apply() writes to disk in the background, but the new value is visible at once to
     * getPrefString through the same SharedPreferences instance.
     */
    public static void setPrefString(Context ctx, final String key, final String value) {
        final SharedPreferences prefs = ctx.getSharedPreferences("testpref", ctx.MODE_PRIVATE);
        final SharedPreferences.Editor spe = prefs.edit();
        spe.putString(key, value);
        spe.apply();
    }

    /**
     * Returns dv when the key has never been written.
     */
    public static String getPrefString(final Context ctx, final String key, String dv) {
        final SharedPreferences prefs = ctx.getSharedPreferences("testpref", ctx.MODE_PRIVATE);
        return prefs.getString(key, dv);
    }

    /**
     * Size of the area the app can use on the default display, which can be smaller than the
     * physical screen. API 14+ uses getSize, and older versions use the deprecated
     * getWidth/getHeight.
     */
    public static Point getScreenSize(Context context) {
        final Display disp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            size = new Point();
            disp.getSize(size);
        } else {
            size = new Point(disp.getWidth(), disp.getHeight());
        }

        return size;
    }

    /**
     * Full physical size of the display. API 17+ uses getRealSize, and API 14–16 calls
     * getRawWidth/getRawHeight by reflection. If reflection fails, or the API is below 14, the
     * point stays (0,0) or is only partly filled.
     */
    public static Point getRealScreenSize(Context context) {
        final Display disp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            disp.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= 14) {
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth")
                        .invoke(disp);
                size.y = (Integer) Display.class.getMethod("getRawHeight")
                        .invoke(disp);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            } catch (NoSuchMethodException ignored) {
            }

        }
        return size;
    }

    // Difference between the real screen size and the usable area, i.e. the navigation bar.
    public static Point getNavigationBarSize(Context context) {
        // The two sizes are compared axis by axis, and the first axis where the real size is
        // larger gives the bar's thickness.
        Point appUsableSize = getScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);

        // A bar on the side in landscape, with usable 1920x1080 and real 2040x1080, gives
        // (120,1080).
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // A bottom bar in portrait, with usable 1080x1920 and real 1080x2040, gives (1080,120).
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // No difference, or a real size that could not be read, yields (0,0), which onCreateView
        // reads as having no navigation bar.
        return new Point();
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // Boolean.valueOf gives true only for the string "true" in any case, so the default
        // "false" means the drawer has not been opened yet.
        userLearnedDrawer = Boolean.valueOf(getPrefString(getActivity(), "user_learned_drawer", "false"));
        if(bundle != null){
            savedStateRestored = true;
        }
    }

    View footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedState){
        // Inflated against the parent for its layout params, but not attached, because the
        // framework attaches the returned view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_navigation_drawer, viewGroup, false);

        // Below KitKat the title frame's existing LayoutParams get a height of 0; this takes
        // effect when the view is first laid out.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            FrameLayout frmTitle = (FrameLayout) view.findViewById(R.id.frmTitle);
            android.view.ViewGroup.LayoutParams params = frmTitle.getLayoutParams();
            params.height = 0;
        }

        // On Lollipop+ the window draws behind the navigation bar. The footer further down is
        // shown in black only when such a bar is measured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // The header switches on the stored login flag. When logged in it shows the avatar, name,
        // email and logout icon from the stored UserInfo; otherwise it shows the login row and a
        // placeholder image.
        boolean isLoggedIn = AppPrefs.getInstance().getBoolean(AppPrefs.IS_LOGGED_IN, false);
        ImageView imgAva = (ImageView) view.findViewById(R.id.imgAva);
        TextView txtNameUser = (TextView) view.findViewById(R.id.txtNameUser);
        TextView txtEmail = (TextView) view.findViewById(R.id.txtEmail);
        ImageView imgLogOut = (ImageView) view.findViewById(R.id.imgLogOut);
        LinearLayout lnLogin = (LinearLayout) view.findViewById(R.id.lnLogin);
        if (isLoggedIn) {
            imgAva.setVisibility(View.VISIBLE);
            imgLogOut.setVisibility(View.VISIBLE);
            lnLogin.setVisibility(View.GONE);
            txtNameUser.setVisibility(View.VISIBLE);
            UserDao userDao = new UserDao(getContext());
            UserInfo userInfo = userDao.getUser(getContext());

            txtNameUser.setText(userInfo.getFullName());
            // The Facebook email takes precedence, and the Google email is shown only when the
            // Facebook one is null.
            if (userInfo.getFacebookMail() != null) {
                txtEmail.setText(userInfo.getFacebookMail());
            } else {
                txtEmail.setText(userInfo.getGoogleMail());
            }
            ImageLoader imageLoader = new ImageLoader(getActivity());
            imageLoader.loadImage(userInfo.getPictureProfile(), imgAva);
        } else {
            lnLogin.setVisibility(View.VISIBLE);
            imgLogOut.setVisibility(View.GONE);
            imgAva.setImageResource(R.drawable.login);
            txtNameUser.setVisibility(View.GONE);
        }

        // Both listeners are attached in either state; whichever view is GONE simply cannot be
        // clicked.
        imgLogOut.setOnClickListener(logoutClickListener);

        lnLogin.setOnClickListener(loginClickListener);

        drawerList = (ListView) view.findViewById(R.id.lv);
        menuAdapter = new LeftMenuAdapter(getActivity());
        drawerList.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();
        drawerList.setOnItemClickListener(this);

        removeAdsButton = (Button) view.findViewById(R.id.btnRemoveAds);
        removeAdsButton.setOnClickListener(removeAdsClickListener);

        footerView = view.findViewById(R.id.vFooter);

        // A (0,0) result means no navigation bar was detected, so the footer is hidden; any
        // non-zero size shows it in black.
        Point point = getNavigationBarSize(getActivity());
        if (footerView != null && point != null) {
            if (point.x == 0 && point.y == 0) {
                footerView.setVisibility(View.GONE);
            } else {
                footerView.setBackgroundColor(getResources().getColor(R.color.black));
                footerView.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * The login row calls logout, which clears any stored user and opens LoginActivity while
     * leaving the host activity running.
     */
    View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logout(getContext());
        }
    };

    /**
     * Needs setUp to have run first, since drawerLayout is assigned only there.
     */
    View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLogoutDialog();
            drawerLayout.closeDrawers();
        }
    };

    /**
     * Opens the language picker with isShowMainForm set to false and closes only this drawer.
     */
    View.OnClickListener languageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), SelectLanguageActivity.class);
            intent.putExtra("isShowMainForm",false);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            drawerLayout.closeDrawer(drawerView);
        }
    };

    View.OnClickListener removeAdsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), RemoveAdsActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            drawerLayout.closeDrawers();
        }
    };

    int lastPosition = -1;

    /**
     * fragmentId is looked up in the activity's own view tree, so the activity's content must
     * already be set. This method also supplies the listener that onItemClick uses for position 0.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar, ItemSelectListener itemSelectListener){
        drawerView = getActivity().findViewById(fragmentId);
        this.itemSelectListener = itemSelectListener;
        this.drawerLayout = drawerLayout;
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close){

            @Override
            public void onDrawerClosed(View drawerView){
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView){
                super.onDrawerOpened(drawerView);
                {

                    // Persisted only on the first open, so every later fresh start keeps the
                    // drawer closed.
                    if (!userLearnedDrawer) {
                        userLearnedDrawer = true;
                        setPrefString(getActivity(), "user_learned_drawer", userLearnedDrawer + "");
                    }
                }
            }
        };
        // Opens the drawer only on a fresh start for a user who has never opened it; otherwise
        // the drawer is closed.
        if(!userLearnedDrawer && !savedStateRestored){
            this.drawerLayout.openDrawer(drawerView);
        } else {
            this.drawerLayout.closeDrawer(drawerView);
        }
        // setDrawerListener replaces any earlier listener, so the toggle is the only one receiving
        // drawer events.
        this.drawerLayout.setDrawerListener(drawerToggle);
        // syncState is posted to the layout's message queue, so it runs after the open/close call
        // above is processed and the toggle icon matches the drawer's state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    AlertDialog logoutDialog;

    /**
     * Closes the drawer before dispatching. Position 0 casts its adapter item to LessonItem for
     * the listener. Positions 1–6 start stress practice, more apps, rate, share, feedback and
     * settings, and any other position does nothing. Any exception is logged and a generic error
     * message is shown instead.
     */
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, final View view, int position, long id) {
        try{
            drawerLayout.closeDrawer(drawerView);
            if (position == 0) {
                LessonItem item = (LessonItem) menuAdapter.getItem(position);
                itemSelectListener.onContentSelected(item);
            } else {
                switch (position) {
                    case 1:
                        openStressActivity(getActivity());
                        break;
                    case 2:
                        openAppEnglish();
                        break;
                    case 3:
                        AppUtils.rateApp(getActivity());
                        break;
                    case 4:
                        AppUtils.shareApp(getActivity());
                        break;
                    case 5:
                        AppUtils.sendFeedback(getActivity());
                        break;
                    case 6:
                        openSettings(getActivity());
                        break;
                    default:
                        break;
                }
            }
        }catch (Exception ex){
            Log.w("Error========",ex);
            AppUtils.showMessage(view.getContext(), view.getResources().getString(R.string.ShowError));
        }
    }

    /**
     * Starts through the given context without a transition animation, unlike openAppEnglish.
     */
    private void openStressActivity(Context context) {
        Intent intent = new Intent(context, StressActivity.class);
        context.startActivity(intent);
    }

    public interface ItemSelectListener{
        public void onContentSelected(LessonItem lesson);
    }

    public void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivitiy.class);
        context.startActivity(intent);
    }

    /**
     * A failure while clearing the user is only printed, and the login screen opens regardless.
     */
    public void logout(Context context) {
        try {
            UserDao userDao = new UserDao(context);
            userDao.clearUser();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    private void openAppEnglish() {
        Intent intent = new Intent(getActivity(), AppEnglishActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Reuses dialog_download_layout and relabels its message, OK and cancel views.
     * setCancelable(false) blocks back and outside taps, so only the two buttons dismiss it.
     */
    private void showLogoutDialog(){
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(false);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_download_layout, null);

            TextView message = (TextView) dialogView.findViewById(R.id.message);
            message.setText(getString(R.string.doyouwanttologout));

            TextView ok = (TextView) dialogView.findViewById(R.id.txtOK);
            ok.setText(getString(R.string.OK));

            TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(getString(R.string.cancelbuy));

            builder.setView(dialogView);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        logoutAndFinish(getContext());
                        // logoutDialog is assigned before show(), so it is set by the time either
                        // button can be tapped.
                        logoutDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.cancel();
                }
            });

            logoutDialog = builder.create();
            logoutDialog.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Does the same as logout, then finishes the host activity so that going back from the login
     * screen does not return to it.
     */
    public void logoutAndFinish(Context context) {
        try {
            UserDao userDao = new UserDao(context);
            userDao.clearUser();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        getActivity().finish();
    }
}
