package vocabulary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvinia.kidslearningkindergarten.words_module.activity.Word;

import java.util.ArrayList;

/**
 * Reads words for one category from the bundled vocabulary.sqlite file. It turns each row's image
 * and audio file names into Android resource ids and builds Word objects from them. loadWords
 * opens the file, queries it, and closes every connection before returning, so each call opens it
 * afresh.
 */
public class VocabularyDatabase extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DB_PATH;

    private static final int    DB_VERSION = 2;

    private static final String DB_NAME    = "vocabulary.sqlite";

    private final Context       context;

    private SQLiteDatabase      db;

    public VocabularyDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

        this.context = context;

        // DB_PATH is static, so the most recently constructed instance sets it for all of them.
        // openDatabase needs it to be set first.
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
    }

    public ArrayList<Word> loadWords(String category) {
        ArrayList<Word> words = new ArrayList<Word>();

        openDatabase();

        // The language is fixed to the literal 'EN'. The category is passed as a ? argument and
        // bound by rawQuery.
        String query = "SELECT IMGFILE, NAME, AUDIO, Category FROM 'Vocabulary' WHERE LANG = '"
                        + "en".toUpperCase() + "' AND Category = ?";

        SQLiteDatabase database = this.getReadableDatabase();
        final Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(category) });

        if (cursor.moveToFirst()) {
            do {
                // The regex strips the last extension, for example "cat.png" becomes "cat",
                // because resource lookups use bare names. getIdentifier returns 0 when no
                // drawable with that name exists.
                int imageId = context.getResources().getIdentifier(
                                cursor.getString(0).replaceFirst("[.][^.]+$", ""), "drawable",
                                context.getPackageName());

                String value = cursor.getString(1);

                int soundId = context.getResources().getIdentifier(
                                cursor.getString(2).replaceFirst("[.][^.]+$", ""), "raw",
                                context.getPackageName());

                String wordCategory = cursor.getString(3);

                words.add(new Word(imageId, value, soundId, wordCategory));

            } while (cursor.moveToNext());
        }

        cursor.close();

        // Closes both the read-only handle from openDatabase and the helper's own connection.
        this.close();

        return words;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {

        if (db != null)
            db.close();

        super.close();

    }

    public void openDatabase() {
        // Opens the file read-only at DB_PATH, replacing any previous handle in db.
        db = SQLiteDatabase.openDatabase(DB_PATH + VocabularyDatabase.DB_NAME, null,
                        SQLiteDatabase.OPEN_READONLY);
    }
}
