/*
 * Holds the local score store: one SQLite table of mode, name and score rows, plus a preferences
 * file for the user name and the list size. init builds the single instance and get fetches it, so
 * init must run first. saveScore trims each mode to its best entries and returns the new row id,
 * which renameScore later uses.
 */
package com.renvito.api.scoreclient.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvito.api.scoreclient.Constants;

/**
 * Keeps the local user name and the local high scores; the online score server is not used.
 */
public class ScoreClientManagerSingleton extends SQLiteOpenHelper {
	
	/**
	 * Null until init runs; get returns it as is.
	 */
	private static ScoreClientManagerSingleton _instance;
	
	private final Context _context;
	private final SharedPreferences _prefs;
	
	private ScoreClientManagerSingleton(Context context) {
		super(context, Constants.DATABASE_NAME, null, 1);
		_context = context;
		_prefs = context.getSharedPreferences(Constants.CONFIG_FILE_NAME, Context.MODE_PRIVATE);
	}
	
	// One manager per application context.
	public synchronized static void init(Context context) {
		Context app = context.getApplicationContext();
		// A new instance replaces the old one only when the application context differs.
		if (_instance == null || _instance._context != app) {
			_instance = new ScoreClientManagerSingleton(app);
		}
	}
	
	public static ScoreClientManagerSingleton get() {
		return _instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Built on the first open of database version 1; rows are addressed by SQLite's implicit
		// rowid.
		db.execSQL("CREATE TABLE scores (mode INTEGER, name TEXT, score INTEGER)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public String getLocalUserName() {
		return _prefs.getString(Constants.CONFIG_LOCAL_USER_NAME, Constants.DEFAULT_LOCAL_USER_NAME);
	}
	
	public void setLocalUserName(String name) {
		_prefs.edit().putString(Constants.CONFIG_LOCAL_USER_NAME, name).commit();
	}
	
	public boolean isLocalUserNameDefault() {
		return Constants.DEFAULT_LOCAL_USER_NAME.equals(getLocalUserName());
	}
	
	// Stores the score, then keeps only the mode's best list-size scores; gives the score's row id.
	public long saveScore(int mode, String name, int score) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("mode", mode);
		values.put("name", name);
		values.put("score", score);
		long row = db.insert("scores", null, values);
		// The list size comes from preferences, or the default when none is stored.
		int size = _prefs.getInt(Constants.CONFIG_LOCAL_SCORE_LIST_SIZE, Constants.DEFAULT_LOCAL_SCORE_LIST_SIZE);
		// Keeps the mode's top size rows by score and deletes the rest. With size 10 and an
		// eleventh score lower than all the others, the new row itself is deleted and the id
		// returned names a row that is gone.
		db.execSQL("DELETE FROM scores WHERE mode = ? AND rowid NOT IN"
				+ " (SELECT rowid FROM scores WHERE mode = ? ORDER BY score DESC LIMIT ?)",
				new Object[] {mode, mode, size});
		return row;
	}
	
	// Lists a saved score under another name; a row that is gone is left alone.
	public void renameScore(long row, String name) {
		getWritableDatabase().execSQL("UPDATE scores SET name = ? WHERE rowid = ?", new Object[] {name, row});
	}
	
	// The mode's scores, best first: name, score.
	public Cursor getLocalScores(int mode) {
		// The caller owns the returned cursor and must close it.
		return getReadableDatabase().query("scores", new String[] {"name", "score"}, "mode = ?",
				new String[] {String.valueOf(mode)}, null, null, "score DESC");
	}

}
