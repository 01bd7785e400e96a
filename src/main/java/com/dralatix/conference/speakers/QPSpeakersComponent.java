/*
 * Registers the speakers feature under "Speakers" with SpeakerDetailsActivity as its detail
 * screen. It holds the SpeakerDAO that this screen and the tests use.
 */
package com.dralatix.conference.speakers;

import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.dao.SpeakerDAOImpl;
import com.dralatix.conference.speakers.view.details.SpeakerDetailsActivity;
import com.dralatix.quickstart.QPQuickEvent;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.quickstart.configuration.QPLocaleAccessor;

public class QPSpeakersComponent extends QPComponent {
	private final SpeakerDAO speakerDAO;

	public QPSpeakersComponent(QPQuickEvent qpQuickEvent) {
		super(qpQuickEvent, getComponentName(), SpeakerDetailsActivity.class);
		// The concrete SpeakerDAOImpl gets the shared database context and a QPLocaleAccessor as
		// its logger argument.
		speakerDAO = new SpeakerDAOImpl(qpQuickEvent.getDbContext(), new QPLocaleAccessor());
	}

	public static String getComponentName() {
		return "Speakers";
	}

	public SpeakerDAO getSpeakerDAO() {
		return speakerDAO;
	}
}
