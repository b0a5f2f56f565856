/*
 * Reads quiz rows from the Content table into LoveLiverVo objects and changes their isFavorite
 * flag. Each method makes a new DBHelper, ensures the database exists, opens it, runs one
 * statement and closes everything before returning. As a result, no connection outlives a single
 * call.
 */
package tw.com.weltavo.android.loveliver;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import tw.com.weltavo.android.loveliver.data.LoveLiverVo;

/**
 * DBQueryHandler Class tool to query db and return array list
 * 
 * Column 0 id Column 1 title Column 2 option1 Column 3 option2 Column 4
 * option3 Column 5 answer Column 6 content Column 7 isFavorite
 */

public class DBQueryHandler {

	private DBHelper source;
	private SQLiteDatabase mDataBase;
	/**
	 * queryCommand clears and refills this list and returns the same object, so a list kept from
	 * an earlier call on this handler changes when the query runs again.
	 */
	private ArrayList<LoveLiverVo> arr = new ArrayList<LoveLiverVo>();
	private Cursor mCursor;
	private Integer intCursorCount;
	private Context context;

	public DBQueryHandler(Context cxt)
	{
		this.context = cxt;
	}

	/**
	 * whereCondition is used as the raw WHERE clause with no selection arguments; null returns
	 * every row.
	 */
	public ArrayList<LoveLiverVo> queryCommand(String whereCondition)
	{
		arr.clear();

		source = new DBHelper(this.context);

		try {
			source.createDatabase();
		} catch (Exception e) {
			// Any failure here is rethrown as an Error, which handlers that only catch Exception
			// will not catch.
			throw new Error("Unable to create database");
		}

		try {
			mDataBase = source.openDatabase();
		} catch (SQLException e) {
			throw e;
		}
        // The order of this projection fixes the column indexes 0 to 7 read in the loop below.
        mCursor = mDataBase.query("Content", 
        						  new String[] {"id", "title", "option1", "option2", "option3", "answer", "content", "isFavorite" }, 
        						  whereCondition,
                                  null, null, null, null); 
		
		intCursorCount = mCursor.getCount();

		// On an empty result moveToFirst fails, but the count is 0, so the loop never reads the
		// cursor.
		mCursor.moveToFirst();
		
		for (int i = 0; i < intCursorCount.intValue(); i++) {
			LoveLiverVo vo = new LoveLiverVo();
			vo.setId(mCursor.getInt(0));
			vo.setTitle(mCursor.getString(1));
			vo.setOption1(mCursor.getString(2));
			vo.setOption2(mCursor.getString(3));
			vo.setOption3(mCursor.getString(4));
			vo.setAnswer(mCursor.getInt(5));
			vo.setContent(mCursor.getString(6));
			vo.setIsFavorite(mCursor.getInt(7));

			arr.add(vo);
			mCursor.moveToNext();
		}

		mCursor.close();
		
		mDataBase.close();
		
		source.close();
	
		return arr;
	}
	
	/**
	 * Sets isFavorite on the row with the given id.
	 */
	public void updateIsFavoriteCommand(int isFavorite, int id) {
		DBHelper source = new DBHelper(this.context);

		try {
			source.createDatabase();
		} catch (Exception e) {
			throw new Error("Unable to create database");
		}

		try {
			mDataBase = source.openDatabase();
		} catch (SQLException e) {
			throw e;
		}
		
		// Both values are ints concatenated into the SQL, so for example (1, 5) runs "UPDATE
		// Content SET isFavorite = 1 WHERE id =5".
		mDataBase.execSQL("UPDATE Content SET isFavorite = " + isFavorite + " WHERE id =" + id);
		
        mDataBase.close();
        
        source.close();
        
        return;
	}
}
