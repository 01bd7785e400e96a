/*
 * Resolves a venue's display name from the Venues table of ConferenceDB.
 */
package com.dralatix.conference.venues.dao;

import android.database.Cursor;

import com.dralatix.core.QPContext;
import com.dralatix.core.database.QPDatabaseQuery;

public class VenueDAO {
	private final QPContext dbContext;

	public VenueDAO(QPContext dbContext) {
		this.dbContext = dbContext;
	}

	public String getVenueName(String venueId) {
		Cursor c = new QPDatabaseQuery(dbContext, "ConferenceDB").setSelect("name").setFrom("Venues")
				.setWhereClause("venueId", venueId).execute();
		try {
			// Returns the name from the first matching row, or null when no venue has that
			// venueId; the finally block closes the cursor on both paths.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
}
