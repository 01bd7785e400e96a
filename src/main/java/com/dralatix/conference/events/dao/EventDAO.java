/*
 * Reads events from ConferenceDB; each method returns an open Cursor that the caller must close or
 * hand to a managed list.
 */
package com.dralatix.conference.events.dao;

import android.database.Cursor;

import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;

public class EventDAO {
	private final QPContext dbContext;

	public EventDAO(QPContext dbContext) {
		this.dbContext = dbContext;
	}

	/**
	 * Joins EventSpeakerLinks on eventId and keeps rows where both the event and the link are
	 * active. The result is ordered by Events.startTime and holds Events columns only.
	 */
	public Cursor getEventsListBySpeakerId(String speakerId) {
		return new QPDatabaseQuery(dbContext, "ConferenceDB")
				.setSelect("*")
				.setFrom("Events")
				.setJoinClause(QPDatabaseQuery.JOIN_TYPE.INNER_JOIN, "EventSpeakerLinks", "eventId")
				.setWhereClause("Events.qmActive", "1")
				.setWhereClause("EventSpeakerLinks.qmActive", "1")
				.setWhereClause("EventSpeakerLinks.speakerId", speakerId)
				.setOrderByWithOverride("startTime", "Events")
				.execute();
	}

	/**
	 * Matches on the row _id without checking qmActive; an id with no row yields an empty cursor.
	 */
	public Cursor getEventById(long id) {
		return new QPDatabaseQuery(dbContext, "ConferenceDB")
				.setSelect("*")
				.setFrom("Events")
				.setWhereClause("_id", String.valueOf(id))
				.execute();
	}
}
