package com.study.english.pronunciation.download;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.Helpers;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppUtils;

/**
 * The download screen of the expansion files (the word audio). It checks whether they are there;
 * a missing one has to come from the store, whose licence server the download needs, and that
 * server is not reachable here, so the screen says that the download failed.
 */
public class SampleDownloaderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_downloader);
        TextView statusText = (TextView) findViewById(R.id.txtStatus);
        statusText.setText(expansionFilesDelivered() ? R.string.download_complete : R.string.download_failed);
    }

    boolean expansionFilesDelivered() {
        for (AppUtils.ExpansionFile xf : AppUtils.expansionFiles) {
            String fileName = Helpers.getExpansionAPKFileName(this, xf.fileType, xf.fileVersion);
            if (!Helpers.doesFileExist(this, fileName, xf.fileSize, false)) {
                return false;
            }
        }
        return true;
    }
}
