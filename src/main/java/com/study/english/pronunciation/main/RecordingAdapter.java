/*
 * Binds word or phrase rows for a pronunciation list and routes their button clicks. The mode
 * given at construction chooses the item type: 0 means every item is a WordItem, and any other
 * value means a Phrase, with 1 and the rest differing in speech code, audio file naming and which
 * recording check is used. bindItemView fills each row, encodes the list position and item id into
 * view tags, and attaches one shared click listener, which parses those tags back and calls the
 * playback listener, speech listener or recording controller. Rows at position 10 or later need
 * the premium preference; otherwise an upgrade dialog offers the remove-ads screen.
 */
package com.study.english.pronunciation.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.audio.AudioDownloader;
import com.study.english.pronunciation.base.BaseItemAdapter;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.model.OnSpeechListener;
import com.study.english.pronunciation.model.Phrase;
import com.study.english.pronunciation.model.PlayerActions;
import com.study.english.pronunciation.model.RecordingController;
import com.study.english.pronunciation.model.WordItem;
import com.study.english.pronunciation.remove_ads.RemoveAdsActivity;

import java.io.File;

public class RecordingAdapter extends BaseItemAdapter {
    /**
     * Plays phrase audio for the US button when mode is not 0, receiving the phrase id, the tag's
     * true/false flag and the row position.
     */
    private OnSpeechListener speechPlayer;
    /**
     * Holds the upgrade dialog last shown so its button listeners can cancel it; replaced each
     * time showUpgradeDialog runs.
     */
    AlertDialog dialog;
    private Context ownerContext;
    private AudioDownloader audioDownloader;
    Typeface boldFont;
    /**
     * 0 selects WordItem rows; 1 and any other value select Phrase rows, which differ in audio
     * file names ("ph" or "sen") and in speech codes 2 and 3.
     */
    private int mode;
    /**
     * Handles US/UK play and stop in word mode.
     */
    public AppUtils.PlaybackListener playCallback;
    private RecordingController recordingController;
    /**
     * Set from the test-voice click in mode 0 to the word's id, not its list position.
     */
    private int selectedPosition;
    /**
     * Read on every bind to enable or disable each row's record button.
     */
    private boolean recordEnabled = true;
    /**
     * Shared by every button of every row; each case depends on the tag written in bindItemView,
     * and any exception, including a malformed tag, is printed and the click ignored.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            try {
                // Becomes 1 only when a phrase tag has a third part equal to "true", which
                // bindItemView writes on the US play button in mode 1.
                int phraseFlag = 0;
                // Placeholders so the type not used by the current mode is non-null; only the one
                // matching mode is replaced from the adapter.
                WordItem wordItem = new WordItem();
                Phrase phrase = new Phrase();
                // Nothing happens unless the view has a tag and at least one of the two callbacks
                // exists.
                if ((RecordingAdapter.this.playCallback != null || RecordingAdapter.this.recordingController != null) && view.getTag() != null) {
                    int position;
                    int phraseId;
                    if (RecordingAdapter.this.mode == 0) {
                        // Word-mode tags are either "position#id" or a bare Integer position; both
                        // yield the position as the text before the first #, e.g. "4#17" gives 4.
                        position = Integer.parseInt(view.getTag().toString().split("#")[0]);
                        wordItem = (WordItem) RecordingAdapter.this.getItem(position);
                        phraseId = 0;
                    } else {
                        // Phrase-mode tags carry "position#id" and optionally a flag, e.g.
                        // "3#55#true" gives position 3, phraseId 55 and phraseFlag 1; a tag
                        // without a second part throws and the outer catch ignores the click.
                        String[] split = view.getTag().toString().split("#");
                        position = Integer.valueOf(split[0]).intValue();
                        phraseId = Integer.valueOf(split[1]).intValue();
                        if (split.length == 3 && split[2].equals("true")) {
                            phraseFlag = 1;
                        }
                        phrase = (Phrase) RecordingAdapter.this.getItem(position);
                    }
                    switch (view.getId()) {
                        case R.id.lnPlayUS:
                            if (RecordingAdapter.this.mode == 0) {
                                RecordingAdapter.this.playCallback.play(view, true);
                                break;
                            }
                            // Only the US button plays in phrase modes; bindItemView hides the UK
                            // button there.
                            RecordingAdapter.this.speechPlayer.play(phraseId, phraseFlag != 0, position);
                            break;
                        case R.id.lnPlayUK:
                            if (RecordingAdapter.this.mode == 0) {
                                RecordingAdapter.this.playCallback.play(view, false);
                                break;
                            }
                            // The UK button does nothing in phrase modes.
                            break;
                        case R.id.lnTestVoice:
                            try {
                                if (RecordingAdapter.this.mode == 0) {
                                    // Free users may use only the first ten rows: position 9
                                    // speaks, while position 10 shows the upgrade dialog unless
                                    // KEY_PREMIUM is true.
                                    if (position < 10 || AppPrefs.getInstance().getBoolean(AppPrefs.KEY_PREMIUM, false)) {
                                        // The second argument is 1 for words, 2 for mode 1 and 3
                                        // for the other phrase mode.
                                        RecordingAdapter.this.recordingController.speak(wordItem.getSpeechText(), 1);
                                        RecordingAdapter.this.setSelectedPosition(wordItem.getId());
                                    } else {
                                        RecordingAdapter.this.showUpgradeDialog();
                                    }
                                } else if (RecordingAdapter.this.mode == 1) {
                                    // The <u> tags used for red highlighting are stripped so only
                                    // the plain text is spoken; the phrase id is then saved under
                                    // KEY_LAST_TAG.
                                    RecordingAdapter.this.recordingController.speak(phrase.getText().replace("<u>", "").replace("</u>", ""), 2);
                                    AppPrefs.getInstance().put(AppPrefs.KEY_LAST_TAG, phraseId);
                                } else {
                                    RecordingAdapter.this.recordingController.speak(phrase.getText().replace("<u>", "").replace("</u>", ""), 3);
                                    AppPrefs.getInstance().put(AppPrefs.KEY_LAST_TAG, phraseId);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            break;
                        case R.id.btnRecording:
                            // Recording starts only when a controller exists, with the same
                            // ten-row free limit.
                            if (RecordingAdapter.this.recordingController != null) {
                                if (position < 10 || AppPrefs.getInstance().getBoolean(AppPrefs.KEY_PREMIUM, false)) {
                                    RecordingAdapter.this.recordingController.perform(PlayerActions.ItemAction.LayoutRecord, position);
                                } else {
                                    RecordingAdapter.this.showUpgradeDialog();
                                }
                            }
                            break;
                        case R.id.btnPlayRecording:
                            // The clicked view is this button, so findViewById returns that same
                            // view.
                            Button button = (Button) view.findViewById(R.id.btnPlayRecording);
                            if (position < 10 || AppPrefs.getInstance().getBoolean(AppPrefs.KEY_PREMIUM, false)) {
                                // Toggles by comparing the label: a play label starts playback and
                                // marks the item playing so bindItemView shows pause on rebind;
                                // any other label is reset to play and the controller is stopped.
                                if (button.getText().equals(RecordingAdapter.this.ownerContext.getString(R.string.play_str))) {
                                    button.setText(RecordingAdapter.this.ownerContext.getString(R.string.pause_str));
                                    if (RecordingAdapter.this.mode == 0) {
                                        wordItem.setPlaying(true);
                                    } else {
                                        phrase.setPlaying(true);
                                    }
                                    RecordingAdapter.this.recordingController.perform(PlayerActions.ItemAction.Play, position);
                                    return;
                                }
                                button.setText(RecordingAdapter.this.ownerContext.getString(R.string.play_str));
                                RecordingAdapter.this.recordingController.stop();
                                return;
                            }
                            RecordingAdapter.this.showUpgradeDialog();
                            return;
                        case R.id.lnStop:
                            // The stop layout carries a bare Integer tag, which in mode 0 parses
                            // as the position.
                            RecordingAdapter.this.playCallback.stop(position);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

     /**
      * Builds a non-cancelable dialog from dialog_download_layout with continue and cancel labels;
      * continue opens the remove-ads screen, and both buttons dismiss through the dialog field.
      */
     private void showUpgradeDialog() {
        try {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.ownerContext);
            // Back press and outside taps cannot dismiss it; only the two buttons can.
            builder.setCancelable(false);
            View inflate = this.inflater.inflate(R.layout.dialog_download_layout, null);
            ((TextView) inflate.findViewById(R.id.message)).setText(this.ownerContext.getString(R.string.isUseProVersion));
            TextView textView = (TextView) inflate.findViewById(R.id.txtOK);
            textView.setText(this.ownerContext.getString(R.string.continued));
            TextView textView2 = (TextView) inflate.findViewById(R.id.cancel);
            // The cancel view is made visible so the user has a way to close the dialog.
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(this.ownerContext.getString(R.string.cancelbuy));
            builder.setView(inflate);
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        RecordingAdapter.this.openRemoveAds(RecordingAdapter.this.ownerContext);
                        RecordingAdapter.this.dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            textView2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RecordingAdapter.this.dialog.cancel();
                }
            });
            // Stored in the field before either listener can fire, so their dialog.cancel() calls
            // reach this instance.
            this.dialog = builder.create();
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items handed to the base adapter must match mode, since bindItemView and the click listener
     * cast them to WordItem when mode is 0 and to Phrase otherwise.
     */
    public RecordingAdapter(Context context, AppUtils.PlaybackListener playbackListener, int mode, OnSpeechListener onSpeechListener, RecordingController controller) {
        super(context);
        this.playCallback = playbackListener;
        this.speechPlayer = onSpeechListener;
        this.mode = mode;
        this.recordingController = controller;
        this.ownerContext = context;
        this.audioDownloader = new AudioDownloader(context);
        // Loads the bold asset font once; every row's detail text uses it.
        this.boldFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/customfont_bold.ttf");
    }

    /**
     * Returns what setSelectedPosition last stored, or 0 if it was never set.
     */
    public int getSelectedPosition() {
        return this.selectedPosition;
    }


    /**
     * Fills one row for obj at position i, reusing view when one is given; tags and listeners are
     * set again on every call, so recycled rows get their new positions.
     */
    @Override
    public View bindItemView(Object obj, View view, int i) {
        WordItem wordItem = new WordItem();
        Phrase phrase = new Phrase();
        if (this.mode == 0) {
            wordItem = (WordItem) obj;
        } else {
            phrase = (Phrase) obj;
        }
        // A recycled row is refilled in place; only a null view inflates recording_item.
        if (view == null) {
            view = this.inflater.inflate(R.layout.recording_item, null);
        }
        // A new holder is made on every bind and stored as the view's tag, so the lookups are
        // redone each time.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.wordText = (TextView) view.findViewById(R.id.txtWord);
        viewHolder.meaningText = (TextView) view.findViewById(R.id.txtMeaning);
        viewHolder.detailText = (TextView) view.findViewById(R.id.txtSb);
        viewHolder.detailText.setTypeface(this.boldFont);
        viewHolder.playUsLayout = (LinearLayout) view.findViewById(R.id.lnPlayUS);
        viewHolder.playUkLayout = (LinearLayout) view.findViewById(R.id.lnPlayUK);
        viewHolder.speakUsText = (TextView) view.findViewById(R.id.txtSpeakUS);
        if (this.mode == 0) {
            viewHolder.playUkLayout.setVisibility(View.VISIBLE);
            viewHolder.speakUsText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playUkLayout.setVisibility(View.GONE);
            viewHolder.speakUsText.setVisibility(View.GONE);
        }
        viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        viewHolder.audioPlayImage = (ImageView) view.findViewById(R.id.imgAudioPlay);
        viewHolder.testVoiceLayout = (LinearLayout) view.findViewById(R.id.lnTestVoice);
        viewHolder.star1 = (ImageView) view.findViewById(R.id.starone);
        viewHolder.star2 = (ImageView) view.findViewById(R.id.startwo);
        viewHolder.star3 = (ImageView) view.findViewById(R.id.starthree);
        // Stars 1, 2 or 3 light that many yellow stars in order, e.g. 2 gives yellow, yellow,
        // plain; any other value leaves all three plain. The checks read both objects, and the one
        // not matching mode is a fresh placeholder.
        if (wordItem.getStars() == 1 || phrase.getStars() == 1) {
            viewHolder.star1.setBackgroundResource(R.drawable.yellstar);
            viewHolder.star2.setBackgroundResource(R.drawable.star);
            viewHolder.star3.setBackgroundResource(R.drawable.star);
        } else if (wordItem.getStars() == 2 || phrase.getStars() == 2) {
            viewHolder.star1.setBackgroundResource(R.drawable.yellstar);
            viewHolder.star2.setBackgroundResource(R.drawable.yellstar);
            viewHolder.star3.setBackgroundResource(R.drawable.star);
        } else if (wordItem.getStars() == 3 || phrase.getStars() == 3) {
            viewHolder.star1.setBackgroundResource(R.drawable.yellstar);
            viewHolder.star2.setBackgroundResource(R.drawable.yellstar);
            viewHolder.star3.setBackgroundResource(R.drawable.yellstar);
        } else {
            viewHolder.star1.setBackgroundResource(R.drawable.star);
            viewHolder.star2.setBackgroundResource(R.drawable.star);
            viewHolder.star3.setBackgroundResource(R.drawable.star);
        }
        viewHolder.recordingButton = (Button) view.findViewById(R.id.btnRecording);
        viewHolder.playRecordingButton = (Button) view.findViewById(R.id.btnPlayRecording);
        viewHolder.stopLayout = (LinearLayout) view.findViewById(R.id.lnStop);
        view.setTag(viewHolder);
        // All six buttons share itemClickListener, which tells them apart by view id.
        viewHolder.playUsLayout.setOnClickListener(this.itemClickListener);
        viewHolder.playUkLayout.setOnClickListener(this.itemClickListener);
        viewHolder.recordingButton.setOnClickListener(this.itemClickListener);
        viewHolder.playRecordingButton.setOnClickListener(this.itemClickListener);
        viewHolder.stopLayout.setOnClickListener(this.itemClickListener);
        viewHolder.testVoiceLayout.setOnClickListener(this.itemClickListener);
        // Tags use "position#id" so the listener can recover both, with the position being the
        // list index i.
        if (this.mode == 0) {
            viewHolder.recordingButton.setTag(i + "#" + wordItem.getId());
        } else {
            viewHolder.recordingButton.setTag(i + "#" + phrase.getId());
        }
        // The play-recording and test-voice tags are built from wordItem and phrase respectively
        // in every mode; the listener uses only the position for play-recording, and for test
        // voice uses the id only in phrase modes.
        viewHolder.playRecordingButton.setTag(i + "#" + wordItem.getId());
        viewHolder.testVoiceLayout.setTag(i + "#" + phrase.getId());
        // A bare Integer tag; the stop case in itemClickListener reads it as the position.
        viewHolder.stopLayout.setTag(Integer.valueOf(i));
        int itemNumber;
        String itemHtml;
        // Word rows show a 1-based number, then the prefix, the trimmed highlight in red and the
        // suffix, e.g. position 0 with prefix "c", highlight "a" and suffix "t" renders "1. cat"
        // with the a in red.
        if (this.mode == 0) {
            itemNumber = i + 1;
            itemHtml = ". " + wordItem.getPrefix() + "<font color=\"red\">" + wordItem.getHighlight().trim() + "</font>" + wordItem.getSuffix();
            try {
                // API 24 and later use the two-argument fromHtml, flag 0 being legacy mode; older
                // versions use the single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    viewHolder.wordText.setText(Html.fromHtml(itemNumber + itemHtml, 0));
                } else {
                    viewHolder.wordText.setText(Html.fromHtml(itemNumber + itemHtml));
                }
            } catch (Exception e) {
                viewHolder.wordText.setText(itemNumber + ". " + wordItem.getSpeechText());
            }
            viewHolder.detailText.setText(wordItem.getDetail());
            // A null meaning hides the line; any other value, even an empty one, is shown.
            if (wordItem.getMeaning() == null) {
                viewHolder.meaningText.setVisibility(View.GONE);
            } else {
                viewHolder.meaningText.setText(wordItem.getMeaning());
                viewHolder.meaningText.setVisibility(View.VISIBLE);
            }
            // Word-mode play buttons get a bare Integer tag, which the listener reads as the
            // position.
            viewHolder.playUsLayout.setTag(Integer.valueOf(i));
            viewHolder.playUkLayout.setTag(Integer.valueOf(i));
            // Restores the pause or play label from the flag the play-recording click sets, so a
            // rebind keeps the state.
            if (wordItem.isPlaying()) {
                viewHolder.playRecordingButton.setText(this.ownerContext.getString(R.string.pause_str));
            } else {
                viewHolder.playRecordingButton.setText(this.ownerContext.getString(R.string.play_str));
            }
            // Applied on every bind, so a setRecordEnabled change appears on rows as they are
            // rebound.
            if (recordEnabled) viewHolder.recordingButton.setEnabled(true);
            else viewHolder.recordingButton.setEnabled(false);
            viewHolder.playUsLayout.setVisibility(View.VISIBLE);
        } else {
         // 0 and 8 are View.VISIBLE and View.GONE: a downloading phrase shows the spinner in place
         // of the audio icon.
         if (phrase.isDownloading()) {
    viewHolder.progressBar.setVisibility(0);
    viewHolder.audioPlayImage.setVisibility(8);
} else {
    viewHolder.progressBar.setVisibility(8);
    viewHolder.audioPlayImage.setVisibility(0);
}

            // The third tag part becomes the boolean passed to the speech listener: true in mode
            // 1, false otherwise.
            if (this.mode == 1) {
                viewHolder.playUsLayout.setTag(i + "#" + phrase.getId() + "#true");
            } else {
                viewHolder.playUsLayout.setTag(i + "#" + phrase.getId() + "#false");
            }
            itemNumber = i + 1;
            // <u> markup in the phrase becomes red font tags for display; the fallback below
            // strips it instead.
            itemHtml = ". " + phrase.getText().replace("<u>", "<font color='red'>").replace("</u>", "</font>");
            try {
                if (Build.VERSION.SDK_INT >= 24) {
                    viewHolder.wordText.setText(Html.fromHtml(itemNumber + itemHtml, 0));
                } else {
                    viewHolder.wordText.setText(Html.fromHtml(itemNumber + itemHtml));
                }
            } catch (Exception e) {
                viewHolder.wordText.setText(itemNumber + ". " + phrase.getText().replace("<u>", "").replace("</u>", ""));
            }
            viewHolder.detailText.setText("");
            // Phrase rows hide the meaning only when it equals the empty string.
            if (phrase.getMeaning().equals("")) {
                viewHolder.meaningText.setVisibility(View.GONE);
            } else {
                viewHolder.meaningText.setText(phrase.getMeaning());
                viewHolder.meaningText.setVisibility(View.VISIBLE);
            }
            // Left null unless a network is available.
            String sourcePath = null;
            try {
                String fileName;
                // The local file name is the id plus "ph.mp3" in mode 1 or "sen.mp3" otherwise,
                // e.g. id 42 gives "42ph.mp3" with the source path being the base path + "ph" +
                // separator + "42.mp3".
                if (this.mode == 1) {
                  fileName = String.valueOf(phrase.getId()).concat("ph.mp3");
                } else {
                    fileName = String.valueOf(phrase.getId()).concat("sen.mp3");
                }
                // A download is requested on every bind of a row whose file is still missing.
                if (!AppUtils.fileExists(fileName)) {
                    if (AppUtils.isNetworkAvailable()) {
                        String storagePath = AppUtils.getBasePath();
                        if (this.mode == 1) {
                            sourcePath = storagePath.concat("ph").concat(File.separator).concat(String.valueOf(phrase.getId()).concat(".mp3"));
                        } else {
                            sourcePath = storagePath.concat("sen").concat(File.separator).concat(String.valueOf(phrase.getId()).concat(".mp3"));
                        }
                    }
                    this.audioDownloader.download(sourcePath, fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (phrase.isPlaying()) {
                viewHolder.playRecordingButton.setText(this.ownerContext.getString(R.string.pause_str));
            } else {
                viewHolder.playRecordingButton.setText(this.ownerContext.getString(R.string.play_str));
            }
            if (recordEnabled) viewHolder.recordingButton.setEnabled(true);
            else viewHolder.recordingButton.setEnabled(false);

            // An audio visibility of 0 hides the US play button; any other value shows it.
            if (phrase.getAudioVisibility() == 0) {
                viewHolder.playUsLayout.setVisibility(View.GONE);
            } else {
                viewHolder.playUsLayout.setVisibility(View.VISIBLE);
            }
        }
        // In every mode the record button stays visible with the Record label and the stop layout
        // is hidden; only the play-recording button depends on wordRecordingExists,
        // phraseRecordingExists or sentenceRecordingExists.
        if (this.mode == 0) {
            if (AppUtils.wordRecordingExists(wordItem.getSpeechText())) {
                viewHolder.recordingButton.setVisibility(View.VISIBLE);
                viewHolder.playRecordingButton.setVisibility(View.VISIBLE);
                viewHolder.stopLayout.setVisibility(View.GONE);
                viewHolder.recordingButton.setText(getContext().getString(R.string.Record));
            } else {
                viewHolder.recordingButton.setVisibility(View.VISIBLE);
                viewHolder.playRecordingButton.setVisibility(View.GONE);
                viewHolder.stopLayout.setVisibility(View.GONE);
                viewHolder.recordingButton.setText(getContext().getString(R.string.Record));
            }
        } else if (this.mode == 1) {
            if (AppUtils.phraseRecordingExists(phrase.getId())) {
                viewHolder.recordingButton.setVisibility(View.VISIBLE);
                viewHolder.playRecordingButton.setVisibility(View.VISIBLE);
                viewHolder.stopLayout.setVisibility(View.GONE);
                viewHolder.recordingButton.setText(getContext().getString(R.string.Record));
            } else {
                viewHolder.recordingButton.setVisibility(View.VISIBLE);
                viewHolder.playRecordingButton.setVisibility(View.GONE);
                viewHolder.stopLayout.setVisibility(View.GONE);
                viewHolder.recordingButton.setText(getContext().getString(R.string.Record));
            }
        }else if (AppUtils.sentenceRecordingExists(phrase.getId())) {
            viewHolder.recordingButton.setVisibility(View.VISIBLE);
            viewHolder.playRecordingButton.setVisibility(View.VISIBLE);
            viewHolder.stopLayout.setVisibility(View.GONE);
            viewHolder.recordingButton.setText(getContext().getString(R.string.Record));
        } else {
            viewHolder.recordingButton.setVisibility(View.VISIBLE);
            viewHolder.playRecordingButton.setVisibility(View.GONE);
            viewHolder.stopLayout.setVisibility(View.GONE);
            viewHolder.recordingButton.setText(getContext().getString(R.string.Record));
        }
        return view;
    }

    /**
     * Called from the word test-voice click with the word's id.
     */
    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    /**
     * Starts RemoveAdsActivity with ISRemoveADS set to false; a failure to start is printed and
     * ignored.
     */
    public void openRemoveAds(Context context) {
        try {
            Intent intent = new Intent(context, RemoveAdsActivity.class);
            intent.putExtra("ISRemoveADS", false);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Row view references gathered on each bind and stored as the row's tag.
     */
    public class ViewHolder {
        public Button playRecordingButton;
        public Button recordingButton;
        public ProgressBar progressBar;
        public ImageView audioPlayImage;
        public TextView speakUsText;
        public LinearLayout playUkLayout, stopLayout;
        public LinearLayout playUsLayout;
        public TextView detailText;
        public TextView meaningText;
        public TextView wordText;
        private ImageView star1;
        private ImageView star2;
        private ImageView star3;
        private LinearLayout testVoiceLayout;
    }

    /**
     * Sets the enable record status.
     *
     * @param enabled Set true or false you set button enable or disable.
     */
    public void setRecordEnabled(boolean enabled) {
        // Only updates the field; rows pick up the change when they are next bound.
        this.recordEnabled = enabled;
    }
}
