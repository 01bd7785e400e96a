/*
 * Registers the events feature under the name "Events" with EventDetailsActivity as its detail
 * screen. It also builds one EventDAO over the application's shared QPContext, which screens fetch
 * through getEventDAO.
 */
package com.dralatix.conference.events;

import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.view.details.EventDetailsActivity;
import com.dralatix.quickstart.QPQuickEvent;
import com.dralatix.quickstart.configuration.QPComponent;

public class QPEventsComponent extends QPComponent {
	private final EventDAO eventDAO;

	public QPEventsComponent(QPQuickEvent qpQuickEvent) {
		super(qpQuickEvent, getComponentName(), EventDetailsActivity.class);
		eventDAO = new EventDAO(qpQuickEvent.getDbContext());
	}

	public static String getComponentName() {
		return "Events";
	}

	public EventDAO getEventDAO() {
		return eventDAO;
	}
}
