/*
 * Expandable list adapter whose groups are rule names and whose children are ExampleRule rows
 * looked up by name in itemsByGroup. Each child row shows the word with primary and secondary
 * stress marks, its meaning, and a play button or progress bar. Binding also starts a download of
 * the row's audio file when it is missing and the network is up. Tapping play passes the example's
 * id, sentence flag and positions to the OnSpeechListener through view tags.
 */
package com.study.english.pronunciation.stress;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.audio.AudioDownloader;
import com.study.english.pronunciation.util.ByteEncoder;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.common.lib_textDotColor.TextDot;
import com.study.english.pronunciation.model.ExampleRule;
import com.study.english.pronunciation.model.OnSpeechListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class StressExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;

    /**
     * Gives the position order of groups; each name must be a key in itemsByGroup, or child
     * lookups throw.
     */
    private List<String> groupNames;

    private OnSpeechListener dataSource;

    private HashMap<String, List<ExampleRule>> itemsByGroup;

    private AudioDownloader audioDownloader;

    public StressExpandableAdapter(Context context, List<String> groupNames,
                                   HashMap<String, List<ExampleRule>> itemsByGroup, OnSpeechListener dataSource) {
        this.context = context;
        this.groupNames = groupNames;
        this.itemsByGroup = itemsByGroup;
        this.dataSource = dataSource;
        this.audioDownloader = new AudioDownloader(context);
        String testWrd = "a;b";

        String[] splitTestWrd = testWrd.split(";");
        Log.w("Test String=====", splitTestWrd[0] + ", " + splitTestWrd[1]);


    }

    /**
     * Builds a file-name stem: encode the bytes, reverse the text, cut to 9 characters if longer
     * than 10, then swap '+' for 'a' and '-' for 'b'. An 11-character encoding becomes 9, while
     * one of exactly 10 stays 10. getBytes uses the platform charset.
     */
    public static String toFileKey(String str) {
        String base64 = ByteEncoder.encode(str.getBytes());
        String key = new StringBuilder(base64).reverse().toString();
        if (key.length() > 10) {
            key = key.substring(0, 9);
        }
        String result = key.replace('+', 'a');
        result = result.replace('-', 'b');
        return result;
    }

    /**
     * Reads back the four tags set on imgPlay in getChildView by parsing their toString forms, so
     * the tags must be set before a click or the call fails.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int exampleID = Integer.valueOf(view.getTag(R.string.firstkey)
                    .toString());

            boolean isSentence = Boolean.valueOf(view.getTag(R.string.secondkey)
                    .toString());

            int groupPosition = Integer.valueOf(view.getTag(R.string.thirdkey)
                    .toString());
            int childPosition = Integer.valueOf(view.getTag(R.string.fourthkey)
                    .toString());

            dataSource.onAnswer(exampleID, isSentence, groupPosition, childPosition);

        }
    };

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.getExample(groupPosition, childPosition);
    }

    /**
     * Ids are positions and hasStableIds is false, so ids are not kept across data changes.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View v = null;
        try {
            ExampleRule example = this.getExample(groupPosition, childPosition);
            // Reuses convertView when offered; every widget is reset below because a recycled row
            // keeps the previous child's state.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_example_stress_layout, null);

            } else
                v = convertView;

            TextDot lnName = (TextDot) v.findViewById(R.id.lnNameEx);
            lnName.setTextSize(20);
            lnName.setSizeDot(16);
            TextView txtMean = (TextView) v.findViewById(R.id.txtMeanEx);
            ImageView imgPlay = (ImageView) v.findViewById(R.id.imgPlayAudio);
            ProgressBar progressBar = (ProgressBar) v
                    .findViewById(R.id.progressBar);
            // A playing example shows the progress bar in place of the play icon.
            if (example.isPlaying()) {
                progressBar.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);

            } else {

                progressBar.setVisibility(View.GONE);
                imgPlay.setVisibility(View.VISIBLE);
            }
            // Tags carry what the click listener needs and are rewritten on each bind, because
            // recycled rows may belong to another child.
            imgPlay.setTag(R.string.firstkey, example.getId());
            if (example.isSentence()) {
                imgPlay.setTag(R.string.secondkey, Boolean.valueOf(true));
            } else {
                imgPlay.setTag(R.string.secondkey, Boolean.valueOf(false));
            }

            imgPlay.setTag(R.string.thirdkey, groupPosition);
            imgPlay.setTag(R.string.fourthkey, childPosition);
            imgPlay.setOnClickListener(itemClickListener);


            lnName.setPrimaryStress(example.getWord(),
                    example.getStressStart(), example.getStressEnd(),
                    example.getStressColor());
            lnName.setSecondaryStress(example.getSecondaryWord(),
                    example.getSecondaryStart(), example.getSecondaryEnd(),
                    example.getSecondaryColor());
            txtMean.setText(example.getMeaning());


            // Sentences key on "sen" plus the id, words on the word; both append the id and
            // ".mp3". For a sentence with id 42 the key is toFileKey("sen42") followed by
            // "42.mp3".
            try {
                String filekey, fileUrl;
                if (example.isSentence()) {
                    filekey=toFileKey("sen" + example.getId());
                    filekey+=example.getId()+".mp3";
                } else {
                    filekey=toFileKey(example.getWord())+example.getId()+".mp3";
                }

                // Nothing is downloaded offline; the check repeats on each bind, so the file is
                // requested once the row is drawn while the network is available.
                if (!AppUtils.fileExists(filekey)) {
                    if (AppUtils.isNetworkAvailable()) {
                        // The URL is the base path, then wstress or senstress, a separator and the
                        // key.
                        fileUrl = AppUtils.getBasePath();
                        if (!example.isSentence()) {
                            fileUrl = fileUrl.concat("wstress")
                                    .concat(File.separator).concat(filekey);
                        } else {
                            fileUrl = fileUrl.concat("senstress")
                                    .concat(File.separator).concat(filekey);
                        }
                        audioDownloader.download(fileUrl, filekey);
                    }
                }
            } catch (Exception ex) {
                // Download errors are only printed, so the row still shows.
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any other failure while binding still returns a view, so the list can show the row.
            if (v == null) {
                v = convertView != null ? convertView : LayoutInflater.from(context)
                        .inflate(R.layout.item_example_stress_layout, null);
            }
        }
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if the group name has no list in itemsByGroup.
        return this.itemsByGroup.get(groupNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String group = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.stress_group_layout, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.txtRules);
        tv.setText(group);
        ImageView icGroupIndicator = (ImageView) convertView
                .findViewById(R.id.icGroupIndicator);

        // The indicator's selected state mirrors expansion and is set both ways for recycled
        // views.
        if (isExpanded) {
            icGroupIndicator.setSelected(true);
        } else {
            icGroupIndicator.setSelected(false);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children are not selectable; interaction goes through the play button's listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Looks up the group's list by name, then indexes it by child position.
     */
    public ExampleRule getExample(int groupPosition, int childPosition) {
        return this.itemsByGroup.get(groupNames.get(groupPosition)).get(
                childPosition);
    }


}
