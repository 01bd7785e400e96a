/*
 * Holds one Speakers row as ContentValues and exposes its columns through getters. A row comes
 * either from a cursor the caller has positioned or from a query by speakerId or _id. Getters
 * return null for any column the row lacks, and for every column when no row was found.
 */
package com.dralatix.conference.speakers.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;

public class QPSpeaker {
	private final QPContext dbContext;
	private final ContentValues values = new ContentValues();

	public QPSpeaker(QPContext dbContext) {
		this.dbContext = dbContext;
	}

	/**
	 * Copies whatever row the cursor is on, so the caller must have moved it onto a row first.
	 */
	public QPSpeaker(QPContext dbContext, Cursor c) {
		this(dbContext);
		DatabaseUtils.cursorRowToContentValues(c, values);
	}

	public QPSpeaker(QPContext dbContext, Cursor c, int position) {
		this(dbContext);
		// Leaves the caller's cursor at that position afterwards.
		c.moveToPosition(position);
		DatabaseUtils.cursorRowToContentValues(c, values);
	}

	public QPSpeaker(QPContext dbContext, String uniqueId) {
		this(dbContext);
		load("speakerId", uniqueId);
	}

	public QPSpeaker(QPContext dbContext, long id) {
		this(dbContext);
		load("_id", String.valueOf(id));
	}

	/**
	 * Takes only the first matching row and closes the cursor whether or not a row was found.
	 */
	private void load(String column, String value) {
		Cursor c = new QPDatabaseQuery(dbContext, "ConferenceDB").setSelect("*").setFrom("Speakers")
				.setWhereClause(column, value).execute();
		if (c.moveToFirst()) {
			DatabaseUtils.cursorRowToContentValues(c, values);
		}
		c.close();
	}

	/**
	 * Returns the speakerId column, not the numeric _id that init(long) looks up.
	 */
	public String getObjectId() {
		return values.getAsString("speakerId");
	}

	public String getFirstName() {
		return values.getAsString("firstName");
	}

	public String getLastName() {
		return values.getAsString("lastName");
	}

	public String getTitle() {
		return values.getAsString("title");
	}

	public String getCompany() {
		return values.getAsString("company");
	}

	public String getEmail() {
		return values.getAsString("email");
	}

	public String getDescription() {
		return values.getAsString("description");
	}

	public String getSmallImageUrl() {
		return values.getAsString("smallImageUrl");
	}

	public String getMediumImageUrl() {
		return values.getAsString("mediumImageUrl");
	}

	public String getLargeImageUrl() {
		return values.getAsString("largeImageUrl");
	}
}
