/*
 * Both public methods call getWritableDatabase. On the first open, that call runs onCreate, which
 * reads the whole asset script and runs it one statement at a time. Every later open uses the
 * existing file as it is.
 */
package tw.com.weltavo.android.loveliver;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * Opens the questions database. It is built from the script in the assets the first time only,
 * so the favourite marks stay across restarts.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "loveliver.db";
	private static final String DB_SCRIPT = "loveliver.sql";
	private final Context context;

	public DBHelper(Context context) {
		// The version stays 1, and onUpgrade is empty, so an existing database is never rebuilt
		// from a changed script.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * Opens the database, which runs the script through onCreate only while the database does not
	 * exist yet.
	 */
	public void createDatabase() {
		getWritableDatabase();
	}

	public SQLiteDatabase openDatabase() throws SQLException {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String script;
		try {
			Scanner scanner = new Scanner(context.getAssets().open(DB_SCRIPT), "UTF-8");
			// The "\\A" delimiter matches only at the start of the input, so next() returns the
			// whole file as one token; an empty asset makes next() throw NoSuchElementException.
			script = scanner.useDelimiter("\\A").next();
			scanner.close();
		} catch (IOException e) {
			// The exception leaves onCreate, so SQLiteOpenHelper does not commit its transaction
			// and runs onCreate again on the next open.
			throw new SQLException("Unable to read " + DB_SCRIPT, e);
		}
		// Statements end with ";" at the end of a line.
		for (String statement : script.split(";\\s*\n")) {
			// This skips the whitespace-only pieces, such as blank space after the last statement.
			if (statement.trim().length() > 0) {
				db.execSQL(statement);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
