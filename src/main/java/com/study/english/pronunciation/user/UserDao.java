/*
 * Reads and writes the signed-in user's record in a local SQLite table named "user", using
 * openDatabase, database and close from BaseDao. Each method opens the database, runs one query or
 * update, and closes it in finally, so calls never share an open connection. Updates have no where
 * clause and nothing here inserts rows, so a row must already exist for any update to report true.
 * A SQLException is logged, and the method then returns its default: false, an empty string or a
 * fresh UserInfo.
 */
package com.study.english.pronunciation.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database2.BaseDao;
import com.study.english.pronunciation.p.UserInfo;

public class UserDao extends BaseDao {
    /**
     * Kept from the constructor; getUser uses the Context passed to it instead.
     */
    Context context;

    public UserDao(Context context) {
        this.context = context;

    }

    /**
     * Returns "" when the table is empty or the query fails; saveUser writes the token of either
     * provider into this column, not only Facebook's.
     */
    public String getFacebookAccessToken() {
        String accessToken = "";
        try {
            openDatabase();
            String query = "Select FacebookAcesToken from user limit 1";
            Cursor cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                accessToken = cursor.getString(0);
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return accessToken;
    }

    /**
     * Blanks UserID and UserName instead of deleting the row, so isUserLoggedIn turns false while
     * the other columns keep their values.
     */
    public boolean clearUser() {

        boolean result = false;
        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("UserID", "");
            values.put("UserName", "");
            long rowReturn = database.update(
                    "user", values, null, null);
            if (rowReturn > 0) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return result;
    }

    /**
     * LIMIT 1 means at most one row is checked; both values must be non-blank after trimming, so
     * UserID "42" with UserName " " counts as logged out.
     */
    public boolean isUserLoggedIn() {
        boolean result = false;
        try {
            openDatabase();
            String query = "SELECT UserID,UserName FROM user LIMIT 1";

            Cursor cursor = database.rawQuery(query, null);
            String userId = "", userName = "";
            while (cursor.moveToNext()) {
                userId = cursor.getString(0);
                userName = cursor.getString(1);
                if (userId != null && userId.trim().length() > 0
                        && userName != null && userName.trim().length() > 0) {
                    result = true;
                    break;
                }
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return result;
    }

    public boolean updateFacebookAccessToken(String accessTokenStr) {
        boolean result = false;
        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("FacebookAcesToken",
                    accessTokenStr);

            long rowReturn = database.update(
                    "user", values, null, null);
            if (rowReturn > 0) {
                result = true;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return result;
    }

    /**
     * Starts from the defaults given by AppUtils.newUserInfo and returns them unchanged when there
     * are no rows; with no LIMIT, each row overwrites the last.
     */
    public UserInfo getUser(Context context) {
        UserInfo userInfo = AppUtils.newUserInfo(context);
        try {
            openDatabase();

            String query = "SELECT UserID, UserName, FacebookID, FacebookMail, FacebookPhone, GoogleID, GoogleMail, Gender, ISBUY, ExternalType, OSDevice, PictureProfile,FacebookAcesToken,FullName, ModifiedDate FROM user";
            Cursor cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                userInfo.setUserID(cursor.getString(cursor
                        .getColumnIndex("UserID")));
                // Positional reads follow the order of the SELECT list, so reordering that query
                // shifts every index.
                userInfo.setUserName(cursor.getString(1));
                userInfo.setFacebookID(cursor.getString(2));
                userInfo.setFacebookMail(cursor.getString(3));
                userInfo.setFacebookPhone(cursor.getString(4));
                userInfo.setGoogleID(cursor.getString(5));
                userInfo.setGoogleMail(cursor.getString(6));
                userInfo.setGender(cursor.getInt(7));
                // Any non-zero ISBUY means bought; updateIsBuy and saveUser store the boolean as 1
                // or 0.
                if (cursor.getInt(cursor
                        .getColumnIndex("ISBUY")) == 0) {
                    userInfo.setISBUY(false);
                } else {
                    userInfo.setISBUY(true);
                }
                userInfo.setExternalType(cursor.getInt(9));
                userInfo.setOSDevice(cursor.getInt(10));
                // Also writes the picture URL to AppPrefs as the avatar, a side effect of every
                // read.
                AppPrefs.getInstance().put(AppPrefs.KEY_AVATAR_URL, cursor.getString(11));
                // A null or blank FacebookMail marks a Google user, so the picture becomes the
                // Google avatar; otherwise it becomes the Facebook avatar.
                if (userInfo.getFacebookMail() != null &&
                        userInfo.getFacebookMail().trim().length() == 0 ||
                        userInfo.getFacebookMail() == null) {
                    userInfo.setAvatarGoogleURL(cursor.getString(11));
                } else {
                    userInfo.setAvatarFaceURL(cursor.getString(11));
                }
                userInfo.setPictureProfile(cursor.getString(11));
                userInfo.setExternalAccessToken(cursor.getString(12));
                userInfo.setFullName(cursor.getString(13));
                userInfo.setModifiedDate(cursor.getString(14));
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return userInfo;
    }

    /**
     * Writes only the fields that are set, so stored values survive a partial save: null strings
     * and ints equal to -1 are left out.
     */
    public boolean saveUser(UserInfo bean) {
        boolean result = false;
        try {
            openDatabase();
            ContentValues values = new ContentValues();
            if(null!=bean.getUserID()){
                values.put("UserID", bean.getUserID());
            }
            if(null!=bean.getUserName()){
                values.put("UserName", bean.getUserName());
            }
            if(null!=bean.getFullName()){
                values.put("FullName", bean.getFullName());
            }
            if(null!=bean.getFacebookID()){
                values.put("FacebookID", bean.getFacebookID());
            }
            if(null!=bean.getFacebookMail()){
                values.put("FacebookMail", bean.getFacebookMail());
            }
            if(null!=bean.getFacebookPhone()){
                values.put("FacebookPhone", bean.getFacebookPhone());
            }
            if(null!=bean.getGoogleID()){
                values.put("GoogleID", bean.getGoogleID());
            }
            if(null!=bean.getGoogleMail()){
                values.put("GoogleMail", bean.getGoogleMail());
            }
            if(-1!=bean.getGender()){
                values.put("Gender", bean.getGender());
            }
            if(-1!=bean.getExternalType()){
                values.put("ExternalType", bean.getExternalType());
            }
            if(-1!=bean.getOSDevice()){
                values.put("OSDevice", bean.getOSDevice());
            }
            if(null!=bean.getPictureProfile()){
                values.put("PictureProfile", bean.getPictureProfile());
            }
            if(null!=bean.getExternalAccessToken()){
                // The external token, whether from Facebook, Google or the server's access_token,
                // goes to the FacebookAcesToken column.
                values.put("FacebookAcesToken", bean.getExternalAccessToken());
            }
            if(null!=bean.getModifiedDate()){
                values.put("ModifiedDate", bean.getModifiedDate());
            }
            // ISBUY is always written, so every save overwrites the stored purchase flag with the
            // bean's value.
            values.put("ISBUY", bean.ISBUY());
            long rowInserted = database.update(
                    "user", values, null, null);
            if (rowInserted > 0) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return result;
    }

    /**
     * Sets the purchase flag on every row and returns true only when at least one row was updated.
     */
    public boolean updateIsBuy(boolean bool) {
        boolean result = false;
        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("ISBUY", bool);
            long rowReturn = database.update(
                    "user", values, null, null);
            if (rowReturn > 0) {
                result = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return result;
    }

}
