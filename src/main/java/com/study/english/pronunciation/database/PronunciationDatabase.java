/*
 * Reads and updates the app's bundled SQLite content. That content covers phonetic symbols with
 * practice counters, vocabulary words, phrases, sentences, rule examples, multiple-choice sets, a
 * settings row and a purchase flag. Most text columns are stored encoded. Readers turn them back
 * into text by stripping fixed-length padding, calling AppUtils.decodeText and reversing, or by
 * calling CipherHelper.decrypt with a key built from an encoded path string. getRegionCode reads
 * the region index from AppPrefs, and its result names the translation column to select and picks
 * the key decryptForCountry uses. Query and update methods call openDatabase, use the inherited db
 * handle, and call close in a finally block, so no cursor or connection is meant to outlive a
 * call.
 */
package com.study.english.pronunciation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.common.CipherHelper;
import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.database2.BaseDao;
import com.study.english.pronunciation.image.ChoiceEntry;
import com.study.english.pronunciation.p.MoreAppEntity;
import com.study.english.pronunciation.model.ExampleRule;
import com.study.english.pronunciation.model.PhoneticEntry;
import com.study.english.pronunciation.model.Phrase;
import com.study.english.pronunciation.model.RuleEntry;
import com.study.english.pronunciation.model.Word;
import com.study.english.pronunciation.model.WordItem;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PronunciationDatabase extends BaseDao{
	/**
	 * Kept for the AppUtils.decodeLocal and decodeRemote calls that build decryption keys.
	 */
	Context context;

	public PronunciationDatabase(Context context) {
		this.context=context;
	}
	String encodedKey="=aGorPS5tw6BsIGnEkSBu4bqhYiBhxrD=";
	/**
	 * Splits on single spaces. For example, "a b c" gives 3 and "a  b" gives 3 because the empty
	 * token between the two spaces counts, while trailing spaces are dropped by split. An empty
	 * string gives 1.
	 */
	private int countWords(String str) {
		return str.split(" ").length;
	}

	/**
	 * Runs decodeText first and then the context-based local decode, appends AppPrefs.SUFFIX, and
	 * returns the whole string reversed. decryptText undoes the reversal after trimming.
	 */
	private String getLocalAudioPath(String assetsPathEncoded) {
		String toDecode=AppUtils.decodeLocal(context, AppUtils.decodeText(assetsPathEncoded));
		toDecode+=AppPrefs.SUFFIX;
		String tempPath=new StringBuilder(toDecode).reverse().toString();
		return tempPath;
	}

	/**
	 * Same steps as getLocalAudioPath except that the middle decode is AppUtils.decodeRemote, so
	 * the same encoded input can produce a different key.
	 */
	private String getRemoteAudioPath(String sAssetPathEncoded) {
		String toDecode=AppUtils.decodeRemote(context, AppUtils.decodeText(sAssetPathEncoded));
		toDecode+=AppPrefs.SUFFIX;
		String tempPath=new StringBuilder(toDecode).reverse().toString();
		return tempPath;
	}
	
	/**
	 * Builds the cipher key from the local path. Dropping the first 8 characters of the reversed
	 * string and reversing back means the key is the decoded text plus SUFFIX, minus its last 8
	 * characters. For example, decoded "abcdefghij" with a 3-character suffix "xyz" gives
	 * "abcdefghijxyz", so the key is "abcde". A GeneralSecurityException is printed and yields "".
	 * A path shorter than 8 characters makes substring throw, and that exception is not caught
	 * here.
	 */
	private String decryptText(String encodeMeaningEntryKey, String meaningEncoded) {
		String meaningDecoded="";
		try {
			String reserveKeyEncoded=getLocalAudioPath(encodeMeaningEntryKey);
			reserveKeyEncoded=reserveKeyEncoded.substring(8);
			reserveKeyEncoded=new StringBuilder(reserveKeyEncoded).reverse().toString();
			
			String cuChuoiMeoHoang="cuchuoi"+"meohoang";
			
			meaningDecoded=CipherHelper.decrypt(reserveKeyEncoded, meaningEncoded);
			
			String decodeMeaningEntryKey=cuChuoiMeoHoang+AppPrefs.SUFFIX;

		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}

		return meaningDecoded;
	}
	
	
	/**
	 * Same key derivation and error handling as decryptText, but the key comes from
	 * getRemoteAudioPath. The callers pass a fixed encoded path per table: one for phrases, one
	 * for sentences, and one for choice words.
	 */
	private String decryptWithRemotePath(String encodePath, String meaningEncoded) {
		String meaningDecoded="";
		try {
			String reserveKeyEncoded=getRemoteAudioPath(encodePath);
			reserveKeyEncoded=reserveKeyEncoded.substring(8);
			reserveKeyEncoded=new StringBuilder(reserveKeyEncoded).reverse().toString();
			
			String cuChuoiMeoHoang="cuchuoi"+"meohoang";
			
			meaningDecoded=CipherHelper.decrypt(reserveKeyEncoded, meaningEncoded);
			
			String decodeMeaningEntryKey=cuChuoiMeoHoang+AppPrefs.SUFFIX;

		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}

		return meaningDecoded;
	}

	// Unknown regions return the text unchanged
	private String decryptForCountry(String region, String meaningEncoded) {
		String meaningDecoded=meaningEncoded;
		String encodePath="";
		// A null region throws NullPointerException from the string switch. The case labels must
		// match the strings getRegionCode returns character for character, or the text passes
		// through undecrypted. Every known region is decrypted through decryptText, the local-path
		// variant, with that region's AppPrefs key.
		switch (region) {
		case "india":
			encodePath=AppPrefs.INDIA_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "brazin":
			encodePath=AppPrefs.BRAZIL_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "korean":
			encodePath=AppPrefs.KOREA_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "japan":
			encodePath=AppPrefs.JAPAN_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "spain":
			encodePath=AppPrefs.SPAIN_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "indonexia":
			encodePath=AppPrefs.INDONESIA_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "hongkong":
			encodePath=AppPrefs.HONGKONG_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "egypt":
			encodePath=AppPrefs.EGYPT_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "pakinstan":
			encodePath=AppPrefs.PAKISTAN_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "french":
			encodePath=AppPrefs.FRANCE_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "russia":
			encodePath=AppPrefs.RUSSIA_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "turkey":
			encodePath=AppPrefs.TURKEY_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "gemany":
			encodePath=AppPrefs.GERMANY_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "iran":
			encodePath=AppPrefs.IRAN_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		case "thailand":
			encodePath=AppPrefs.THAILAND_KEY;
			meaningDecoded=decryptText(encodePath, meaningEncoded);
			break;
		default:
			break;
		}
		
		return meaningDecoded;
	}
	
	/**
	 * Splits the text on ";" into up to three groups and each group on "," into the matching
	 * string list. For example, "a,b;c" sets list1 to [a, b] and list2 to [c]. An empty group
	 * leaves its list unset, and groups after the third are ignored. split drops trailing empty
	 * groups, so "a;;" sets only list1. A null argument throws NullPointerException.
	 */
	private void parseStringLists(ExampleRule ruleEntry, String strings) {
		String[] strings2=strings.split(";");
		for (int i = 0; i < strings2.length; i++) {
			if (i==0) {
				if (strings2[0].length()!=0 && strings2[0]!=null) {
					ArrayList<String> list=new ArrayList<>();
					String[] strList=strings2[0].split(",");
					for (int j = 0; j < strList.length; j++) {
						list.add(strList[j]);
					}
					ruleEntry.setStringList1(list);
				}
			}else
				if (i==1) {
					if (strings2[1].length()!=0 && strings2[1]!=null) {
						ArrayList<String> list=new ArrayList<>();
						String[] strList=strings2[1].split(",");
						for (int j = 0; j < strList.length; j++) {
							list.add(strList[j]);
						}
						ruleEntry.setStringList2(list);
					}
				}else
					if (i==2) {
						if (strings2[2].length()!=0 && strings2[2]!=null) {
							ArrayList<String> list=new ArrayList<>();
							String[] strList=strings2[2].split(",");
							for (int j = 0; j < strList.length; j++) {
								list.add(strList[j]);
							}
							ruleEntry.setStringList3(list);
						}
					}
		}
	}
	
	
	/**
	 * Same layout as parseStringLists but each item goes through Integer.valueOf. For example,
	 * "2,5;0" sets intList1 to [2, 5] and intList2 to [0]. A non-numeric or space-padded item
	 * throws NumberFormatException. The callers catch only SQLException, so that exception reaches
	 * their caller after close has run.
	 */
	private void parseIntLists(ExampleRule ruleEntry, String strings) {
		String[] strings2=strings.split(";");
		for (int i = 0; i < strings2.length; i++) {
			if (i==0) {
				if (strings2[0].length()!=0 && strings2[0]!=null) {
					ArrayList<Integer> list=new ArrayList<>();
					String[] strList=strings2[0].split(",");
					for (int j = 0; j < strList.length; j++) {
						list.add(Integer.valueOf(strList[j]));
					}
					ruleEntry.setIntList1(list);
				}
			}else
				if (i==1) {
					if (strings2[1].length()!=0 && strings2[1]!=null) {
						ArrayList<Integer> list=new ArrayList<>();
						String[] strList=strings2[1].split(",");
						for (int j = 0; j < strList.length; j++) {
							list.add(Integer.valueOf(strList[j]));
						}
						ruleEntry.setIntList2(list);
					}
				}else
					if (i==2) {
						if (strings2[2].length()!=0 && strings2[2]!=null) {
							ArrayList<Integer> list=new ArrayList<>();
							String[] strList=strings2[2].split(",");
							for (int j = 0; j < strList.length; j++) {
								list.add(Integer.valueOf(strList[j]));
							}
							ruleEntry.setIntList3(list);
						}
					}
		}
	}


	/**
	 * Returns the examples of one rule type, with the meaning taken from the region's column of
	 * EROL through a correlated subquery. The inner join with EROL means an example without an
	 * EROL row is left out, and several EROL rows for one example repeat it.
	 */
	public ArrayList<ExampleRule> getExampleRules(int idType){
		ArrayList<ExampleRule> exampleRules=new ArrayList<>();
		try {
			openDatabase();
			String column_name = getRegionCode();
			// idType is an int, so appending it to the SQL text cannot change the statement's
			// shape. The region column is inserted with %s and must be an existing EROL column.
			String query=String.format("SELECT ExampleRules.id, ExampleRules.idType, ExampleRules.word, ExampleRules.w_pronun, ExampleRules.w_splited, ExampleRules.type, ExampleRules.stress_position,"
					+ "ExampleRules.stressWordPosition, ExampleRules.stressPronunPosition,"
					+ "(Select %s from EROL where EROL.ERid = ExampleRules.id) as exMean FROM ExampleRules, EROL where ExampleRules.id = EROL.ERid and  ExampleRules.idType = "+idType, column_name);
			Cursor c2 = db.rawQuery(query, null);	
				while (c2.moveToNext()) {
				ExampleRule exampleRule=new ExampleRule();
				exampleRule.setId(c2.getInt(0));
				exampleRule.setIdType(c2.getInt(1));
				exampleRule.setWord(decodeReversed(c2.getString(2)));
				exampleRule.setPronun(decodeReversed(c2.getString(3)));
				exampleRule.setSplited(decodeReversed(c2.getString(4)));
				exampleRule.setType(decodeReversed(c2.getString(5)));
				exampleRule.setStressPosition(c2.getInt(6));
				exampleRule.setSentenceFlag(false);
				// Column 7, stressWordPosition, feeds the integer lists and column 8,
				// stressPronunPosition, feeds the string lists. A null in either column throws
				// from split.
				parseIntLists(exampleRule, c2.getString(7));
				parseStringLists(exampleRule, c2.getString(8));
				exampleRules.add(exampleRule);
				// Setting the meaning after add still reaches the stored object, because the list
				// holds the same reference.
				exampleRule.setExMean(decodeReversed(c2.getString(9)));
			}

		} catch (SQLException e) {
			System.out.println("Creat data fail");
			e.printStackTrace();
		}finally
		{
			close();
		}
		return exampleRules;
	}

	/**
	 * Same shape as getExampleRules but for stress sentences. Each row is marked as a sentence and
	 * uses the decoded sentence text as its split form. The meaning comes from RSOL through the
	 * same subquery pattern.
	 */
	public ArrayList<ExampleRule> getRuleStressSentences(int idType){
		ArrayList<ExampleRule> exampleRules=new ArrayList<>();
		try {
			openDatabase();
			String column_name = getRegionCode();
			String query=String.format("SELECT RuleStressSen.id, RuleStressSen.sen_name, RuleStressSen.sen_pronun, RuleStressSen.idType, RuleStressSen.stressSenPosition,"
					+ " RuleStressSen.stressPronunPosition, (Select %s from RSOL where RSOL.RSid = RuleStressSen.id) as senMean FROM RuleStressSen, RSOL where RuleStressSen.id = RSOL.RSid and  RuleStressSen.idType = "+idType, column_name);
			Cursor c2 = db.rawQuery(query, null);	
				while (c2.moveToNext()) {
				ExampleRule exampleRule=new ExampleRule();
				exampleRule.setId(c2.getInt(0));
				exampleRule.setWord(decodeReversed(c2.getString(1)));
				exampleRule.setPronun(decodeReversed(c2.getString(2)));
				exampleRule.setIdType(c2.getInt(3));
				exampleRule.setSentenceFlag(true);// đây là câu
				exampleRule.setSplited(decodeReversed(c2.getString(1)));
				// Here the indexes shift: column 4 (stressSenPosition) gives the integer lists and
				// column 5 (stressPronunPosition) gives the string lists.
				parseIntLists(exampleRule, c2.getString(4));
				parseStringLists(exampleRule, c2.getString(5));
				exampleRule.setExMean(decodeReversed(c2.getString(6)));
				exampleRules.add(exampleRule);
			}

		} catch (SQLException e) {
			System.out.println("Creat data fail");
			e.printStackTrace();
		}finally
		{
			close();
		}
		return exampleRules;
	}

	/**
	 * Lists the types under one rule. The type name goes into the word field and the parent rule
	 * id into idType, so callers must read these fields with that mapping.
	 */
	public ArrayList<ExampleRule> getRuleTypes(int ruleId){
		ArrayList<ExampleRule> exampleRules=new ArrayList<>();
		try {
			openDatabase();
			Cursor c2 = db.rawQuery("SELECT id, name, ruleID FROM RulesType where ruleID = "+ruleId, null);	
				while (c2.moveToNext()) {
				ExampleRule exampleRule=new ExampleRule();
				exampleRule.setId(c2.getInt(0));
				exampleRule.setWord(decodeReversed(c2.getString(1)));
				exampleRule.setIdType(c2.getInt(2));
				exampleRules.add(exampleRule);
			}

		} catch (SQLException e) {
			System.out.println("Creat data fail");
			e.printStackTrace();
		}finally
		{
			close();
		}
		return exampleRules;
	}

	/**
	 * Returns the s column of table l for the given id, left undecoded. The last matching row
	 * wins, and the result is "" when nothing matches or any exception occurs.
	 */
	public String getLabelText(int tableId) {
		String label="";
		try {
			openDatabase();
			Cursor cursor2=db.rawQuery("Select s from l WHERE id = "+tableId, null);
			while (cursor2.moveToNext()) {
				label=cursor2.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return label;
	}
	
	/**
	 * Reads the write counter of one pho row, or 0 if the row is missing or the query fails. The
	 * read, speak and listen getters below follow the same pattern on their own columns.
	 */
	public int getWriteCount(int tableId) {
		int countWrite=0;
		try {
			openDatabase();
			String sql="SELECT count_write FROM pho WHERE ID = "+tableId+" limit 1";
			Cursor cursor2=db.rawQuery(sql, null);
			while (cursor2.moveToNext()) {
				countWrite=cursor2.getInt(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close();
		}
		return countWrite;
	}
	
	public int getReadCount(int tableId) {
		int countRead=0;
		try {
			openDatabase();
			String sql="SELECT count_read FROM pho WHERE ID = "+tableId+" limit 1";
			Cursor cursor2=db.rawQuery(sql, null);
			while (cursor2.moveToNext()) {
				countRead=cursor2.getInt(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close();
		}
		return countRead;
	}
	
	public int getSpeakCount(int tableId) {
		int countSpeak=0;
		try {
			openDatabase();
			String sql="SELECT count_speak FROM pho WHERE ID = "+tableId+" limit 1";
			Cursor cursor2=db.rawQuery(sql, null);
			while (cursor2.moveToNext()) {
				countSpeak=cursor2.getInt(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close();
		}
		return countSpeak;
	}
	
	/**
	 * Returns every android_tem row as an id/rate pair with no filter or order. It pairs with
	 * updateRates, which writes such rates back by id.
	 */
	public ArrayList<WordItem> getRateEntries() {
		ArrayList<WordItem> rates=new ArrayList<WordItem>();
		try {
			openDatabase();
			String sql = String.format("SELECT ID, rate FROM android_tem");
			Cursor c2 = db.rawQuery(sql, null);	
				while (c2.moveToNext())
				{
				WordItem phrase=new WordItem();
				phrase.setId(c2.getInt(0));
				phrase.setRate(c2.getInt(1));
				rates.add(phrase);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close();
		}
		return rates;
	}
	
	public int getListenCount(int tableId) {
		int countListen=0;
		try {
			openDatabase();
			String sql="SELECT count_listen FROM pho WHERE ID = "+tableId+" limit 1";
			Cursor cursor2=db.rawQuery(sql, null);
			while (cursor2.moveToNext()) {
				countListen=cursor2.getInt(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			close();
		}
		return countListen;
	}
	
	/**
	 * Uses SELECT *, so the column indexes depend on the physical order of the ExampleRules
	 * columns: here index 4 is read as the meaning and 7 as the stress position. Word count comes
	 * from the decoded word, so a decoded "" counts as 1.
	 */
	public ArrayList<ExampleRule> getAllExampleRules(){
		ArrayList<ExampleRule> exampleRules=new ArrayList<>();
		try {
			openDatabase();
			String query="SELECT * FROM ExampleRules";
			Cursor c2 = db.rawQuery(query, null);	
				while (c2.moveToNext()) {
				ExampleRule exampleRule=new ExampleRule();
				exampleRule.setId(c2.getInt(0));
				exampleRule.setIdType(c2.getInt(1));
				exampleRule.setWord(decodeReversed(c2.getString(2)));
				exampleRule.setPronun(decodeReversed(c2.getString(3)));
				exampleRule.setExMean(decodeReversed(c2.getString(4)));
				exampleRule.setSplited(decodeReversed(c2.getString(5)));
				exampleRule.setType(decodeReversed(c2.getString(6)));
				exampleRule.setStressPosition(c2.getInt(7));
				exampleRule.setWordCount(countWords(exampleRule.getWord()));
				exampleRules.add(exampleRule);
			}

		} catch (SQLException e) {
			System.out.println("Creat data fail");
			e.printStackTrace();
		}finally
		{
			close();
		}
		return exampleRules;

	}
	
	
	/**
	 * Uses SELECT * on Rules and relies on id, name and content being its first three columns.
	 */
	public ArrayList<RuleEntry> getAllRules(){
		ArrayList<RuleEntry> entries=new ArrayList<>();
		try {
			openDatabase();
			String query="SELECT * FROM Rules";
			Cursor c2 = db.rawQuery(query, null);	
				while (c2.moveToNext()) {
				RuleEntry ruleEntry=new RuleEntry();
				ruleEntry.setId(c2.getInt(0));
				ruleEntry.setName(decodeReversed(c2.getString(1)));
				ruleEntry.setContent(decodeReversed(c2.getString(2)));
				entries.add(ruleEntry);
			}

		} catch (SQLException e) {
			System.out.println("Creat data fail");
			e.printStackTrace();
		}finally
		{
			close();
		}
		return entries;
	}
	
	/**
	 * Merges three sources for one vocabulary id: android_tem words (type 1), Phr phrases (type 2)
	 * and SE sentences (type 3), then sorts the whole list. Only phrases and sentences carry a
	 * translation; words get an audio id of 1 and a spelling.
	 */
	public ArrayList<Word> getWordsAndPhrases(int vocabularyId) {
		ArrayList<Word> words=new ArrayList<>();
		try {
			openDatabase();
			String column_name = getRegionCode();
			String sql = String.format("SELECT ID, w, sb, rate from android_tem where pid = %d", vocabularyId);
			Cursor c2 = db.rawQuery(sql, null);	
				while (c2.moveToNext()) {
				Word word=new Word();
				word.setId(c2.getInt(0));
				String wordEncoded = c2.getString(1);
				// Strips 9 leading and 10 trailing padding characters before decoding. For
				// example, a 25-character value keeps characters 9 to 14, six in all. A value
				// shorter than 19 characters makes substring throw, and that exception escapes the
				// SQLException handler.
				wordEncoded=wordEncoded.substring(9, wordEncoded.length()-10);
				wordEncoded=AppUtils.decodeText(wordEncoded);
				wordEncoded=new StringBuilder(wordEncoded).reverse().toString();
				// Uppercases only the first character of the decoded, reversed word. A decoded
				// empty string throws here from charAt(0).
				String firstChars=Character.toUpperCase(wordEncoded.charAt(0))+wordEncoded.substring(1);
				word.setWord(firstChars);
				String spelling=c2.getString(2);
				// Spelling uses 7 leading and 8 trailing padding characters, a different count
				// from the word column.
				spelling=spelling.substring(7, spelling.length()-8);
				spelling=AppUtils.decodeText(spelling);
				spelling=new StringBuilder(spelling).reverse().toString();
				word.setSpelling(spelling);
				word.setType(1);
				word.setRate(c2.getInt(3));
				word.setAudioId(1);
				
				words.add(word);
			}

			String sql_pr = String.format("SELECT Phr.id, Phr.phNA, Phr.phAu, Phr.rate, %s FROM Phr, PhrOL WHERE Phr.id = PhrOL.PhrID and Phr.VID = %d", column_name, vocabularyId);
			Cursor c3 = db.rawQuery(sql_pr, null);	
				while (c3.moveToNext()) {
					Word word=new Word();
					word.setId(c3.getInt(0));
					
					String wordEncoded= c3.getString(1);
					wordEncoded=decryptWithRemotePath("bWF0QkJ0cm9pYmVrb24yMi0r", wordEncoded);
					word.setWord(wordEncoded);
					word.setSpelling("");
					word.setAudioId(c3.getInt(2));
					word.setType(2);
					word.setRate(c3.getInt(3));
					// The column named by the region code is selected even for "other", but its
					// value is ignored and the translation is "" in that case.
					word.setTranslation(column_name.equals("other") ? "" : decryptForCountry(column_name, c3.getString(4)));				
					words.add(word);
				}
				String sql_se = String.format("SELECT SE.id, SE.en_sen, SE.senAu, SE.rate, %s FROM SE, SenOL WHERE SE.id = SenOL.SenID and SE.VID = %d", column_name, vocabularyId);
				Cursor c4 = db.rawQuery(sql_se, null);	
					while (c4.moveToNext()) {
						Word word=new Word();
						word.setId(c4.getInt(0));
						String wordEncoded= c4.getString(1);
						wordEncoded=decryptWithRemotePath("a2hvbmcwbmdoaWdpR2NhIyM=", wordEncoded);
						word.setWord(wordEncoded);
						word.setSpelling("");
						word.setAudioId(c4.getInt(2));
						word.setType(3);
						word.setRate(c4.getInt(3));
						word.setTranslation(column_name.equals("other") ? "" : decryptForCountry(column_name, c4.getString(4)));				
						words.add(word);
					}
			// Orders by the first character of the word only, comparing char codes, so uppercase
			// letters come before lowercase. Collections.sort is stable, so entries sharing a
			// first character keep their query order: words, then phrases, then sentences.
			Collections.sort(words, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					return compareWords((Word) o1, (Word) o2);
				}
				public int compareWords(Word o1, Word o2) {
					int result=0;
					if (o1.getWord().charAt(0) > o2.getWord().charAt(0))
						result=1;
					if (o1.getWord().charAt(0) < o2.getWord().charAt(0))
						result=-1;
					return result;
				}
			});
			
		} catch (SQLException e) {
			System.out.println("Create data fail");
			e.printStackTrace();
		} finally {
			close();
		}
		
		return words;
	}
	
	/**
	 * Maps the stored region index 1 to 11 onto fixed strings, and any other value, including a
	 * missing one, onto "other". The result is used both as an SQL column name and as the case key
	 * in decryptForCountry, so spellings must stay in step with the database columns.
	 */
	public String getRegionCode() {
		String regionCode="";
		int regionIndex=AppPrefs.getInstance().getInt(AppPrefs.REGION_KEY);
		switch (regionIndex) {
		case 1:
			regionCode="india";
			break;
		case 2:
			regionCode="brazin";
			break;
		case 3:
			regionCode="korean";
			break;
		case 4:
			regionCode="japan";
			break;
		case 5:
			regionCode="spain";
			break;
		case 6:
			regionCode="indonexia";
			break;
		case 7:
			regionCode="hongkong";
			break;
		case 8:
			regionCode="egypt";
			break;
		case 9:
			regionCode="pakinstan";
			break;
		case 10:
			regionCode="french";
			break;
		case 11:
			regionCode="russia";
			break;
		default:
			regionCode="other";
			break;
		}
		
		return regionCode;
	}

	/**
	 * Same word decoding as the first part of getWordsAndPhrases, with no phrases or sentences.
	 * The list is sorted by first character only, so ties keep the query order.
	 */
	public ArrayList<Word> getSortedWords(int vocabularyId) {
		ArrayList<Word> words=new ArrayList<>();
		try {
			openDatabase();
			// The region code is computed here but this method's query does not use it.
			String column_name = getRegionCode();
			
			String sql = String.format("SELECT ID, w, sb, rate from android_tem where pid = %d", vocabularyId);
			Cursor c2 = db.rawQuery(sql, null);	
				while (c2.moveToNext()) {
				Word word=new Word();
				word.setId(c2.getInt(0));
				
				String wordEncoded = c2.getString(1);
				wordEncoded=wordEncoded.substring(9, wordEncoded.length()-10);
				wordEncoded=AppUtils.decodeText(wordEncoded);
				wordEncoded=new StringBuilder(wordEncoded).reverse().toString();
				String firstChars=Character.toUpperCase(wordEncoded.charAt(0))+wordEncoded.substring(1);
				word.setWord(firstChars);
				String spelling=c2.getString(2);
				spelling=spelling.substring(7, spelling.length()-8);
				spelling=AppUtils.decodeText(spelling);
				spelling=new StringBuilder(spelling).reverse().toString();
				word.setSpelling(spelling);
				word.setType(1);
				word.setRate(c2.getInt(3));
				word.setAudioId(1);
				
				words.add(word);
			}

			Collections.sort(words, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					return compareWords((Word) o1, (Word) o2);
				}
				public int compareWords(Word o1, Word o2) {
					int result=0;
					if (o1.getWord().charAt(0) > o2.getWord().charAt(0))
						result=1;
					if (o1.getWord().charAt(0) < o2.getWord().charAt(0))
						result=-1;
					return result;
				}
			});
			
		} catch (SQLException e) {
			System.out.println("Create data fail");
			e.printStackTrace();
		} finally {
			close();
		}
		
		return words;
	}
	
	/**
	 * Reads the choice sets for one vocabulary id. Each of the four options is decrypted with the
	 * same remote-path key.
	 */
	public ArrayList<ChoiceEntry> getChoiceWords(int choiceId){
		ArrayList<ChoiceEntry> arrayList=new ArrayList<>();
		try {
			openDatabase();
			String query="SELECT w1NA, w2NA, w3NA, w4NA, AnC,VoC, VoR FROM ChW WHERE VID = "+choiceId;
			Cursor c2 = db.rawQuery(query, null);
				while (c2.moveToNext()) {
				ChoiceEntry choiceEntry=new ChoiceEntry();
				choiceEntry.setW1(decryptWithRemotePath("aWRvbnRrbm93MjMrMXdoeT0=",c2.getString(0)));
				choiceEntry.setW2(decryptWithRemotePath("aWRvbnRrbm93MjMrMXdoeT0=", c2.getString(1)));
				choiceEntry.setW3(decryptWithRemotePath("aWRvbnRrbm93MjMrMXdoeT0=", c2.getString(2)));
				choiceEntry.setW4(decryptWithRemotePath("aWRvbnRrbm93MjMrMXdoeT0=", c2.getString(3)));
				choiceEntry.setAnswerCount(c2.getInt(4));
				// The text "mute", after trimming, is a marker stored as-is rather than decrypted,
				// for both the voice count and the voice rate columns. A null in these columns
				// throws NullPointerException from trim, which the SQLException handler does not
				// catch.
				if (!c2.getString(5).trim().equals("mute")) {
					choiceEntry.setVoiceCount(decryptWithRemotePath("aWRvbnRrbm93MjMrMXdoeT0=", c2.getString(5)));
				}else
				{
					choiceEntry.setVoiceCount(c2.getString(5));
				}
				if (!c2.getString(6).trim().equals("mute")) {
					choiceEntry.setVoiceRate(decryptWithRemotePath("aWRvbnRrbm93MjMrMXdoeT0=", c2.getString(6)));
				}else
				{
					choiceEntry.setVoiceRate(c2.getString(6));
				}
				arrayList.add(choiceEntry);
			}

		} catch (SQLException e) {
			System.out.println("Creat data fail");
			e.printStackTrace();
		}finally
		{
			close();
		}
		return arrayList;
	}

	/**
	 * Returns the ISBUY value of the last row in user, with any nonzero value treated as true. It
	 * returns false when the table is empty or any exception is raised.
	 */
	public boolean isPurchased() {
		boolean isPurchased=false;
		try {
			openDatabase();
			Cursor c3 = db.rawQuery("SELECT ISBUY FROM user", null);
			boolean b = false;
			while (c3.moveToNext()) {
				b = c3.getInt(0) != 0;
				isPurchased=b;
			}
			c3.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			close();
		}
		return isPurchased;
	}

	
	/**
	 * Returns the similar column of the pho row, or -1 when no row matches. A stored NULL reads as
	 * 0 through getInt.
	 */
	public int getSimilarId(int phoneticId) {
		int similarId=-1;
		try {
			openDatabase();
			Cursor cursor5 = db.rawQuery("select similar from pho where ID ="+phoneticId, null);	
			while (cursor5.moveToNext()) {
				similarId=cursor5.getInt(0);
			}

		} catch (SQLException e) {
			System.out.println("Creat data fail");
			e.printStackTrace();
		}finally
		{
			close();
		}
		return similarId;
	}




	/**
	 * True only when the value column of OP row 1 is nonzero. A missing row or any exception gives
	 * false. The return inside try still runs close in finally first.
	 */
	public boolean isOptionOn() {
		boolean ShouldAutoPlay=false;
		try {
			openDatabase();
			Cursor cursor = db.rawQuery("SELECT value FROM OP where id = 1 limit 1", null);
			boolean b = false;
			while (cursor.moveToNext()) {
				b = cursor.getInt(0) != 0;
				ShouldAutoPlay=b;
			}
			cursor.close();
			return ShouldAutoPlay;
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			close();
		}
		return false;
	}


	/**
	 * Writes the write counter of one pho row. The result is true only if at least one row
	 * changed, so an unknown id gives false.
	 */
	public boolean setWriteCount(int count, int vocalId) {
		boolean result = false;

		try {
			openDatabase();
			ContentValues newValues = new ContentValues();
			newValues.put("count_write", count);
			int updateResult = db.update("pho", newValues, "ID = " + vocalId, null);
			if (updateResult > 0)
				result = true;

		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			close();
		}
		return result;
	}


	/**
	 * Counts ChW rows for one vocabulary id. count(*) always returns a row, so 0 means no choices
	 * rather than a failure, except after an SQLException.
	 */
	public int countChoiceWords(int choiceId) {
		int wordCount=0;
		try {
			openDatabase();
			Cursor cursor5 = db.rawQuery("SELECT count(*) FROM ChW WHERE VID = "+choiceId, null);	
			if (cursor5.moveToFirst()) {
				wordCount=cursor5.getInt(0);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		finally {
			close();
		}
		return wordCount;
	}
	/**
	 * Returns every MA row as a MoreAppEntity. On SQLException it returns null instead of an empty
	 * list, so callers must check for null; close still runs before either return.
	 */
	public ArrayList getMoreApps() {
		ArrayList moreapps;
		moreapps = new ArrayList<>();
		try {
			openDatabase();
			Cursor cursor = db.rawQuery("SELECT icon,package,des,title from MA", null);
			while (cursor.moveToNext()) {
				moreapps.add(new MoreAppEntity(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3)));
			}
			return moreapps;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		finally {
			close();
		}
	}

	/**
	 * Same update pattern as setWriteCount but on count_read.
	 */
	public boolean setReadCount(int count, int vocalId) {
		boolean result = false;

		try {
			openDatabase();
			ContentValues newValues = new ContentValues();
			newValues.put("count_read", count);
			int updateResult = db.update("pho", newValues, "ID = " + vocalId, null);
			if (updateResult > 0)
				result = true;

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return result;
	}

	// Reverses the text, drops its last character and decodes the rest
	public String decodeReversed(String encodeString) {
		// For example, with "dcbaZ", reversing gives "Zabcd" and dropping the last character
		// leaves "Zabc" for decodeText. An empty input returns "" without decoding, and null
		// throws NullPointerException.
		String decodeString="";
		if (encodeString.length()>0) {
			decodeString=new StringBuilder(encodeString).reverse().toString();
			decodeString=decodeString.substring(0, decodeString.length()-1);
			decodeString=AppUtils.decodeText(decodeString);
		}
		return decodeString;
	}

	/**
	 * Builds WordItem rows for one vocabulary id, ordered by nPosition, with the sound text taken
	 * from the region's column. Column s2 is used for any region index outside 1 to 11. Every
	 * exception is caught, so a malformed row ends the loop and the rows read so far are returned.
	 */
	public ArrayList<Object> getTempWords(int vocabularyId) {
		ArrayList<Object> words=new ArrayList<>();
		WordItem word;
		try {
			openDatabase();
			String[] columns =null;
			int regionIndex=AppPrefs.getInstance().getInt(AppPrefs.REGION_KEY);
			switch (regionIndex) {
			case 1:
				columns =new String[] {"ID", "pid", "w", "sb", "india", "w1", "w2", "w3", "rate"};
				break;
			case 2:
				columns =new String[] {"ID", "pid", "w", "sb", "brazin", "w1", "w2", "w3", "rate"};
				break;
			case 3:
				columns =new String[] {"ID", "pid", "w", "sb", "korean", "w1", "w2", "w3", "rate"};
				break;
			case 4:
				columns =new String[] {"ID", "pid", "w", "sb", "japan", "w1", "w2", "w3", "rate"};
				break;
			case 5:
				columns =new String[] {"ID", "pid", "w", "sb", "spain", "w1", "w2", "w3", "rate"};
				break;
			case 6:
				columns =new String[] {"ID", "pid", "w", "sb", "indonexia", "w1", "w2", "w3", "rate"};
				break;
			case 7:
				columns =new String[] {"ID", "pid", "w", "sb", "hongkong", "w1", "w2", "w3", "rate"};
				break;
			case 8:
				columns =new String[] {"ID", "pid", "w", "sb", "egypt", "w1", "w2", "w3", "rate"};
				break;
			case 9:
				columns =new String[] {"ID", "pid", "w", "sb", "pakinstan", "w1", "w2", "w3", "rate"};
				break;
			case 10:
				columns =new String[] {"ID", "pid", "w", "sb", "french", "w1", "w2", "w3", "rate"};
				break;
			case 11:
				columns =new String[] {"ID", "pid", "w", "sb", "russia", "w1", "w2", "w3", "rate"};
				break;
			default://other
				columns =new String[] {"ID", "pid", "w", "sb", "s2", "w1", "w2", "w3", "rate"};
				break;
			}
			
			// The column array fixes the indexes read below: 0 ID, 1 pid, 2 w, 3 sb, 4 the region
			// text, 5 to 7 w1 to w3, and 8 rate.
			Cursor cursor=db.query("android_tem", columns, "pid = " +vocabularyId, null, null, null, "nPosition asc");
			while (cursor.moveToNext()) {
				word=new WordItem();
				word.setId(cursor.getInt(0));
				word.setPid(cursor.getInt(1));
				String firstEncoded = cursor.getString(2);
				firstEncoded=firstEncoded.substring(9, firstEncoded.length()-10);
				firstEncoded=AppUtils.decodeText(firstEncoded);
				firstEncoded=new StringBuilder(firstEncoded).reverse().toString();
				String firstChars=Character.toUpperCase(firstEncoded.charAt(0))+firstEncoded.substring(1);
				word.setWord(firstChars);
				String sb=cursor.getString(3);
				sb=sb.substring(7, sb.length()-8);
				sb=AppUtils.decodeText(sb);
				sb=new StringBuilder(sb).reverse().toString();
				word.setSpelling(sb);
				String decodeKey=cursor.getString(4);
				// Only region index 12 keeps the column-4 text as stored. Every other index,
				// including those that fall to the s2 default, has 5 leading and 6 trailing
				// characters stripped, then is decoded and reversed.
				if (regionIndex!=12) {
					decodeKey=decodeKey.substring(5, decodeKey.length()-6);
					decodeKey=AppUtils.decodeText(decodeKey);
					decodeKey=new StringBuilder(decodeKey).reverse().toString();
				}
				word.setSoundText(decodeKey);
				// w1 and w3 are passed through as stored, and only w2 is decoded.
				word.setW1(cursor.getString(5));
				word.setW3(cursor.getString(7));
				String w2=cursor.getString(6);
				// w2 is unwrapped in two layers. Each layer strips 7 leading and 7 trailing
				// characters. The first layer is then trimmed and decoded. The second layer is
				// reversed, trimmed, decoded and reversed again. A value too short at either step
				// throws and ends the loop.
				w2=w2.substring(7, w2.length()-5-2).trim();
				w2=AppUtils.decodeText(w2);
				w2=w2.substring(7, w2.length()-5-2);
				w2=new StringBuilder(w2).reverse().toString().trim();
				w2=AppUtils.decodeText(w2);
				w2=new StringBuilder(w2).reverse().toString();
				word.setW2(w2);
				word.setRate(cursor.getInt(8));
				words.add(word);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			close();
		}
		return words;
	}
	
	/**
	 * Same update pattern as setWriteCount but on count_speak.
	 */
	public boolean setSpeakCount(int count, int vocalId) {
		boolean result = false;

		try {
			openDatabase();
			ContentValues newValues = new ContentValues();
			newValues.put("count_speak", count);
			int updateResult = db.update("pho", newValues, "ID = " + vocalId, null);
			if (updateResult > 0)
				result = true;

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return result;
	}

	/**
	 * Looks up the l row whose s equals the given text exactly, using a bound parameter. The last
	 * match wins, and -1 means none was found or an exception occurred.
	 */
	public int getIdByText(String englishWord) {
		int id=-1;
		try{
			openDatabase();
			Cursor cursor=db.rawQuery("Select id from l WHERE s = ?", new String[]{englishWord});
			while (cursor.moveToNext()) {
				id=cursor.getInt(0);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}finally
		{
			close();
		}
		return id;
	}

	/**
	 * Loads the sentences of one vocabulary id from SE joined with SenOL. The text is decrypted
	 * with the sentence key also used in getWordsAndPhrases, and the meaning is decrypted per
	 * region or left "" for "other".
	 */
	public ArrayList<Object> getSentences(int vocalId) {
		ArrayList<Object> senSentences=new ArrayList<>();
		try {
			openDatabase();
			String column_name = getRegionCode();
			String sql_se = String.format("SELECT SE.id, SE.VID, SE.en_sen, SE.senAu, %s ,"
					+ " SE.rate"
					+ " FROM SE, SenOL WHERE SE.id = SenOL.SenID and SE.VID = %d", column_name, vocalId);
			Cursor c4 = db.rawQuery(sql_se, null);	
				while (c4.moveToNext()) {
					Phrase phrase=new Phrase();
				phrase.setId(c4.getInt(0));
				String text=decryptWithRemotePath("a2hvbmcwbmdoaWdpR2NhIyM=", c4.getString(2));
				phrase.setText(text);
				phrase.setAudioId(c4.getInt(3));
				if (column_name.equals("other")) {
					phrase.setMeaning("");
				} else
					phrase.setMeaning(decryptForCountry(column_name, c4.getString(4)));
				phrase.setRate(c4.getInt(5));
				senSentences.add(phrase);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return senSentences;
	}
	
	/**
	 * Same update pattern as setWriteCount but on count_listen.
	 */
	public boolean setListenCount(int count, int vocalId) {
		boolean result = false;

		try {
			openDatabase();
			ContentValues newValues = new ContentValues();
			newValues.put("count_listen", count);
			int updateResult = db.update("pho", newValues, "ID = " + vocalId, null);
			if (updateResult > 0)
				result = true;

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return result;
	}

	/**
	 * Returns the region's intro text for one pho id after stripping 5 characters from each end
	 * and decoding. The result stays "" when no row matches, and with several rows the last one
	 * wins. A value shorter than 10 characters throws from substring, which the SQLException
	 * handler does not catch.
	 */
	public String getIntroText(int vocalId) {
		String intoString = "";
		try {
			openDatabase();			
			String column_name = getRegionCode();
			String query=String.format("SELECT pho.ID, IntroOL.ITid, %s FROM pho, IntroOL WHERE pho.ID = IntroOL.ITid and pho.ID = %d", column_name, vocalId);
			Cursor cursor5 = db.rawQuery(query, null);	
			while (cursor5.moveToNext()) {
				intoString=cursor5.getString(2);
				intoString=AppUtils.decodeText(intoString.substring(5, intoString.length()-5));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return intoString;
	}

	/**
	 * Finds the first v row whose n starts with the search text. If n holds exactly one "#", the
	 * part after it is returned: "x#y" gives "y", while "abc" or "a#b#c" are returned whole. No
	 * match or an exception gives null. Any % or _ in the search text acts as a LIKE wildcard.
	 */
	public String findVocabularyName(String wordSearch) {
		String result = null;
		try {
			openDatabase();
			Cursor cursor = db.rawQuery("SELECT n" +
					" FROM v where n like ? limit 1", new String[]{wordSearch+"%"});
			if (cursor.moveToNext())
			{
				result = cursor.getString(0);
				String[] array = result.split("#");
				if (array.length == 2)
					result = array[1];
			}
			else
				result = null;
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return result;
	}
	
	/**
	 * Stores a sentence's rate by SE id and reports whether any row changed.
	 */
	public boolean setSentenceRate(int rate, int id) {
		boolean result = false;

		try {
			openDatabase();
			ContentValues newValues = new ContentValues();
			newValues.put("rate", rate);
			int updateResult = db.update("SE", newValues, "id = " + id, null);
			if (updateResult > 0)
				result = true;

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return result;
	}
	
	/**
	 * Loads the first pho row whose sb equals the given text, using a bound parameter. The
	 * phonetic text is reversed, stripped of 5 characters at each end and decoded. The key joins
	 * Cat and IC, so Cat "s" with IC 3 gives "s3".
	 */
	public PhoneticEntry getPhoneticBySb(String recId) {
		PhoneticEntry entry=null;
		try {
			openDatabase();
			String[] colums=new String[]{"ID", "TT", "ST", "IT", "IC", "Cat", "s", "sb", "similar"};
			Cursor cursor5 = db.query("pho", colums, "sb = ?", new String[]{recId}, null, null, null);	
			if (cursor5.moveToNext()) {
				entry=new PhoneticEntry();
				entry.setId(cursor5.getInt(0));
				entry.setLabel(cursor5.getString(1));
				entry.setSymbolType(cursor5.getString(2));
				String phonetic=cursor5.getString(3);
				phonetic=new StringBuilder(phonetic).reverse().toString();
				phonetic=AppUtils.decodeText(phonetic.substring(5, phonetic.length()-5));
				entry.setPhonetic(phonetic);
				entry.setCode(cursor5.getInt(4));
				entry.setCategory(cursor5.getString(5));
				entry.setKey(cursor5.getString(5)+cursor5.getString(4));
				entry.setImage(cursor5.getBlob(6));
				entry.setSpelling(cursor5.getString(7));
				entry.setSimilar(cursor5.getInt(8));
				
				// Category codes override the TT label: "s" and "l" share nguyenam, "d" uses
				// nguyenamdoi, and "ced", "less" and "o" share phuam. Any other category keeps TT.
				// A null Cat throws here, and the catch then returns the entry built so far.
				if (cursor5.getString(5).equals("s")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.nguyenam));
				}
				if (cursor5.getString(5).equals("l")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.nguyenam));
				}
				if (cursor5.getString(5).equals("d")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.nguyenamdoi));
				}
				if (cursor5.getString(5).equals("ced")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.phuam));
				}
				if (cursor5.getString(5).equals("less")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.phuam));
				}
				if (cursor5.getString(5).equals("o")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.phuam));
				}
			}
			cursor5.close();
			return entry;
		} catch (Exception e) {
			e.printStackTrace();
			return entry;
		}finally {
			close();
		}
	}
	
	/**
	 * Loads the phrases of one vocabulary id from Phr joined with PhrOL. The text is decrypted
	 * with the phrase key used in getWordsAndPhrases, and the meaning is "" for "other" or
	 * decrypted for the region.
	 */
	public ArrayList<Object> getPhrases(int vocabularyId) {
		ArrayList<Object> phrases=new ArrayList<>();
		try {
			openDatabase();
			
			String column_name = getRegionCode();
			String sql_pr = String.format("SELECT Phr.id, Phr.phNA, Phr.phAu, Phr.VID, %s ,"
					+ " Phr.rate"
					+ " FROM Phr, PhrOL WHERE Phr.id = PhrOL.PhrID and Phr.VID = %d", column_name, vocabularyId);
			Cursor c3 = db.rawQuery(sql_pr, null);	
				while (c3.moveToNext()) {
				Phrase phrase=new Phrase();
				phrase.setId(c3.getInt(0));
				phrase.setText(decryptWithRemotePath("bWF0QkJ0cm9pYmVrb24yMi0r", c3.getString(1)));
				phrase.setAudioId(c3.getInt(2));
				
				if (column_name.equals("other")) {
					phrase.setMeaning("");
				} else
					phrase.setMeaning(decryptForCountry(column_name, c3.getString(4)));
				phrase.setRate(c3.getInt(5));
				phrases.add(phrase);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return phrases;
	}
	
	/**
	 * Stores a phrase's rate by Phr id and reports whether any row changed.
	 */
	public boolean setPhraseRate(int rate, int id) {
		boolean result = false;

		try {
			openDatabase();
			ContentValues newValues = new ContentValues();
			newValues.put("rate", rate);
			int updateResult = db.update("Phr", newValues, "id = " + id, null);
			if (updateResult > 0)
				result = true;

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return result;
	}
	
	/**
	 * Same row mapping as getPhoneticBySb but looked up by ID. Here each category's label is its
	 * own resource string followed by the trimmed spelling between slashes, for example the sv
	 * text plus " /i/" when the spelling is "i".
	 */
	public PhoneticEntry getPhoneticById(int phoneticId) {
		PhoneticEntry entry=null;
		try {
			openDatabase();
			String[] colums=new String[]{"ID", "TT", "ST", "IT", "IC", "Cat", "s", "sb", "similar"};
			Cursor cursor5 = db.query("pho", colums, "ID = "+phoneticId, null, null, null, null);	
			if (cursor5.moveToNext()) {
				entry=new PhoneticEntry();
				entry.setId(cursor5.getInt(0));
				entry.setLabel(cursor5.getString(1));
				entry.setSymbolType(cursor5.getString(2));
				String phonetic=cursor5.getString(3);
				phonetic=new StringBuilder(phonetic).reverse().toString();
				phonetic=AppUtils.decodeText(phonetic.substring(5, phonetic.length()-5));
				entry.setPhonetic(phonetic);
				entry.setCode(cursor5.getInt(4));
				entry.setCategory(cursor5.getString(5));
				entry.setKey(cursor5.getString(5)+cursor5.getString(4));
				entry.setImage(cursor5.getBlob(6));
				entry.setSpelling(cursor5.getString(7));
				entry.setSimilar(cursor5.getInt(8));
				
				if (cursor5.getString(5).equals("s")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.sv)+" /"+entry.getSpelling().trim()+"/");
				}
				if (cursor5.getString(5).equals("l")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.lv)+" /"+entry.getSpelling().trim()+"/");
				}
				if (cursor5.getString(5).equals("d")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.dv)+" /"+entry.getSpelling().trim()+"/");
				}
				if (cursor5.getString(5).equals("ced")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.vcplus)+" /"+entry.getSpelling().trim()+"/");
				}
				if (cursor5.getString(5).equals("less")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.vlcplus)+" /"+entry.getSpelling().trim()+"/");
				}
				if (cursor5.getString(5).equals("o")) {
					entry.setLabel(HKApplication.getInstance().getString(R.string.oc)+" /"+entry.getSpelling().trim()+"/");
				}
			}
			cursor5.close();
			return entry;
		} catch (Exception e) {
			e.printStackTrace();
			return entry;
		}finally {
			close();
		}
	}

	/**
	 * Writes each item's rate to its android_tem row inside a single open and close. The updates
	 * run without a transaction, so an SQLException stops the loop and the rows already updated
	 * keep their new rates. Rows whose id matches nothing are passed over without notice.
	 */
	public void updateRates(ArrayList<WordItem> items) {
		try {
			openDatabase();
			for (int i = 0; i < items.size(); i++) {
				WordItem entry = items.get(i);
				ContentValues newValues = new ContentValues();
				newValues.put("rate", entry.getRate());
				int updateResult = db.update("android_tem", newValues, "ID = " + entry.getId(), null);
				if (updateResult > 0) {
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
	};
	
	/**
	 * Stores one android_tem rate and reports whether a row changed.
	 */
	public boolean setTempRate(int rate, int id) {
		boolean result = false;
		try {
			openDatabase();
			ContentValues newValues = new ContentValues();
			newValues.put("rate", rate);
			int updateResult = db.update("android_tem", newValues, "ID = "+id, null);
			if (updateResult > 0)
				result = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			close();
		}
		return result;
	}
	
	/**
	 * update returns the number of rows changed, never below zero, so this reports true whenever
	 * the call completes, even if no row has that id. Only an exception gives false.
	 */
	public boolean setTempPosition(long id, int nPosistion) {
		boolean result = false;
		try {
			openDatabase();
			ContentValues newValues = new ContentValues();
			newValues.put("nPosition", nPosistion);
			if (this.db.update("android_tem", newValues, "ID=" +id , null) > -1)
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return result;
	}
	
	/**
	 * insert returns the new row id or -1 on failure, so true means a row was added.
	 */
	public boolean insertMoreApp(MoreAppEntity moreappentity) {
		boolean result = false;
		try {
			openDatabase();
			ContentValues newContentValues = new ContentValues();
			newContentValues.put("icon", moreappentity.getIcon());
			newContentValues.put("package", moreappentity.getPkage());
			newContentValues.put("des", moreappentity.getDes());
			newContentValues.put("title", moreappentity.getTitle());
			if (this.db.insert("MA", null, newContentValues) > 0)
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return result;
	}
	
	public boolean setPurchased(boolean isPurchased) {
		boolean result = false;

		try {
			openDatabase();
			ContentValues newValues = new ContentValues();
			// The boolean is passed to ContentValues for the ISBUY column of user. The update has
			// no where clause, so every row in user is set. Like setTempPosition, the result is
			// true whenever the call completes, even when the table is empty.
			newValues.put("ISBUY", isPurchased);
			int updateResult = db.update("user", newValues, null,
					null);
			if (updateResult > -1)
				result = true;

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close();
		}
		
		return result;
	}

}
