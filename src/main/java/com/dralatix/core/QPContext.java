/*
 * Caches one SQLiteDatabase per name for the life of the process, so every query and the tests
 * share one handle.
 */
package com.dralatix.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/** Wraps the Android Context; opens each database once, creating it from the asset NAME.sql. */
public class QPContext extends ContextWrapper {
	private final Map<String, SQLiteDatabase> databases = new HashMap<>();

	public QPContext(Context context) {
		super(context);
	}

	public synchronized SQLiteDatabase getDatabase(String dbName) {
		SQLiteDatabase database = databases.get(dbName);
		if (database == null) {
			database = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			// Version 0 marks a database that was just created. The script is split at each
			// semicolon followed by whitespace, e.g. "CREATE TABLE A(x);\nCREATE TABLE B(y);" runs
			// as two statements. Setting version 1 afterwards stops the script from running again
			// on later opens.
			if (database.getVersion() == 0) {
				try (Scanner statements = new Scanner(getAssets().open(dbName + ".sql")).useDelimiter(";\\s*")) {
					while (statements.hasNext()) {
						database.execSQL(statements.next());
					}
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
				database.setVersion(1);
			}
			databases.put(dbName, database);
		}
		return database;
	}
}
