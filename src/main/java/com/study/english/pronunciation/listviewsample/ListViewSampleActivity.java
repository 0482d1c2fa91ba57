/*
 * Shows a draggable list of words for a numeric id, loaded from PronunciationDatabase, with that
 * id's phonetic text above it. onCreate restores the last id from AppPrefs, wires the OK button
 * and drag listener, fills pairs from getTempWords and calls setupDragList. Pressing OK repeats
 * that load for the typed id and saves it. pairs is shared by the adapter, which renders it, and
 * by the drag listener, which reads ids from it by index to store new positions. Ads are switched
 * off for this screen.
 */
package com.study.english.pronunciation.listviewsample;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.BaseAdActivity;
import com.study.english.pronunciation.model.PhoneticEntry;
import com.study.english.pronunciation.model.WordItem;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

public class ListViewSampleActivity extends BaseAdActivity {
    private DragListView dragListView;
    private ArrayList<Pair<Long, String>> pairs;
    EditText idInput;
    Button okButton;
    TextView phoneticView;
    PhoneticEntry word;
    int wordId;
    PronunciationDatabase database;
    ArrayList entries;
    /**
     * Reads the id typed into idInput, then reloads the phonetic text and the word list for it.
     */
    View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // If the text is not a number, the field is cleared and wordId keeps its previous
            // value, so the block below still runs for that earlier id when it is in range.
            try {
                wordId = Integer.parseInt(idInput.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                idInput.setText("");
            }
            // Only ids 1 through 44 are acted on; any other value, such as 0 or 45, leaves the
            // list, the phonetic text and the saved id unchanged.
            if (wordId <= 44 && wordId > 0) {
                // Saved under "ID_T" so that onCreate reopens on this id next time.
                AppPrefs.getInstance().put("ID_T", wordId);
                entries = database.getTempWords(wordId);
                word = database.getPhoneticById(wordId);
                phoneticView.setText(word != null ? word.getPhonetic() : "");
                // Rebuilt before setupDragList creates the adapter, so the adapter and the
                // drag listener both index the new id's items by position.
                pairs = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                    WordItem item = (WordItem) entries.get(i);
                    long id = item.getId();
                    pairs.add(new Pair<>(id, item.getWord()));
                }
                setupDragList();
            }
        }
    };


    /**
     * Gives dragListView a new PairListAdapter over the current pairs, replacing any earlier
     * adapter, plus a vertical layout and a drag view built from the row layout. It reads pairs as
     * it stands, so callers must fill pairs first.
     */
    private void setupDragList() {
        ArrayList<WordItem> words;
        PronunciationDatabase database = new PronunciationDatabase(this);
        words = (ArrayList) database.getTempWords(1);

        dragListView.setLayoutManager(new LinearLayoutManager(this));
        PairListAdapter listAdapter = new PairListAdapter(pairs, R.layout.list_item, R.id.image, false);
        WordListAdapter adpt = new WordListAdapter(words, R.layout.exampleitem, R.id.image, false);
        dragListView.setAdapter(listAdapter, true);
        dragListView.setCanDragHorizontally(false);
        dragListView.setCustomDragItem(new CustomDragItem(this, R.layout.list_item));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            database = new PronunciationDatabase(this);
            idInput = (EditText) findViewById(R.id.edtID);
            okButton = (Button) findViewById(R.id.btnOK);
            phoneticView = (TextView) findViewById(R.id.txtPhonetic);
            // A stored value of -1 is treated as no saved id and falls back to id 1.
            wordId = AppPrefs.getInstance().getInt("ID_T");
            if (wordId == -1)   wordId = 1;

            word = database.getPhoneticById(wordId);
            if (word != null) {
                phoneticView.setText(word.getPhonetic());
            }
            // Prefills the input so that pressing OK without editing reloads the current id.
            idInput.setText("" + wordId);

            dragListView = (DragListView) findViewById(R.id.drag_list_view);
            okButton.setOnClickListener(okClickListener);
            dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
            dragListView.setDragListListener(new DragListView.DragListListenerAdapter() {
                @Override
                public void onItemDragStarted(int position) {
                }

                @Override
                public void onItemDragEnded(int fromPosition, int toPosition) {
                    if (fromPosition != toPosition) {
                        // persist the new positions of every item between the two, which the
                        // move has shifted by one
                        for (int i = Math.min(fromPosition, toPosition); i <= Math.max(fromPosition, toPosition); i++) {
                            // For a drag from 5 to 2, the loop runs i = 2 to 5 and stores each
                            // pair's id (first) with its index i as its position. pairs is read by
                            // index, so it must hold the items in their displayed order.
                            database.setTempPosition(pairs.get(i).first, i);
                        }
                    }
                }
            });
            // This is the same load the click handler does, here for the restored id.
            entries = database.getTempWords(wordId);
            pairs = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) {
                WordItem item = (WordItem) entries.get(i);
                long id = item.getId();
                pairs.add(new Pair<>(id, item.getWord()));
            }


            setupDragList();
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }
    @Override
    public String getFacebookAdUnitId() {
        return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMDM1NDI2MDM5NjQ2MQ==";
    }
    @Override
    public String getAdMobUnitId() {
        return AppPrefs.adMobUnitId;
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_list_view_sample;
    }
    @Override
    public boolean shouldShowAds() {
        return false;
    }

    /**
     * Floating view shown while a row is dragged, inflated from the same list_item layout as the
     * rows.
     */
    private static class CustomDragItem extends com.woxthebox.draglistview.DragItem {

        public CustomDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            // Copies the pressed row's label into the floating view and gives it the list
            // background colour, so it looks like the row being moved.
            CharSequence text = ((TextView)clickedView.findViewById(R.id.text)).getText();
            ((TextView)dragView.findViewById(R.id.text)).setText(text);
            dragView.setBackgroundColor(dragView.getResources().getColor(R.color.list_item_background));
        }
    }
}
