/*
 * Shows a list of other apps, first from rows cached in PronunciationDatabase and then refreshed
 * from a JSON feed fetched on a background thread. onCreate fills the list from the database and,
 * when the network is available, calls loadMoreApps. That method downloads through downloadJson
 * and readStream, parses the text with Gson into a MoreAppParser, and replaces the "MA" table with
 * every entry whose package differs from this app's. It then rebuilds the adapter on the UI thread
 * from filterOtherApps. The moreApps and adapter fields are shared between the worker thread and
 * that UI callback, which is posted only after the parse assigns moreApps.
 */
package com.study.english.pronunciation.show_more_app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.BaseAdActivity;
import com.study.english.pronunciation.p.MoreAppEntity;
import com.study.english.pronunciation.p.MoreAppParser;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class AppEnglishActivity extends BaseAdActivity {

    Toolbar toolbar;

    ListView listView;
    AppListAdapter adapter;
    ProgressBar progressBar;
    PronunciationDatabase dataManager;
    MoreAppParser moreApps;



    /**
     * Downloads the more-apps JSON from the server; returns it trimmed, or null on failure.
     */
    private static String downloadJson() {
        HttpURLConnection urlConnection = null;
        String result = null;
        try {
            String serverURL = AppUtils.getMoreAppsUrl();
            URL url = new URL(serverURL);
            urlConnection = (HttpURLConnection) url.openConnection();
            InputStream in = new BufferedInputStream(
                    urlConnection.getInputStream());
            // readStream returns an empty string rather than null when reading fails, so result
            // stays null only when opening the connection or its stream throws.
            result = readStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Trimming means a whitespace-only body becomes empty, which the length check in
        // loadMoreApps then rejects.
        if (result != null) {
            result = result.trim();
        }
        return result;
    }

    /**
     * Concatenates lines with no separator, so line breaks are dropped; JSON does not need them
     * between tokens. On a read error it returns whatever was read so far, possibly "".
     */
    private static String readStream(InputStream is) {
        String data = "";
        BufferedReader bis = null;
        try {
            bis = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = bis.readLine()) != null) {
                data += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped input stream.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Keeps the parsed entries in their original order, dropping any whose package equals this
     * application's. For example, with three entries of which one carries this app's package, two
     * are returned.
     */
    private ArrayList<Object> filterOtherApps(MoreAppParser moreParser) {
        // Filter app
        ArrayList<Object> listOtherApp = new ArrayList<Object>();
        for (int i = 0; i < moreParser.getListApp().size(); i++) {
            MoreAppEntity app = moreParser.getListApp().get(i);
            if (!getApplicationContext().getPackageName().equals(
                    app.getPkage())) {
                listOtherApp.add(app);
            }
        }
        return listOtherApp;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = (ListView) findViewById(R.id.lvappEnglish);
        progressBar = (ProgressBar) findViewById(R.id.prBar);
        toolbar = (Toolbar)findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.more_app));
        dataManager = new PronunciationDatabase(this);
        adapter = new AppListAdapter(this);
        progressBar.setVisibility(View.VISIBLE);

        listView.setVisibility(View.GONE);
        // Cached rows are shown first, so the list has content before the download finishes, or
        // without one at all.
        ArrayList listEntity = dataManager.getMoreApps();
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        adapter = new AppListAdapter(AppEnglishActivity.this);
        adapter.setItems(listEntity);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The progress bar stays visible until the UI callback in loadMoreApps hides it. Without a
        // network it is hidden at once and only the cached list remains.
        if (AppUtils.isNetworkAvailable()) {
            loadMoreApps(AppEnglishActivity.this);
        } else {
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                // Called after onBackPressed so the pop animations apply to the activity's exit
                // transition.
                overridePendingTransition(R.anim.popenter, R.anim.popexit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getFacebookAdUnitId() {
        return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMDM1NDI2MDM5NjQ2MQ==";
    }

    @Override
    public String getAdMobUnitId() {
        return AppPrefs.ADMOB_MORE_APPS_ID;
    }

    /**
     * The context must be a FragmentActivity, because the UI callback casts it to one in order to
     * reach runOnUiThread.
     */
    public void loadMoreApps(final Context context) {
        if (context != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Parse json

                        String data = downloadJson();
                        // A null or empty body skips both the table refresh and the UI update,
                        // leaving the cached list as it is.
                        if (data != null && data.length() > 0) {

                            Gson jsonParser = new Gson();
                            moreApps = jsonParser.fromJson(data,
                                    MoreAppParser.class);
                            if (moreApps != null) {
                                // Delete old data
                                dataManager.deleteRows("MA");
                                // The stored rows follow the same rule as filterOtherApps, so the
                                // next cached load also excludes this app.
                                for (int i = 0; i < moreApps.getListApp().size(); i++) {
                                    MoreAppEntity moreApp = moreApps
                                            .getListApp().get(i);
                                    if (!context.getPackageName().equals(
                                            moreApp.getPkage())) {
                                        dataManager.insertMoreApp(moreApp);
                                    }
                                }
                            }
                            ((FragmentActivity) context).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Runs on the UI thread, because views may only be touched
                                    // there. It replaces the adapter with one built from the
                                    // freshly parsed list rather than rereading the database.
                                    listView.setVisibility(View.VISIBLE);

                                    progressBar.setVisibility(View.GONE);

                                    if (moreApps != null) {
                                        adapter = new AppListAdapter(
                                               AppEnglishActivity.this);
                                        // exclude this app from the list
                                        adapter.setItems(filterOtherApps(moreApps));

                                        listView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            });
                        }
                    } catch (JsonSyntaxException e) {

                        // Only malformed JSON is handled here; it leaves the cached list
                        // untouched.
                        e.printStackTrace();
                    } finally {
                        ((FragmentActivity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
                }

            }).start();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_english;
    }
}
