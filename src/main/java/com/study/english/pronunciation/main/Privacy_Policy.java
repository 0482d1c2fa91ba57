/*
 * Shows the privacy policy from a bundled HTML asset in a JavaScript-enabled WebView, with a
 * toolbar and two text actions. The launching intent must carry extras, since initViews reads the
 * int "Type Permission" from getExtras(). The permission text just performs a back press. The exit
 * text brings MainActivity forward with FLAG_ACTIVITY_CLEAR_TOP, adding an "EXIT" extra only when
 * that type is 0. No ad unit ids are supplied, and the layout comes from getLayoutResId.
 */
package com.study.english.pronunciation.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.study.english.pronunciation.R;

public class Privacy_Policy extends BaseAdActivity {

    WebView webView;
    Toolbar toolbar;
    TextView exitText;
    TextView permissionText;
    int permissionType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
    public void initViews(){
        toolbar = (Toolbar) findViewById(R.id.bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.privacy_policy));

        // getInt returns 0 when the key is missing from non-null extras, which selects the EXIT
        // branch.
        permissionType = getIntent().getExtras().getInt("Type Permission");

        exitText = (TextView) findViewById(R.id.txtExit);
        permissionText = (TextView) findViewById(R.id.txtPermission);

        exitText.setOnClickListener(exitClickListener);
        permissionText.setOnClickListener(backClickListener);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                onBackPressed();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // CLEAR_TOP removes the activities above an existing MainActivity in the task.
                // Only type 0 adds EXIT, so MainActivity receives it only in that case.
                if(permissionType == 0) {
                    Intent startMain = new Intent(getApplicationContext(), MainActivity.class);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startMain.putExtra("EXIT", true);
                    startActivity(startMain);
                }else{
                    Intent startMain = new Intent(getApplicationContext(), MainActivity.class);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMain);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };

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
        return R.layout.activity_privacy__policy;
    }
}
