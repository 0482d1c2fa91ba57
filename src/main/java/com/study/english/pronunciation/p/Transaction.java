/*
 * A plain record pairing a user ID with a lesson ID, a score-detail ID and a creation date string,
 * plus a boolean sync flag; each private field has a matching getter and setter with no checks.
 */
package com.study.english.pronunciation.p;

public class Transaction {

    private String UserID;
    private boolean IsSync;
    private int LessonID;
    private String CreatedDate;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public int getLessonID() {
        return LessonID;
    }

    public String getScoreDetailID() {
        return ScoreDetailID;
    }

    public String getUserID() {
        return UserID;
    }

    public boolean isSync() {
        return IsSync;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setIsSync(boolean isSync) {
        IsSync = isSync;
    }

    public void setLessonID(int lessonID) {
        LessonID = lessonID;
    }

    public void setScoreDetailID(String scoreDetailID) {
        ScoreDetailID = scoreDetailID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Declared after the accessors but still an ordinary instance field; like the other strings it
     * is null until set, while LessonID starts at 0 and IsSync at false.
     */
    private String ScoreDetailID;

    public Transaction() {
        super();
    }



}
