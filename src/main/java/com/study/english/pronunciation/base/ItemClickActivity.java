/*
 * Base for list screens that open one fixed activity when a row is tapped. Subclasses supply the
 * layout and ad unit through getItemLayoutResId and getItemAdMobUnitId, and build their views in
 * initViews. Taps start getTargetActivity with no extras; an exception there is logged rather than
 * crashing the screen.
 */
package com.study.english.pronunciation.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.study.english.pronunciation.main.BaseAdActivity;

public abstract class ItemClickActivity extends BaseAdActivity implements
        AdapterView.OnItemClickListener {

    abstract public void initViews();

    abstract public Class<?> getTargetActivity();

    abstract public String getItemAdMobUnitId();

    abstract public int getItemLayoutResId();

    /**
     * One fixed ad unit string shared by every subclass unless overridden.
     */
    @Override
    public String getFacebookAdUnitId() {
        return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMTE0NDE2MzY1MDgwNA==";
    }

    @Override
    public String getAdMobUnitId() {
        // The AdMob unit id and layout resource come from getItemAdMobUnitId and
        // getItemLayoutResId, so subclasses must return those values from these methods.
        return getItemAdMobUnitId();

    }

    @Override
    public int getLayoutResId() {
        return getItemLayoutResId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Parent and position go unused here; a subclass overriding this can use them to pick data to
     * add to the intent.
     */
    protected void openTargetActivity(AdapterView<?> parent, View view, int position) {
        Intent intent = new Intent(view.getContext(), getTargetActivity());
        startActivity(intent);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            openTargetActivity(parent, view, position);
        } catch (Exception e) {
            Log.w("onItemClick", "Has error", e);
        }
    }
}
