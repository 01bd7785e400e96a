/*
 * Sets the contract for speaker lookups: the init overloads turn a fresh record, a cursor row, a
 * speakerId or a row _id into a QPSpeaker. The query methods return cursors, which getSpeakers
 * turns into a list. The database context is kept here for subclasses through getDbContext.
 */
package com.dralatix.conference.speakers.dao;

import android.database.Cursor;

import com.dralatix.conference.speakers.model.QPSpeaker;
import com.dralatix.core.QPContext;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

import java.util.ArrayList;

public abstract class SpeakerDAO {
	private final QPContext dbContext;

	public SpeakerDAO(QPContext dbContext, QPLocaleAccessor logger) {
		this.dbContext = dbContext;
	}

	public QPContext getDbContext() {
		return dbContext;
	}

	public abstract QPSpeaker init();

	public abstract QPSpeaker init(Cursor c);

	/**
	 * The tests expect this to read the row at that position, e.g. position 1 of the listing is
	 * its second row.
	 */
	public abstract QPSpeaker init(Cursor c, int position);

	public abstract QPSpeaker init(String uniqueId);

	public abstract QPSpeaker init(long id);

	public abstract Cursor getListingData();

	public abstract Cursor getSpeakersByEventId(String eventId);

	public abstract ArrayList<QPSpeaker> getSpeakers(Cursor cursor);

	public abstract Cursor getSpeakersListFilterByNames(String constraint);

	public abstract Cursor getSpeakersListFilterByCompanies(String constraint);

	public abstract Cursor getUniversalSpeakersListFilter(String constraint);
}
