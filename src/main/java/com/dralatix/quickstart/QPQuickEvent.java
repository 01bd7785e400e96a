/*
 * Application object that builds the shared state once at start: the database context, the style
 * sheet, and one component per feature. Components are keyed by name so activities and other
 * components can look them up.
 */
package com.dralatix.quickstart;

import android.app.Application;

import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.speakers.QPSpeakersComponent;
import com.dralatix.conference.venues.QPVenuesComponent;
import com.dralatix.core.QPContext;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QPComponent;

import java.util.HashMap;
import java.util.Map;

public class QPQuickEvent extends Application {
	private final Map<String, QPComponent> componentsByName = new HashMap<String, QPComponent>();
	private QPContext dbContext;
	private QPStyleSheet styleSheet;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before the components, whose constructors read getDbContext to build their
		// DAOs.
		dbContext = new QPContext(this);
		styleSheet = new QPStyleSheet();
		// Putting a second component under the same name would replace the first.
		componentsByName.put(QPSpeakersComponent.getComponentName(), new QPSpeakersComponent(this));
		componentsByName.put(QPEventsComponent.getComponentName(), new QPEventsComponent(this));
		componentsByName.put(QPVenuesComponent.getComponentName(), new QPVenuesComponent(this));
	}

	public Map<String, QPComponent> getQPComponentsByName() {
		return componentsByName;
	}

	public QPStyleSheet getStyleSheet() {
		return styleSheet;
	}

	public QPContext getDbContext() {
		return dbContext;
	}
}
