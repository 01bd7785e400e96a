/*
 * Registers the venues data under "Venues" with no detail screen. It only shares its VenueDAO,
 * which EventDetailsActivity fetches through the component map to show venue names.
 */
package com.dralatix.conference.venues;

import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.quickstart.QPQuickEvent;
import com.dralatix.quickstart.configuration.QPComponent;

public class QPVenuesComponent extends QPComponent {
	private final VenueDAO venueDAO;

	public QPVenuesComponent(QPQuickEvent qpQuickEvent) {
		super(qpQuickEvent, getComponentName(), null);
		venueDAO = new VenueDAO(qpQuickEvent.getDbContext());
	}

	public static String getComponentName() {
		return "Venues";
	}

	public VenueDAO getVenueDAO() {
		return venueDAO;
	}
}
