package com.study.english.pronunciation.select_lenguage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.BaseAdActivity;
import com.study.english.pronunciation.main.MainActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The learner chooses the language the meanings are shown in: one of the first eleven languages
 * of the database's language table (its row id is the region, which has a meaning column), or
 * "Other" for English. The choice is stored, then the main screen opens, or the screen just closes
 * when its caller waits for it or sent isShowMainForm=false.
 */
public class SelectLanguageActivity extends BaseAdActivity {
    private final ArrayList<String> languages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PronunciationDatabase database = new PronunciationDatabase(this);
        for (int region = 1; region <= 11; region++) {
            languages.add(new Locale(database.getLabelText(region)).getDisplayLanguage(Locale.ENGLISH));
        }
        languages.add(getString(R.string.other_language));
        ListView languageList = (ListView) findViewById(R.id.lvLanguage);
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languages));
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectLanguage(position);
            }
        });
    }

    private void selectLanguage(int position) {
        boolean isOther = position == languages.size() - 1;
        AppPrefs.getInstance().put(AppPrefs.LANGUAGE_CHANGED_KEY,
                !languages.get(position).equals(AppPrefs.getInstance().getString(AppPrefs.LANGUAGE_KEY)));
        AppPrefs.getInstance().put(AppPrefs.LANGUAGE_KEY, isOther ? "Other" : languages.get(position));
        AppPrefs.getInstance().put(AppPrefs.REGION_KEY, isOther ? 0 : position + 1);
        AppPrefs.getInstance().put(AppPrefs.KEY_LANGUAGE_SELECTED, 1);
        if (getCallingActivity() == null && getIntent().getBooleanExtra("isShowMainForm", true)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_language;
    }

    @Override
    public boolean shouldShowAds() {
        return false;
    }
}
