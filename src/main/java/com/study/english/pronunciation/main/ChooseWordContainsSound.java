/*
 * Runs a sound-recognition quiz: each round shows six words in a grid, two or three containing the
 * lesson's sound and the rest taken from a similar sound, and the learner taps the ones that
 * contain it. onCreate binds the views and then sets up the media player, which also loads the
 * lesson and starts the first round. The check button's label drives each round: check grades the
 * picks and reveals the answers, next starts a new round, and after round 15 it opens FinishLesson
 * with the score. Word audio is read from an expansion file opened on a background thread; while
 * that file is not open, tapping a word either reopens it or offers a download. Item clicks fill
 * the shared selectedItems and selectedViews lists, and the check step reads them.
 */
package com.study.english.pronunciation.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.vending.expansion.downloader.Helpers;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.animation.AnimationType;
import com.study.english.pronunciation.animation.AnimatorHelper;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.download.SampleDownloaderActivity;
import com.study.english.pronunciation.model.WordItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class ChooseWordContainsSound extends BaseAdActivity implements   AppUtils.PlayAudioListener{

	 private GridView wordGrid;
	 private WordSoundAdapter gridAdapter;
	 private ExampleAdapter resultAdapter;
	 private ListView correctWordList;
	 /**
	  * Words with the lesson's sound and words with the similar sound. They are held as Object and
	  * cast to WordItem when a round is built.
	  */
	 private ArrayList<Object> targetWords, distractorWords;
	 /**
	  * currentItems is the shuffled six shown in the grid. correctItems holds the targets among
	  * them. allChoices holds the same six in their unshuffled order, targets first, for the
	  * answer list. selectedItems holds the learner's current picks.
	  */
	 private ArrayList<WordItem>  correctItems,  currentItems, allChoices, selectedItems;
	 /**
	  * Read positions into targetWords and distractorWords. They carry over between rounds and
	  * wrap to 0, so a word comes back only after the whole list has been used.
	  */
	 private int targetIndex = 0, distractorIndex = 0;
	 /**
	  * Kept parallel to selectedItems: index i in both lists refers to the same pick, and
	  * deselection removes the same index from each.
	  */
	 private ArrayList<View> selectedViews;
     /**
      * selectedCount is set to 1 by any grid tap and back to 0 at the start of each round. The
      * check step only needs it to be above zero.
      */
     private int totalQuestions = 0, roundNumber = 0, selectedCount = 0, correctCount = 0;
     private TextView questionCounter, titleView, checkButton, resultButton;
	 Toolbar toolbar;
     private String title;
     
     /**
      * Handles taps on the check and result buttons. The fade-in animation is loaded on every
      * click. If that resource is missing, the exception is caught and neither action runs.
      */
     View.OnClickListener buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 try{
                     Animation ani = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadein);
                    switch (v.getId()) {
                        case R.id.txtCheckAnswer:
                            checkButton.startAnimation(ani);
                            onCheckOrNext();
                            break;
                        case R.id.txtResult:
                            showResults();                            
                            break;                        
                    }
                 }catch(Resources.NotFoundException e){
                     e.printStackTrace();
                 }
            }
    };
    
 	  private MediaPlayer mediaPlayer;
 	  @Override
    public void onBackPressed() {
 		  super.onBackPressed();	 
 	}
	
 	
    
    /**
     * Returning false tells MediaPlayer the error was not handled. No completion listener is
     * registered here.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;   
            }
    };
 	 
    /**
     * Fires when prepareAsync finishes, on the thread that created the player, and starts playback
     * there.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
            public void onPrepared(MediaPlayer mp) {                
                startPlayback();
            }
    };
 	        	 
    /**
     * For each selected word, counts the correct words whose plain text matches it, ignoring
     * red-font markers. Counting happens only when both lists are the same size. Example: correct
     * {a,b} and selected {a,c} gives 1, which is not 2, so the answer is wrong. Selected {a,b,c}
     * skips counting and leaves 0.
     */
    private void checkAnswer(){
    	int numberCorrect = 0; 
    	if (selectedItems.size()==correctItems.size()){    		      
	        for ( int i=0; i<selectedItems.size(); i++){
	    	       for (int j=0; j<correctItems.size(); j++)
	    		        if (stripRedFont(selectedItems.get(i).getText()).equals(stripRedFont(correctItems.get(j).getText()))){
	    		    	     numberCorrect++;
	    		         } 
	         }
    	}  
    	
    	 // checkAnswer runs once per graded round, so correctCount ends up as the number of fully
    	 // correct rounds.
    	 if (numberCorrect == correctItems.size()){    	  	 	  	    
    	       //All correct continue	 
    	      correctCount ++;
    	      playResultSound("right"); 
    	 }else{
    		   playResultSound("wrong");
    	 }   	 	
    }
    
	 AlertDialog dialog;     
	 /**
	  * Called only from the OK button of the download dialog built in prepareAndSpeak.
	  */
	 private void openDownloader() {
	        Intent i = new Intent(this, SampleDownloaderActivity.class);
	        startActivity(i);
	 }
		  
     /**
      * Does nothing if the player is null or already playing.
      */
     private void startPlayback(){
            if (mediaPlayer != null && !mediaPlayer.isPlaying()){
                mediaPlayer.start();              
            } 
     }
    
     com.android.vending.expansion.zipfile.ZipResourceFile expansionFile;        
     
     com.google.android.gms.ads.InterstitialAd interstitialAd;
     AdRequest.Builder adRequestBuilder;
     
     /**
      * Runs only when AppUtils reports a connection. It builds the interstitial, sets its decoded
      * key, registers the listed devices when the test flag is on, attaches the listener and loads
      * a request. Any exception is printed and setup stops.
      */
     private void setupAds(){
         try{
            if (AppUtils.isNetworkAvailable()) {          
                // Create an ad.
                interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                // The first four characters of the stored key are dropped before it is passed to
                // AppUtils.decodeId.
                String decodedKey = AppUtils.decodeId(AppPrefs.adUnitKey.substring(4));
                interstitialAd.setAdUnitId(decodedKey);
                adRequestBuilder = new AdRequest.Builder();   
                if (AppPrefs.isTestDevice) {                
                           adRequestBuilder.addTestDevice("9D2E724176C47BA5ABAE3F9161DD6DB0");
                           adRequestBuilder.addTestDevice("8B07E8690275AF78ACFC3902C3916FD8");
                           adRequestBuilder.addTestDevice("62F06E0796577761067A742607905586");
                           adRequestBuilder.addTestDevice("FBE6582E42E7C0B3DD36822DA50BDDC7");
                           adRequestBuilder.addTestDevice("1038F2AC52C199A571304900D77E9186");
                }                   
                    // Set an AdListener.
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        try {                      
                          if (interstitialAd.isLoaded()) interstitialAd.show();
                        }catch(Exception e){
                            e.printStackTrace();
                        }                            
                   }

                    @Override
                    public void onAdFailedToLoad(int loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (!AppPrefs.getInstance().getBoolean(AppPrefs.expansionDone, false))                                                           
                             AppUtils.showInterstitial(ChooseWordContainsSound.this);                         
                    }               

                    @Override 
                    public void onAdClosed() {               
                    }           
               });                
                interstitialAd.loadAd(adRequestBuilder.build());                   
         }   
                        
      }catch(Exception e){
          e.printStackTrace();
     }    
 }
     
    /**
     * Any exception from AppUtils.playSound is printed, so a sound failure never interrupts
     * grading.
     */
    private void playResultSound(String message){
         try{
             AppUtils.playSound(message, ChooseWordContainsSound.this);
         }catch(Exception e){
             e.printStackTrace();               
         }
    }
    
 	/**
 	 * Toggles the tapped word. Selecting appends both the item and its view. Deselecting looks up
 	 * entries by item id and removes them from both lists, then the cell's background is repainted
 	 * to match the new state.
 	 */
 	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
 	        @Override
 	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
 	        	 try{ 	        		 
                     WordItem  selectedItem = (WordItem) parent.getItemAtPosition(position);               
                     if (!selectedItem.isSelected()){
                        selectedItem.setSelected(true);
                        selectedItems.add(selectedItem);
                        selectedViews.add(view);    
                     }else{
                        selectedItem.setSelected(false);                        
                        for (int i=0; i < selectedItems.size(); i++){
                            if (selectedItems.get(i).getId()==(selectedItem.getId())){
                                selectedItems.remove(i);    
                                selectedViews.remove(i);
                            }
                        }
                     } 
                     updateItemBackground(view, selectedItem);  
                     selectedCount = 1;
             }catch(Exception e){
                 e.printStackTrace();
             }            
 	   }
 	    
    };
 	        
    /**
     * Removes the open and close red-font strings, which mark the sound inside a word's display
     * text. This lets words be compared as plain text: a word with both markers equals the same
     * word without them.
     */
    private String stripRedFont(String wordItem){
	     return wordItem.replace(getString(R.string.open_red_font), "").replace(getString(R.string.close_red_font), "");
    }
    
    /**
     * Order matters here: initViews must bind the views before setupMediaPlayer, because
     * setupMediaPlayer loads the lesson and startNextRound writes to the grid, buttons and
     * counter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.bar);     
        setSupportActionBar(toolbar);                            
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);           	
        initViews();  
        setupMediaPlayer();
 
        // With the expansion flag set on API 15 or higher, the expansion is downloaded if it is
        // not yet done. In every other case, ads are set up only while the expansion is not done.
        if (AppPrefs.getInstance().getBoolean(AppPrefs.useExpansion, false) && Build.VERSION.SDK_INT >= 15){ 
            if (!AppPrefs.getInstance().getBoolean(AppPrefs.expansionDone, false))                                                           
                     AppUtils.showInterstitial(ChooseWordContainsSound.this);                         
        }
        else {   
           if (!AppPrefs.getInstance().getBoolean(AppPrefs.expansionDone, false))  
             setupAds();
        }         
    } 
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {      
      // The toolbar's home arrow acts as back, with the pop transition applied.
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
     * The player is reused for every word, so reset clears the previous source first. prepareAsync
     * returns at once, and preparedListener starts playback later. On any exception the error is
     * printed and nothing plays.
     */
    public void playDescriptor(AssetFileDescriptor fd){
        mediaPlayer.reset();
        
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mediaPlayer.setLooping(false);            
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.w("loadDataStream", e.toString());
        }
    }
    
    /**
     * Requires a non-null extras bundle with "vowel5". The similar sound's id comes from the
     * database, and both lists are filled and shuffled only when that id is nonzero.
     */
    public void loadLessonData(){                   
        selectedItems = new ArrayList<WordItem>();
        distractorWords = new ArrayList<Object>();    
        PronunciationDatabase db = new PronunciationDatabase(this);  
        int vowelKey  = getIntent().getExtras().getInt("vowel5");         
        targetWords = db.getTempWords(vowelKey); 
        int similarKey = db.getSimilarId(vowelKey);
        if (similarKey !=0) {
            distractorWords = db.getTempWords(similarKey);
            Collections.shuffle(targetWords);
            Collections.shuffle(distractorWords);  
        }         
        totalQuestions = 15;        
        // startNextRound does not touch correctCount, so resetting it after the first round has
        // started still gives a zero score.
        startNextRound();   
        correctCount = 0;
    }
    
    /**
     * Hides the result button, then flashes each grid cell whose plain text matches a correct word
     * and gives it the correct background. Next it shows all six choices in the list and disables
     * the grid. The button then reads the results label on round 15, or next otherwise.
     */
    public void showResults(){      
            int string;
            resultButton.setVisibility(View.INVISIBLE);
            resultButton.setEnabled(false);           
            WordItem thisItem;
            TextView wordName;   
            int delay = 100;
            String plainWordName; 
            for (int i = 0; i< correctItems.size(); i++){
                  thisItem = correctItems.get(i); 
                  for (int j = 0; j < currentItems.size(); j++){
                       wordName = (TextView) wordGrid.getChildAt(j).findViewById(R.id.txtNameWordEx);
                       plainWordName = stripRedFont(currentItems.get(j).getText());
                        if (stripRedFont(thisItem.getText()).equals(plainWordName)){
                            try {
                                // Pauses 100 ms before each matched cell's flash. When called from
                                // a click handler, this pause runs on the UI thread.
                                Thread.sleep(delay);
                                AnimatorHelper.builderFor(AnimationType.Flash).duration(1000L).playOn(wordName);
                                wordName.setBackgroundResource(R.drawable.selector_background_correct);    
                            } catch (InterruptedException e) {                    
                                e.printStackTrace();
                            } 
                       }
                   }                    
            } 
            
            correctWordList.setVisibility(View.VISIBLE);
            resultAdapter = new ExampleAdapter(allChoices, this, this);        
            correctWordList.setAdapter(resultAdapter); 
            resultAdapter.notifyDataSetChanged();
           	wordGrid.setEnabled(false);
            // On the last round, roundNumber goes back to 0. The results label is what
            // onCheckOrNext tests to end the lesson.
            if (roundNumber == 15) {
                checkButton.setText(getString(R.string.ketqua)); 
                roundNumber = 0;
            }
            else {
                string  = R.string.next;
                checkButton.setText(getString(string)); 
            }
            
     }
	
	  /**
	   * Acts on the button label. Check grades the round when something has been tapped and
	   * otherwise shows a toast. Results opens the summary and finishes this activity. Any other
	   * label, which is next, starts a new round.
	   */
	  public void onCheckOrNext(){
            int string;
            if (checkButton.getText().equals(getString(R.string.check))) {
                if (selectedCount > 0){
                    // Every picked cell is first painted with the wrong background. showResults
                    // then repaints the correct cells, so only wrong picks keep it.
                    for (int i=0; i < selectedViews.size(); i++){
                        ((TextView)selectedViews.get(i).findViewById(R.id.txtNameWordEx)).setBackgroundResource(R.drawable.selector_background_wrong);	
                    }
                    checkAnswer();
                    string = R.string.next;
                    checkButton.setText(getString(string));																	
                    // The result button calls showResults directly, which reveals the answers
                    // without grading or scoring the round.
                    showResults();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.chuagodapan), Toast.LENGTH_SHORT).show();	
                }
            } else
                if (checkButton.getText().equals(getString(R.string.ketqua))) {                              
                    Intent summaryIntent = new Intent(ChooseWordContainsSound.this, FinishLesson.class);
                    // Rounds to the nearest whole percent: for example, 12 correct of 15 gives 80,
                    // and the result extra becomes "12/15".
                    int percentage = (int) Math.round(((double) correctCount / (double) totalQuestions) * 100);                
                    summaryIntent.putExtra("percentage", percentage);
                    summaryIntent.putExtra("result", correctCount + "/" + totalQuestions);
                    startActivity(summaryIntent);
                    finish();
            } else {                          
                    startNextRound();
            }
     }
		
     /**
      * Creates a new Random on every call and returns either value with equal chance.
      */
     public boolean nextRandomBoolean() {
            Random rand = new Random();
            return rand.nextBoolean();
     }
	
     /**
      * Rebuilds all four round lists. It takes two or three targets with equal chance, marks them
      * as targets, then fills up to six with distractors. For example, two targets means four
      * distractors.
      */
     public void prepareQuestionSet(){
               
            currentItems = new ArrayList<WordItem>();
            selectedItems = new ArrayList<WordItem>();
            correctItems = new ArrayList<WordItem>();
            allChoices = new ArrayList<WordItem> ();
            WordItem item = null;	
         
            if (nextRandomBoolean()){            
                for (int k = 0; k<2; k++){  
                    // Wraps before reading, so the index is always valid for a non-empty list.
                    if (targetIndex == targetWords.size()) targetIndex = 0;        
                    item = (WordItem) targetWords.get(targetIndex);
                    item.setTarget(true);	 
                    item.setSelected(false);
                    currentItems.add(item);
                    correctItems.add(item);
                    allChoices.add(item);
                    targetIndex = targetIndex + 1;
                }	    
            }
            else{                               
                for (int k = 0; k<3; k++){  
                    if (targetIndex == targetWords.size()) targetIndex = 0;        
                    item = (WordItem) targetWords.get(targetIndex);
                    item.setTarget(true);	 
                    item.setSelected(false);
                    currentItems.add(item);
                    correctItems.add(item);
                    allChoices.add(item);
                    targetIndex = targetIndex + 1;
                }	    
            }             
           // Starts from the number of targets already added, so the grid ends up with six words
           // whenever there are distractor words to draw from.
           for (int k = currentItems.size(); k<6 && !distractorWords.isEmpty(); k++){
                   if (distractorIndex == distractorWords.size()) distractorIndex = 0;     
                   item = (WordItem) distractorWords.get(distractorIndex);
                   item.setTarget(false);	 
                   item.setSelected(false);
                   currentItems.add(item);
                   allChoices.add(item);
                   distractorIndex = distractorIndex + 1;
            }
          
            // Only the grid order is shuffled. allChoices keeps targets first for the answer list.
            Collections.shuffle(currentItems);
     }

     /**
      * Returns true only if every listed expansion file exists with its expected size, and stops
      * at the first one that does not. An empty list also returns true.
      */
     boolean areExpansionFilesReady()  {      
              boolean bIsReady = true;                      
              for (AppUtils.ExpansionFile expFile:AppUtils.expansionFiles){                 
                  String fileName = Helpers.getExpansionAPKFileName(this, expFile.fileType, expFile.fileVersion );                
                  if (Helpers.doesFileExist(this, fileName, expFile.fileSize, false))
                      bIsReady = true;
                  else {
                     bIsReady = false;                     
                     break;
                  } 
              }              
              return bIsReady;                
     }
     
    /**
     * If opening throws IOException, the error is printed and expansionFile keeps its previous
     * value.
     */
    void openExpansionFile(){
          try{
              expansionFile = com.android.vending.expansion.zipfile.APKExpansionSupport.getAPKExpansionZipFile(this, AppPrefs.mainVersion, 0);
          } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
    /**
     * Starts a round: increments the counter, builds a new grid adapter and hides the answer list.
     * It also clears selectedViews and selectedCount, while prepareQuestionSet has already cleared
     * selectedItems. Finally it restores the check label and re-enables the result button and the
     * grid.
     */
    public void startNextRound(){             
            roundNumber = roundNumber+1;                
            prepareQuestionSet(); 
            gridAdapter = new WordSoundAdapter(currentItems, this);        
            wordGrid.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged(); 
            correctWordList.setVisibility(View.INVISIBLE);                      
            questionCounter.setText(roundNumber + "/" + totalQuestions);    
            selectedViews = new ArrayList<View>();
            selectedCount = 0;
            checkButton.setText(getString(R.string.check));	
            resultButton.setVisibility(View.VISIBLE);
            resultButton.setEnabled(true);
            wordGrid.setEnabled(true);
    }
    
    /**
     * The expansion file opens on a background thread while the lesson loads on the UI thread.
     * Until the open finishes, expansionFile is null and speakWord falls back to prepareAndSpeak.
     */
    public void setupMediaPlayer(){
         mediaPlayer = new MediaPlayer();            
         mediaPlayer.setOnPreparedListener(preparedListener);
         mediaPlayer.setOnErrorListener(errorListener);
         new Thread(new Runnable(){
            public void run() {
                openExpansionFile();
            }
         }).start();
         loadLessonData();        
    }
    
    /**
     * Binds the views and listeners and sets the title from the "title" extra, which must be
     * present because it is trimmed.
     */
    public void initViews(){
  	    wordGrid = (GridView) findViewById(R.id.gvDataWord);
  	    questionCounter = (TextView) findViewById(R.id.txtNumberOfQuestion); 
  	    questionCounter.setVisibility(View.VISIBLE);            
        resultButton = (TextView) findViewById(R.id.txtResult);
        checkButton  = (TextView) findViewById(R.id.txtCheckAnswer);        
        ((RelativeLayout)toolbar.findViewById(R.id.layout_toolbar)).setVisibility(View.VISIBLE);
        ((TextView)toolbar.findViewById(R.id.txtPractise)).setVisibility(View.GONE);
        titleView = ((TextView)toolbar.findViewById(R.id.txtTitle));
  	    correctWordList = (ListView) findViewById(R.id.lvCorrectWord);
  	    wordGrid.setOnItemClickListener(itemClickListener);
        resultButton.setOnClickListener(buttonClickListener);
        checkButton.setOnClickListener(buttonClickListener);
        title = getIntent().getExtras().getString("title");
        titleView.setText(getString(R.string.chontuchuaam) +" /" + title.trim() + "/");  
    }
       
     @Override
    public String getFacebookAdUnitId() {      
        return null;
    }

    @Override
    public String getAdMobUnitId() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choose_word_contains_sound;
    }   
 

    
    /**
     * The background reflects the item's selection flag, which onItemClick has already toggled.
     */
    public void updateItemBackground(View view, WordItem selectedItem){
        TextView wordNameView = (TextView) view.findViewById(R.id.txtNameWordEx);
            if (selectedItem.isSelected()){
                wordNameView.setBackgroundResource(R.drawable.selector_background_answer);    
            } else {
                wordNameView.setBackgroundResource(R.drawable.selector_background);   
            }
    }

   @Override
    public void onPlayAudio(View view, boolean isUS) {
         speakWord(view.getTag().toString(), isUS);
    }
   
    /**
     * Builds the audio file name from the word: AppUtils.encode is applied, the result is
     * reversed and lower-cased, and '+', '=', '9' and '0' are removed. Then "ku" is added, or "su"
     * when the US button was tapped, followed by ".mp3". The file is looked up under
     * main.<version>.<package>/. A null descriptor plays nothing.
     */
    void speakWord(String wordName, boolean useAltAudio){
            AssetFileDescriptor fd;
            String backWord = AppUtils.encode("uks" + wordName.toLowerCase(Locale.ENGLISH) + "usx");
            String reverseWord = new StringBuilder(backWord).reverse().toString().toLowerCase(Locale.ENGLISH).replace("+", "").replace("=", "").replace("9","").replace("0","");
            String constructedWordName = reverseWord.concat("ku").concat(".mp3").trim();     
            String altConstructedWordName = reverseWord.concat("su").concat(".mp3").trim(); 
            try{                                       
                if (expansionFile != null){
                    if (!useAltAudio)
                        fd = expansionFile.getAssetFileDescriptor("main." + AppPrefs.mainVersion + "." + this.getPackageName() + "/" + constructedWordName);
                    else  
                        fd = expansionFile.getAssetFileDescriptor("main." + AppPrefs.mainVersion + "." + this.getPackageName() + "/" + altConstructedWordName);    
                    if (fd != null)    
                          playDescriptor(fd);    
                } else {
                    prepareAndSpeak(wordName, useAltAudio);        
                }           
            }catch (Exception e){
                e.printStackTrace();
            }
     }
     /**
      * If the expansion files are incomplete, shows a dialog that cannot be dismissed and whose OK
      * button opens the downloader. Otherwise it reopens the expansion file on a background thread
      * and, once it is open, retries speakWord on the UI thread.
      */
     void prepareAndSpeak(final String word, final boolean useAltAudio){
        try{
            if (!areExpansionFilesReady()){               
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);    
                alertDialogBuilder.setCancelable(false);               
                LayoutInflater factory = getLayoutInflater();       
                final View view = factory.inflate(R.layout.dialog_download_layout, null);
                TextView okButton = (TextView) view.findViewById(R.id.txtOK);
                alertDialogBuilder.setView(view);
                okButton.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View arg0) {
                            try{                                     
                               openDownloader();   
                               dialog.cancel();                               
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }                
                    }
                );
                // The dialog is kept in a field so the OK button's listener can cancel it.
                dialog = alertDialogBuilder.create(); 
                dialog.show();                           
            } else {
                  new Thread(new Runnable(){
                     public void run() {
                        openExpansionFile();
                              if (expansionFile != null) runOnUiThread(new Runnable() {
                                  public void run() {
                                      speakWord(word, useAltAudio);      
                                     }     
                              });
                          }
                   }).start(); 
            }                
            
        }catch (Exception e) {
              e.printStackTrace();
        } 
     }
}
