/*
 * Manages the app's bundled SQLite file. copyDatabaseIfMissing unpacks a zipped copy from the raw
 * resources into the app's databases folder when the file is absent. The other methods open or
 * delete that file directly by path rather than through the helper's onCreate or onUpgrade, which
 * do nothing. openDatabase stores the handle in both database and db, and hasOpTable and
 * deleteRows open it themselves before use.
 */
package com.study.english.pronunciation.database2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.HKApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;

public class BaseDao extends SQLiteOpenHelper {
    /**
     * Replaced in the constructor by the real databases folder from the Context, so the literal
     * only holds until the first BaseDao is built.
     */
    public static String databasePath= "//data//data//com.study.english.pronunciation//databases//";

    public static String databaseName = "sam.sqlite";

    private final Context context;

    /**
     * Both fields point to the same handle, set by openDatabase; close releases it through
     * database.
     */
    public SQLiteDatabase database, db;

    public BaseDao() {
        super(HKApplication.getContext(), databaseName, null,
                AppPrefs.DATABASE_VERSION);
        this.context = HKApplication.getContext();
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }


    // Unpacks the zipped database bundled in the raw resources into the databases folder.
    private boolean extractDatabase() {
        boolean result = false;
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try {
            zis = new ZipInputStream(this.context.getResources().openRawResource(
                    R.raw.sam));

            int count;
            byte[] buffer;

            while (zis.getNextEntry() != null) {
                buffer = new byte[1024];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Opening a new stream truncates the target, so every entry is written to the same
                // file and, with several entries, the last one's bytes remain.
                fout = new FileOutputStream(databasePath
                        + databaseName);

                // Each chunk goes through baos and is written and reset at once, so baos never
                // holds more than 1024 bytes.
                while ((count = zis.read(buffer)) != -1) {
                    baos.write(buffer, 0, count);

                    fout.write(baos.toByteArray());

                    baos.reset();
                }

                fout.close();
                zis.closeEntry();
            }

            zis.close();
            result = true;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fout != null)
                    fout.close();
            } catch (IOException ignored) {
            }
            try {
                if (zis != null)
                    zis.close();
            } catch (IOException ignored) {
            }
        }

        return result;
    }

    @Override
    public synchronized void close() {
        if (this.database != null)
            this.database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int i, int ii) {
    }

    /**
     * Counts rows of type table named OP in sqlite_master; any query failure leaves the count at
     * 0, so the result is false.
     */
    public boolean hasOpTable() {
        boolean result = false;
        openDatabase();
        int count = 0;

        try {
            Cursor cursor = database.rawQuery(
                    "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                    new String[] { "table", "OP" });
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count > 0) {
            result = true;
        }
        return result;

    }

    public void openDatabase() {
        db = database = SQLiteDatabase.openDatabase(
                databasePath + databaseName, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Removes the current sam.sqlite and an older db.sqlite if present; deletion results are
     * ignored and true is returned whenever it completes.
     */
    public boolean deleteDatabaseFiles() {
        File files = new File(databasePath + "sam.sqlite");
        File oldDb = new File(databasePath + "db.sqlite");
        if (oldDb.exists()) {
            oldDb.delete();
        }
        if (files.exists()) {
            files.delete();
        }
        return true;
    }

    public boolean databaseExists() {
        boolean result = false;
        try {
            String path = databasePath + databaseName;
            File dbFile = new File(path);
            if (dbFile.exists()) {
                result = true;
            }
        } catch (Exception e) {
            // database doesn't exist yet.
        }
        return result;
    }

    /**
     * A null where clause deletes every row and returns how many went. Exceptions are swallowed
     * and the count reached so far is returned, 0 if the delete did not finish. close in finally
     * releases the handle either way.
     */
    public int deleteRows(String tableName) {
        int rs = 0;
        boolean inTransaction = false;
        try {
            openDatabase();
            database.beginTransaction();
            inTransaction = true;
            rs = database.delete(tableName, null, null);
            if (rs >= 0) {
                database.setTransactionSuccessful();
            }
            return rs;
        } catch (Exception ex) {

        } finally {
            if (inTransaction)
                database.endTransaction();
            this.close();
        }
        return rs;
    }

    public boolean copyDatabaseIfMissing() throws IOException {
        boolean exist = true;
        if (!databaseExists()) {
            exist = false;
            // Opening through the helper makes Android create the databases folder that
            // FileOutputStream in extractDatabase needs; any empty file it creates is then
            // overwritten.
            this.getReadableDatabase();
            try {
                if (!extractDatabase())
                    throw new Error("Error copying database");
            } catch (Exception e) {
                throw new Error("Error copying database");
            }
        }
        // Reports whether the file was already present. A false result from extractDatabase raises
        // an Error.
        return exist;
    }
}
