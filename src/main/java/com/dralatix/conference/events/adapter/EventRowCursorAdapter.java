/*
 * Binds one event row of a cursor to a row layout: the title in the style sheet's primary colour,
 * the startTime column as a date and time, and the venue name from VenueDAO. Both flags are read
 * on every bind, so set them before the list is shown.
 */
package com.dralatix.conference.events.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.otc2015.R;
import com.dralatix.qmstylesheet.QPStyleSheet;

public class EventRowCursorAdapter extends ResourceCursorAdapter {
	private final QPStyleSheet styleSheet;
	private final VenueDAO venueDAO;
	private boolean showDate;
	private boolean showShortDay;

	public EventRowCursorAdapter(Context context, QPStyleSheet styleSheet, EventDAO eventDAO, VenueDAO venueDAO, Cursor c, int rowLayout) {
		super(context, rowLayout, c, 0);
		this.styleSheet = styleSheet;
		this.venueDAO = venueDAO;
	}

	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
	}

	public void setShowShortDay(boolean showShortDay) {
		this.showShortDay = showShortDay;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// With both flags false this is "h:mm a", e.g. "9:30 AM"; showDate alone gives "EEEE, MMM
		// d, h:mm a", e.g. "Monday, Jan 5, 9:30 AM", and showShortDay then shortens the day to
		// "Mon".
		String format = (showDate ? (showShortDay ? "EEE" : "EEEE") + ", MMM d, " : "") + "h:mm a";
		// A null venueId or a null VenueDAO leaves the venue text empty without a query; otherwise
		// each bound row costs one Venues lookup.
		String venueId = cursor.getString(cursor.getColumnIndexOrThrow("venueId"));
		TextView title = view.findViewById(R.id.eventRowTitle);
		title.setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		title.setTextColor(styleSheet.getPrimaryColor());
		((TextView) view.findViewById(R.id.eventRowTime)).setText(DateFormat.format(format, cursor.getLong(cursor.getColumnIndexOrThrow("startTime"))));
		((TextView) view.findViewById(R.id.eventRowVenue)).setText(venueDAO == null || venueId == null ? null : venueDAO.getVenueName(venueId));
	}
}
