/*
 * Provides the speaker data access used by the conference screens. The init overloads build
 * QPSpeaker objects bound to this DAO's database context. The query methods each build a
 * QPDatabaseQuery against the Speakers table of "ConferenceDB" and return the resulting Cursor.
 * Every query keeps only rows whose qmActive is "1" and ends with the same four order calls: last
 * name, first name, company, then sortOrder. getSpeakers turns any such cursor into a list by
 * walking its rows and calling init(cursor, i) for each one.
 */
package com.dralatix.conference.speakers.dao;

import android.database.Cursor;

import com.dralatix.conference.speakers.model.QPSpeaker;
import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

import java.util.ArrayList;

public class SpeakerDAOImpl extends SpeakerDAO{

	public SpeakerDAOImpl(QPContext dbContext, QPLocaleAccessor logger) {
		super(dbContext, logger);		
	}

	@Override
	public QPSpeaker init() {
		return new QPSpeaker(getDbContext());
	}
	
	@Override
	public QPSpeaker init(Cursor c) {
		return new QPSpeaker (getDbContext(), c);
	}
	
	@Override
	public QPSpeaker init(Cursor c, int position) {
		return new QPSpeaker (getDbContext(), c, position);
	}
		
	@Override
	public QPSpeaker init(String uniqueId) {
		return new QPSpeaker(getDbContext(), uniqueId);
	}
	@Override
	public QPSpeaker init(long id) {
		return new QPSpeaker(getDbContext(), id);
	}

	@Override
	public Cursor getListingData() {
		// Returns every active speaker. The name and company keys are passed through
		// QPDatabaseQuery.lowerFunction, while sortOrder is used as a plain column.
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setSelect("*")
				.setFrom("Speakers")
				.setWhereClause("qmActive", "1")
				
				// order preferences
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("lastName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("firstName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("company"), "Speakers")
				.setOrderByWithOverride("sortOrder", "Speakers")
				.execute();
	}

	@Override
	public Cursor getSpeakersByEventId(String eventId) {
		// Joins Speakers to EventSpeakerLinks on speakerId, then EventSpeakerLinks to Events on
		// eventId. Only active speakers and active link rows for the given eventId are kept;
		// column names are table-qualified because qmActive appears in more than one joined table.
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setSelect("*")
				.setFrom("Speakers")
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "EventSpeakerLinks", "speakerId")
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "Events", "eventId", "EventSpeakerLinks", "eventId")
				
				.setWhereClause("Speakers.qmActive", "1")
				.setWhereClause("EventSpeakerLinks.qmActive", "1")
				.setWhereClause("EventSpeakerLinks.eventId", eventId)
								
				// order preferences
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("lastName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("firstName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("company"), "Speakers")
				.setOrderByWithOverride("sortOrder", "Speakers")
				
				.execute();
	}
	
	@Override
	public ArrayList<QPSpeaker> getSpeakers(Cursor cursor) {
		ArrayList<QPSpeaker> speakers = new ArrayList<QPSpeaker>();
		// An empty cursor yields an empty list, never null. The loop counts with getCount, and the
		// index i is passed to init so each QPSpeaker is built for its own row: three rows give
		// init(c,0), init(c,1) and init(c,2). The cursor is left past its last row and is not
		// closed here.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				speakers.add(init(cursor, i));
				cursor.moveToNext();
			}
		}
		return speakers;
	}

	@Override
	public Cursor getSpeakersListFilterByNames(String constraint) {
		// The escaped constraint fills all three LIKE patterns. It matches first name, last name,
		// or the "first last" concatenation, so "Ann Lee" can match a speaker whose names are
		// stored separately. A null constraint formats as the text null, giving '%null%'. The LIKE
		// wildcards % and _ inside the constraint are not escaped and still act as wildcards.
		String escaped = escapeSqlLiteral(constraint);
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setSelect("*")
				.setFrom("Speakers")
				.setWhereClause("qmActive", "1")
				.setWhere(String.format("(firstName LIKE '%%%s%%' OR lastName LIKE '%%%s%%' OR firstName || ' ' || lastName like '%%%s%%')", escaped, escaped, escaped))			
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("lastName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("firstName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("company"), "Speakers")
				.setOrderByWithOverride("sortOrder", "Speakers")
				.execute();
	}

	@Override
	public Cursor getSpeakersListFilterByCompanies(String constraint) {
		// Same filtering as the name search, but only the company column is matched against
		// '%constraint%'.
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setSelect("*")
				.setFrom("Speakers")
				.setWhereClause("qmActive", "1")
				.setWhere(String.format("(company like '%%%s%%')", escapeSqlLiteral(constraint)))
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("lastName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("firstName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("company"), "Speakers")
				.setOrderByWithOverride("sortOrder", "Speakers")
				.execute();
	}

	@Override
	public Cursor getUniversalSpeakersListFilter(String constraint) {
		String escaped = escapeSqlLiteral(constraint);
		// Combines the company, first-name, last-name and full-name patterns in one setWhereOr
		// call, with addDistinct on the select.
		return new QPDatabaseQuery(getDbContext(), "ConferenceDB")
				.setSelect("*")
				.addDistinct().setFrom("Speakers")
				.setWhereClause("qmActive", "1")
				.setWhereOr(String.format("(company like '%%%s%%')", escaped), String.format("(firstName like '%%%s%%')", escaped), String.format("(lastName like '%%%s%%')", escaped), String.format("(firstName||' '||lastName like '%%%s%%')", escaped))
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("lastName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("firstName"), "Speakers")
				.setOrderByWithOverride(QPDatabaseQuery.lowerFunction("company"), "Speakers")
				.setOrderByWithOverride("sortOrder", "Speakers")
				.execute();
	}

	// Doubles single quotes so user input stays inside the quoted SQL literal
	private static String escapeSqlLiteral(String value) {
		// Turns O'Brien into O''Brien, so the quote is read as data inside the '...' literal. Null
		// passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
}
