/*
 * Shows one event, picked by the "ID" extra, in a list that reuses the event row layout. onCreate
 * sets the layout, then the title, then builds the adapter over a fresh query. refresh rebuilds
 * the adapter the same way, so the list picks up changed rows.
 */
package com.dralatix.conference.events.view.details;

import android.os.Bundle;
import android.widget.ListView;

import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.adapter.EventRowCursorAdapter;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.venues.QPVenuesComponent;
import com.dralatix.otc2015.R;
import com.dralatix.qmactivity.details.QMDetailsActivity;

/** Shows the event whose Events row _id is the long extra "ID", as an event row. */
public class EventDetailsActivity extends QMDetailsActivity {
	private EventRowCursorAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		setupActivity();
		bindContents();
	}

	@Override
	protected void styleViews() {
		// Reads mAdapter, so it must run after bindContents has built the adapter, which is where
		// it is called.
		mAdapter.setShowDate(true);
	}

	@Override
	protected void bindContents() {
		EventDAO eventDAO = ((QPEventsComponent) qpComponent).getEventDAO();
		// Venue names come from the Venues component, so that component must be registered in
		// QPQuickEvent.
		QPVenuesComponent venues = (QPVenuesComponent) qpQuickEvent.getQPComponentsByName().get(QPVenuesComponent.getComponentName());
		mAdapter = new EventRowCursorAdapter(this, styleSheet, eventDAO, venues.getVenueDAO(),
				eventDAO.getEventById(getIntent().getLongExtra("ID", 0)), R.layout.events_row);
		manageCursor(mAdapter.getCursor(), "event");
		styleViews();
		((ListView) findViewById(R.id.listView)).setAdapter(mAdapter);
	}

	@Override
	public void refresh() {
		bindContents();
	}

	@Override
	public String[] getAnalyticsParams() {
		return new String[] { String.valueOf(getIntent().getLongExtra("ID", 0)) };
	}
}
