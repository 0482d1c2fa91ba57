/*
 * Posts a user as UTF-8 JSON to the user/sync path under AppUtils.getBasePath() and returns the
 * raw reply body. The UserInfo overload sets the purchase flag, serialises the object with Gson
 * and hands the text to the string version, which does all the networking. Any failure comes back
 * as null rather than as an exception.
 */
package com.study.english.pronunciation.user;

import com.google.gson.Gson;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.p.UserInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the user to the app's server. The server answers with the user's id and access token as
 * JSON ({"UserID":...,"access_token":...}); a failure gives null.
 */
public class UserSync {

    public static String syncUser(String userJson) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppUtils.getBasePath() + "user/sync").openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setDoOutput(true);
            // The body is written and its stream closed before getResponseCode is asked, because
            // after the response is read the output stream can no longer be opened.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(userJson.getBytes("UTF-8"));
            }
            // Any status but 200, including other 2xx codes, gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder reply = new StringBuilder();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                // readLine drops line breaks, so a reply spread over several lines comes back
                // joined into one string.
                while ((line = in.readLine()) != null) {
                    reply.append(line);
                }
            }
            return reply.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String syncUser(UserInfo user, boolean isBuy) {
        // This changes the caller's object, and the flag stays set on user after the call.
        user.setISBUY(isBuy);
        return syncUser(new Gson().toJson(user));
    }
}
