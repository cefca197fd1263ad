/*
 * Stores backend articles in one SQLite table and reads them back. saveArticles parses a JSON
 * array and inserts or updates each row by id inside a single transaction. getArticles filters by
 * a comma-joined category list and an optional bookmark flag, newest id first. getDescription
 * reads one row's text. Calls wrapped in callDBFunction run one at a time because that method
 * locks on the helper.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's SQLite database: the articles (daily updates) by category, with their text and
 * bookmark flag.
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "ncertbooks.db";
    public static final String TABLE_ARTICLES = "articles";

    public static class Article {
        public int id;
        public int catId;
        public String title;
        public String description;
        public String showDate;
    }

    public DbHelper(Context context) {
        // Schema version 1, so onCreate builds the table on first open and onUpgrade is never
        // reached until this number rises.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // is_bookmark defaults to 0 and saveArticles never writes it, so new rows start
        // unbookmarked and updated rows keep their flag.
        db.execSQL("CREATE TABLE " + TABLE_ARTICLES + " (id INTEGER PRIMARY KEY, cat_id INTEGER, title TEXT,"
                + " description TEXT, show_date TEXT, is_bookmark INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs the call on the database one caller at a time; a failing call is logged and gives null. */
    public synchronized <T> T callDBFunction(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The article's text, or "" when there is none. */
    public String getDescription(int id) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT description FROM " + TABLE_ARTICLES
                + " WHERE id = ?", new String[]{String.valueOf(id)})) {
            // A missing row and a row whose description is NULL both fall through to the empty
            // string.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return "";
    }

    /** The articles of the comma-joined categories, newest id first; with isBookmark 1 only bookmarked ones. */
    public List<Article> getArticles(String catIds, int isBookmark) {
        // Null or empty catIds gives no ids and so no placeholders inside the IN list.
        String[] ids = TextUtils.isEmpty(catIds) ? new String[0] : catIds.split(",");
        StringBuilder where = new StringBuilder("cat_id IN (");
        // One "?" per id, each trimmed before binding; for example "3, 5" becomes "cat_id IN
        // (?,?)" with the arguments "3" and "5".
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            ids[i] = ids[i].trim();
        }
        where.append(")");
        // Any value other than 1 applies no bookmark filter.
        if (isBookmark == 1) {
            where.append(" AND is_bookmark = 1");
        }
        List<Article> articles = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_ARTICLES,
                new String[]{"id", "cat_id", "title", "description", "show_date"},
                where.toString(), ids, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                Article article = new Article();
                // Columns are read by position, matching the projection order id, cat_id, title,
                // description, show_date; reordering the projection changes what lands in each
                // field.
                article.id = cursor.getInt(0);
                article.catId = cursor.getInt(1);
                article.title = cursor.getString(2);
                article.description = cursor.getString(3);
                article.showDate = cursor.getString(4);
                articles.add(article);
            }
        }
        return articles;
    }

    /** Stores the articles of the backend's JSON array, inserted or updated by id; a stored bookmark flag stays. */
    public void saveArticles(String json) throws JSONException {
        // Malformed JSON throws here, before the database is opened or a transaction begins.
        JSONArray array = new JSONArray(json);
        SQLiteDatabase db = getWritableDatabase();
        // If a required key (id, cat_id, title) is missing partway through, getInt or getString
        // throws, setTransactionSuccessful is skipped, and endTransaction rolls back every row of
        // this call.
        db.beginTransaction();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("id", item.getInt("id"));
                values.put("cat_id", item.getInt("cat_id"));
                values.put("title", item.getString("title"));
                // optString stores "" for a missing description or show_date rather than failing.
                values.put("description", item.optString("description"));
                values.put("show_date", item.optString("show_date"));
                // Update first, insert only when no row matched; because the values omit
                // is_bookmark, an existing row keeps its bookmark, which a delete-and-insert would
                // reset.
                if (db.update(TABLE_ARTICLES, values, "id = ?", new String[]{String.valueOf(item.getInt("id"))}) == 0) {
                    db.insert(TABLE_ARTICLES, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
