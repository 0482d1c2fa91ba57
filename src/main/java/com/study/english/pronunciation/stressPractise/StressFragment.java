/*
 * Shows one stress rule on a pager page: a header with the rule's number, title and detail above
 * an expandable list. In that list each group is a rule type and its children are example words or
 * sentences, all read from PronunciationDatabase. Tapping a child marks it as playing and builds
 * an mp3 name from its text or id. The audio is then played through a single MediaPlayer, either
 * from the local cache or streamed from the server. groupPos and childPos remember the tapped
 * child so that the completion and no-network paths can clear its playing flag.
 */
package com.study.english.pronunciation.stressPractise;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.util.ByteEncoder;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.model.ExampleRule;
import com.study.english.pronunciation.model.OnSpeechListener;
import com.study.english.pronunciation.stress.StressExpandableAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StressFragment extends Fragment implements OnSpeechListener {

    /**
     * Holds the rule id minus one. It is used both as the number shown in the header and as the
     * argument to getRuleTypes.
     */
    private int index;
    private String title;
    private String detail;

    private ExpandableListView listView;
    private TextView titleView;
    private TextView detailView;

    private ProgressBar progressBar;


    private HashMap<String, List<ExampleRule>> childMap;
    private List<String> groupTitles;
    private StressExpandableAdapter adapter;
    private MediaPlayer player;


    /**
     * The values go straight into fields. For example, rule id 3 gives index 2, and the header
     * then reads "2. " followed by the title.
     */
    public static StressFragment newInstance(int index, String title, String detail) {
        StressFragment fragment = new StressFragment();
        fragment.index = index -1;
        fragment.title = title;
        fragment.detail = detail;
        return fragment;
    }

    // Derives the audio file name prefix from the given text
    public static String toFileKey(String input) {
        // getBytes uses the platform default charset. The encoded text is reversed, trimmed and
        // has '+' and '-' swapped for 'a' and 'b', which gives the name the server and cache use.
        byte[] encoded = input.getBytes();
        String output = ByteEncoder.encode(encoded);

        String reverseOne = new StringBuilder(output).reverse().toString();

        // Only text longer than ten characters is cut, and then to its first nine. For example,
        // twelve characters keep nine, while exactly ten stay whole.
        if (reverseOne.length() > 10) {
            reverseOne = reverseOne.substring(0, 9);
        }
        reverseOne = reverseOne.replace('+', 'a');
        reverseOne = reverseOne.replace('-', 'b');

        return reverseOne;
    }




    /**
     * The group titles and childMap are kept in step. The adapter looks up each group's children
     * by its title.
     */
    private void loadGroups() {
        int i;
        PronunciationDatabase db = new PronunciationDatabase(getActivity());

        groupTitles = new ArrayList<>();
        ArrayList<ExampleRule> groups = db.getRuleTypes(index);

        for (i = 0; i < groups.size(); i++) {
            groupTitles.add(groups.get(i).getWord());
        }



        List<ExampleRule> childList = new ArrayList<>();
        childMap = new HashMap<>();

        for (i = 0; i < groupTitles.size(); i++) {
            ArrayList<ExampleRule> children;
            // For index 8 or 9 the children come from getRuleStressSentences. Every other index
            // reads getExampleRules.
            if (index != 8 && index != 9)
                children = db.getExampleRules(groups.get(i).getId());
            else children = db.getRuleStressSentences(groups.get(i).getId());
            // Because the map is keyed by title, two rule types with the same text share one
            // entry, and the later group's children replace the earlier ones.
            childMap.put(groupTitles.get(i), children);
        }

    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The player is created here, after onCreateView. playAudio checks for null so that a tap
        // arriving before this point does nothing.
        player = new MediaPlayer();
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_stress, container, false);

        listView = (ExpandableListView) layout.findViewById(R.id.expand_listview);
        // The header is added before setAdapter, as ExpandableListView expects. It also shifts the
        // flat list positions by one.
        View header = inflater.inflate(R.layout.header_expanablelisview, null);
        listView.addHeaderView(header);
        titleView = (TextView) header.findViewById(R.id.txtTitle);
        detailView = (TextView) header.findViewById(R.id.txtDetail);

        listView.setOnGroupClickListener(groupClickListener);

        progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);


        // The loading runs on the calling thread between the progress bar being shown and hidden.
        titleView.setText(index + ". " + title);
        detailView.setText(detail);
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadGroups();
        adapter = new StressExpandableAdapter(getContext(), groupTitles, childMap, this);
        listView.setAdapter(adapter);




        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        return layout;
    }

    private void startPlayback() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    private void prepareAudio(String url) {
        player.reset();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            player.setDataSource(url);
            player.setLooping(false);
            player.prepareAsync();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
            completionListener.onCompletion(player);
        } catch (SecurityException e1) {
            e1.printStackTrace();
            completionListener.onCompletion(player);
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
            completionListener.onCompletion(player);
        } catch (IOException e1) {
            e1.printStackTrace();
            Log.w("loadDataStream", e1.toString());
            completionListener.onCompletion(player);
        }
    }






    /**
     * Toggles the group without animation.
     */
    ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {
            if (expandableListView.isGroupExpanded(position)) {
                expandableListView.collapseGroup(position);
            } else {
                expandableListView.expandGroup(position, false);
            }
            // Returning true tells the list the click is handled, so it does not toggle the group
            // a second time.
            return true;
        }
    };


    @Override
    public void play(int catId, boolean selected, int groupPosition) {

    }

    /**
     * Remembers the last tapped child for completionListener and for the no-network branch of
     * playAudio, which have no position of their own.
     */
    int groupPos, childPos;
    @Override
    public void onAnswer(int catId, boolean selected, int groupPosition, int childPosition) {
        try {
            groupPos=groupPosition; childPos=childPosition;
            int size = adapter.getGroupCount();
            ExampleRule entry = adapter.getExample(groupPosition, childPosition);
            // Clears the playing flag on every example first, so that only the tapped one is
            // marked afterwards.
            for (int i = 0; i < size; i++) {
                int childSize = adapter.getChildrenCount(i);
                for (int j = 0; j < childSize; j++) {
                    adapter.getExample(i, j).setPlaying(false);
                }
            }
            adapter.getExample(groupPosition, childPosition).setPlaying(true);
            adapter.notifyDataSetChanged();

            // Words are keyed by their text and sentences by "sen" plus the id, and the id is
            // always appended. For example, a sentence with id 42 becomes toFileKey("sen42") +
            // "42".
            if(!entry.isSentence()) {
                String key = StressFragment.toFileKey(entry.getWord());
                String fileName = key + entry.getId();
                playAudio(fileName,selected);
            }
            else{
                String key = StressFragment.toFileKey("sen"+entry.getId());
                String fileName = key + entry.getId();
                playAudio(fileName,selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Plays the cached file if present, otherwise streams it from the server
    public void playAudio(String key, boolean selected){
        // realUrl stays null when the player is missing or there is no network and no cached copy,
        // and then nothing is prepared.
        String realUrl = null;
        key = key.concat(".mp3");
        if (player != null) {
            player.reset();
            if (AppUtils.fileExists(key)) {
                realUrl = AppUtils.getLocalPath(key);
            } else {

                if (AppUtils.isNetworkAvailable()) {
                    String myPathURL = AppUtils.getBasePath();

                        // The selected flag chooses the server folder: "wstress" when false and
                        // "senstress" when true, followed by the file name.
                        if(!selected)
                            realUrl =  myPathURL.concat("wstress").concat(File.separator).concat(key);
                        else  realUrl =  myPathURL.concat("senstress").concat(File.separator).concat(key);

                } else {
                    AppUtils.showMessage(getContext(), getString(R.string.no_network_conect));
                    // The playing flag is cleared here without notifying the adapter, so the list
                    // shows the change only on its next refresh.
                    adapter.getExample(groupPos, childPos).setPlaying(false);
                }
            }
        }

        if (realUrl != null) {
            Log.w("URL===", realUrl);
            prepareAudio(realUrl);
        }
    }

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                adapter.getExample(groupPos, childPos).setPlaying(false);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback starts on the UI thread after a hop through a short-lived thread. If the
            // fragment has been detached, getActivity() returns null and the resulting exception
            // is caught.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startPlayback();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    };
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false means the error is not handled, so MediaPlayer then calls
            // completionListener, which clears the playing flag.
            return false;
        }
    };



}
