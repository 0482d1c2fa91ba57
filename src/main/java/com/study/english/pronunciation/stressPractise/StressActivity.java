/*
 * Builds the stress-rules screen: a horizontal header strip of nine rule titles sits above a
 * ViewPager with one StressFragment per rule, and a floating action menu opens the two practice
 * activities. onCreate loads every rule from PronunciationDatabase into the shared rules list. The
 * first rule feeds only the info dialog behind the toolbar icon. The later rules become pager
 * pages. Header clicks and pager scrolling keep the strip and the pager in step through the shared
 * viewPager, layoutManager and headerAdapter fields, so setupToolbar must run before setupPager.
 */
package com.study.english.pronunciation.stressPractise;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.BaseAdActivity;
import com.study.english.pronunciation.model.RuleEntry;
import com.study.english.pronunciation.pager.FragmentListPagerAdapter;
import com.study.english.pronunciation.stress.PronunciationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StressActivity extends BaseAdActivity {
    private Toolbar toolbar;
    private RecyclerView headerList;
    private LinearLayoutManager layoutManager;
    private PronunciationListAdapter headerAdapter;
    private FragmentListPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private FloatingActionMenu menu;
    /**
     * Stays null if onCreate fails before loadRules finishes; setupFragments checks for null, but
     * the info dialog reads rules.get(0) without a check.
     */
    private ArrayList<RuleEntry> rules;


    /**
     * Besides the toolbar, this also assigns viewPager and builds the header strip and the action
     * menu, so it must run before setupPager.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.bar);
        setSupportActionBar(toolbar);

        RelativeLayout layout_toolbar = (RelativeLayout) toolbar.findViewById(R.id.layout_toolbar);
        layout_toolbar.setVisibility(View.VISIBLE);

        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.stress_rules));

        ImageView imgMenu = (ImageView) toolbar.findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.VISIBLE);
        imgMenu.setOnClickListener(infoClickListener);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Only the reference is taken here; the adapter and page listener are attached later in
        // setupPager, once the fragments exist.
        viewPager = (ViewPager) findViewById(R.id.viewpager_main);

        // Setup RecyclerView
        headerList = (RecyclerView) findViewById(R.id.recyclerviewHeader);
        // The strip always gets the nine fixed titles from buildHeaderTitles, however many rules
        // the database holds.
        headerAdapter = new PronunciationListAdapter(buildHeaderTitles());
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        headerList.setLayoutManager(layoutManager);
        headerList.setAdapter(headerAdapter);

        menu = (FloatingActionMenu) findViewById(R.id.fabPractise);
        menu.setMenuButtonColorNormalResId(R.color.green);
        menu.setMenuButtonColorPressedResId(R.color.circle6);

        // The flag string passed to createFab only picks the icon; the label passed with it is
        // what fabClickListener later matches on.
        FloatingActionButton fab4 = createFab(getString(R.string.defineNumOfSyllable), "1");
        menu.addMenuButton(fab4);
        fab4 = createFab(getString(R.string.putStressOnWord), "2");
        menu.addMenuButton(fab4);
        menu.setClosedOnTouchOutside(true);

    }

    /**
     * Each title is the R.string.quytac text plus " # " and a number from 1 to 9. onRecyclerClick
     * rebuilds the same strings to find out which entry was tapped, so both places must change
     * together.
     */
    private ArrayList<String> buildHeaderTitles() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.quytac)+" # "+"1");
        titles.add(getString(R.string.quytac)+" # "+"2");
        titles.add(getString(R.string.quytac)+" # "+"3");
        titles.add(getString(R.string.quytac)+" # "+"4");
        titles.add(getString(R.string.quytac)+" # "+"5");
        titles.add(getString(R.string.quytac)+" # "+"6");
        titles.add(getString(R.string.quytac)+" # "+"7");
        titles.add(getString(R.string.quytac)+" # "+"8");
        titles.add(getString(R.string.quytac)+" # "+"9");
        return titles;
    }

    /**
     * The database is queried on the calling thread, which is the UI thread when called from
     * onCreate.
     */
    private void loadRules() {
        PronunciationDatabase db = new PronunciationDatabase(this);
        rules = db.getAllRules();
    }

    /**
     * setupFragments has to build pagerAdapter first, because the adapter is read only after that
     * call returns.
     */
    private void setupPager() {
        setupFragments();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
    }

    /**
     * Finds the tapped header entry by comparing its displayed text with each generated title.
     * Title number n selects page n-1 and scrolls the strip to position n. For example, "# 3"
     * selects page 2 and scrolls to position 3. Text that matches no title changes nothing, and
     * any exception is printed and ignored.
     */
    public void onRecyclerClick(View view) {
        try {
            TextView txtPronunciation = (TextView) view.findViewById(R.id.txtPronunciation);
            String pronunciation = txtPronunciation.getText().toString();
            if (pronunciation.equals(getString(R.string.quytac) + " # "+"1")) {
                viewPager.setCurrentItem(0);
                layoutManager.scrollToPosition(1);
            }
            if (pronunciation.equals(getString(R.string.quytac) + " # "+"2")) {
                viewPager.setCurrentItem(1);
                layoutManager.scrollToPosition(2);
            }
            if (pronunciation.equals(getString(R.string.quytac) + " # "+"3")) {
                viewPager.setCurrentItem(2);
                layoutManager.scrollToPosition(3);
            }
            if (pronunciation.equals(getString(R.string.quytac)+" # "+"4")) {
                viewPager.setCurrentItem(3);
                layoutManager.scrollToPosition(4);
            }
            if (pronunciation.equals(getString(R.string.quytac)+" # "+"5")) {
                viewPager.setCurrentItem(4);
                layoutManager.scrollToPosition(5);
            }
            if (pronunciation.equals(getString(R.string.quytac)+" # "+"6")) {
                viewPager.setCurrentItem(5);
                layoutManager.scrollToPosition(6);
            }
            if (pronunciation.equals(getString(R.string.quytac)+" # "+"7")) {
                viewPager.setCurrentItem(6);
                layoutManager.scrollToPosition(7);
            }
            if (pronunciation.equals(getString(R.string.quytac)+" # "+"8")) {
                viewPager.setCurrentItem(7);
                layoutManager.scrollToPosition(8);
            }
            if (pronunciation.equals(getString(R.string.quytac)+" # "+"9")) {
                viewPager.setCurrentItem(8);
                layoutManager.scrollToPosition(9);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onPageScrolled fires on every scroll frame, so the highlighted header entry follows the
     * left-hand page as the user drags. onPageSelected and onPageScrollStateChanged do nothing.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int pos = position;
            try {
                headerAdapter.setSelectedPosition(pos);
                headerAdapter.notifyDataSetChanged();
                headerList.scrollToPosition(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Page k shows rules.get(k+1), because index 0 is kept for the info dialog. For example, ten
     * rules give nine pages. With null or single-entry rules the pager gets an empty list.
     */
    public void setupFragments() {
        List<Fragment> fragments = new ArrayList<>();
        if (rules != null) {
            // The loop starts at 1 so that the general description in entry 0 gets no page of its
            // own.
            for (int i = 1; i < rules.size(); i++) {
                RuleEntry r = rules.get(i);
                fragments.add(StressFragment.newInstance(r.getId() , r.getTitle(), r.getDescription()));
            }
        }

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the rules must be loaded before the pager is built, and setupToolbar
        // sets viewPager before setupPager uses it. Any exception skips the remaining steps and
        // leaves the screen partly set up.
        try {
            loadRules();
            setupToolbar();
            setupPager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the toolbar Up arrow, the back handling and custom transition run first. super is
        // still called for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.anim.popenter, R.anim.popexit);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resolves the tapped button's label and starts the matching practice activity. If no label
     * can be read, it stays empty and matches neither string, so nothing starts.
     */
    View.OnClickListener fabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                menu.close(true);
                String label = "";
                try {
                    label = ((com.github.clans.fab.Label) view).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // createFab stores the label text as the tag. When the tag lookup succeeds, it
                // overwrites whatever the earlier attempt produced and decides which activity
                // opens.
                try {
                    label = view.getTag().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label is compared against the same string resources used in createFab, so
                // renaming a resource keeps the two sides in sync.
                if (label.equals(getString(R.string.defineNumOfSyllable))) {
                    Intent intent = new Intent(StressActivity.this, DefineNumOfSyllables.class);
                    startActivity(intent);
                }
                else if (label.equals(getString(R.string.putStressOnWord))){
                    Intent intent = new Intent(StressActivity.this, PutStressOnWord.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a mini button. Flag "1" or "2" picks the icon, which is resized through
     * AppUtils.getResizedBitmap with 25. Any other flag leaves the button without an image.
     */
    private FloatingActionButton createFab(String name, String flag) {
        FloatingActionButton fab = new FloatingActionButton(StressActivity.this);
        fab.setLabelText(name);
        fab.setColorNormalResId(R.color.circle6);
        fab.setColorPressedResId(R.color.colorPrimaryLight);
        if (flag.equals("1"))
            fab.setImageBitmap(AppUtils.getResizedBitmap(StressActivity.this, R.drawable.definequantity, 25));
        if (flag.equals("2"))
            fab.setImageBitmap(AppUtils.getResizedBitmap(StressActivity.this, R.drawable.putstress, 25));
        fab.setButtonSize(FloatingActionButton.SIZE_MINI);
        fab.setOnClickListener(fabClickListener);
        // The tag repeats the label so that fabClickListener can recover it from the clicked view.
        fab.setTag(name);
        return fab;
    }


    /**
     * Holds the most recently shown info dialog so that the close icon's listener, created before
     * the dialog exists, can dismiss it later.
     */
    AlertDialog dialog;
    View.OnClickListener infoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(StressActivity.this);
            View dialogContent = getLayoutInflater().inflate(R.layout.dialog_show_infor, null);
            // The minimum size follows the current window. For example, a 1080 by 1920 decor view
            // gives 864 by 1344.
            int dialogWidth = (int) (getWindow().getDecorView().getWidth() * 0.8);
            int dialogHeight = (int) (getWindow().getDecorView().getHeight() * 0.7);
            dialogContent.setMinimumWidth(dialogWidth);
            dialogContent.setMinimumHeight(dialogHeight);
            TextView txtDialogTongQuat = (TextView) dialogContent.findViewById(R.id.txtDialogTongQuat);
            // From API 24 on, the two-argument fromHtml overload with legacy mode is used. Older
            // versions fall back to the single-argument form. Both render the first rule's
            // description followed by a line break and "* Symbol:".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtDialogTongQuat.setText(Html.fromHtml(
                        rules.get(0).getDescription() + "<br/>" + "* Symbol:",
                        Html.FROM_HTML_MODE_LEGACY));

            } else {
                txtDialogTongQuat.setText(Html.fromHtml(
                        rules.get(0).getDescription() + "<br/>" + "* Symbol:"));
            }

            ImageView closeDialog = (ImageView) dialogContent.findViewById(R.id.imgcloseDialog);
            // The listener reads the dialog field only when clicked, by which point create() below
            // has assigned it.
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            builder.setView(dialogContent);
            dialog = builder.create();
            dialog.show();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_stress;
    }

    @Override
    public String getFacebookAdUnitId() {
        return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMDM1NDI2MDM5NjQ2MQ==";
    }

    @Override
    public String getAdMobUnitId() {
        return AppPrefs.ADMOB_UNIT_ID;
    }

}
