/*
 * Robolectric tests of the speakers feature end to end: rows are inserted straight into
 * ConferenceDB. The tests then check SpeakerDAO ordering, filters and lookups, the detail screen's
 * views, its event list and taps, and the analytics log on resume.
 */
package com.dralatix.conference.speakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralatix.conference.events.view.details.EventDetailsActivity;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.view.details.SpeakerDetailsActivity;
import com.dralatix.otc2015.R;
import com.dralatix.quickstart.QPQuickEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QPSpeakersComponentTest {
	/**
	 * Robolectric builds a new QPQuickEvent for each test, so the component map and the DAO come
	 * from that run's onCreate.
	 */
	private final QPQuickEvent app = (QPQuickEvent) RuntimeEnvironment.getApplication();
	private final QPSpeakersComponent component = (QPSpeakersComponent) app.getQPComponentsByName().get("Speakers");
	private final SpeakerDAO dao = component.getSpeakerDAO();

	/**
	 * Takes column and value in alternating pairs and returns the new row id from
	 * SQLiteDatabase.insert.
	 */
	private long insert(String table, String... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			values.put(pairs[i], pairs[i + 1]);
		}
		return app.getDbContext().getDatabase("ConferenceDB").insert(table, null, values);
	}

	/**
	 * Fields are speakerId, firstName, lastName, company, sortOrder and qmActive, then an optional
	 * email and description. The title is always "T" plus the id, e.g. "Ts1".
	 */
	private long speaker(String... f) {
		return insert("Speakers", "speakerId", f[0], "firstName", f[1], "lastName", f[2], "company", f[3], "sortOrder", f[4],
				"qmActive", f[5], "title", "T" + f[0], "email", f.length > 6 ? f[6] : null, "description", f.length > 7 ? f[7] : null);
	}

	private String ids(Cursor c) {
		return dao.getSpeakers(c).stream().map(s -> s.getObjectId()).collect(Collectors.joining(" "));
	}

	/**
	 * Inserts an active speaker, Ann Lee at Acme, and opens her detail screen with her row id as
	 * "ID". The intent comes from getDetailIntent, so it also carries "component" = "Speakers".
	 */
	private ActivityController<SpeakerDetailsActivity> start(String speakerId, String description) {
		Intent intent = component.getDetailIntent(app, null).putExtra("ID", speaker(speakerId, "Ann", "Lee", "Acme", "0", "1", "a@b.c", description));
		return Robolectric.buildActivity(SpeakerDetailsActivity.class, intent).setup();
	}

	/**
	 * Links the event to speaker s1 and places it in venue v1, both active; returns the Events row
	 * id.
	 */
	private long event(String eventId) {
		insert("EventSpeakerLinks", "eventId", eventId, "speakerId", "s1", "qmActive", "1");
		return insert("Events", "eventId", eventId, "title", "Talk " + eventId, "venueId", "v1", "qmActive", "1");
	}

	private static String texts(View parent, int... ids) {
		return Arrays.stream(ids).mapToObj(id -> ((TextView) parent.findViewById(id)).getText()).collect(Collectors.joining(" "));
	}

	private static String html(SpeakerDetailsActivity a) {
		return shadowOf((WebView) a.findViewById(R.id.descriptionWebView)).getLastLoadDataWithBaseURL().data;
	}

	private static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}

	/**
	 * s4 is inactive, so it is dropped. lower(lastName) puts adams first. s2 and s3 tie on "lee",
	 * "ann" and "acme" despite their case, so sortOrder 1 puts s3 before s2, and listing position
	 * 1 is s3.
	 */
	@Test
	public void listingKeepsActiveRowsByLowerNamesCompanyThenSortOrder() {
		speaker("s1", "Bob", "adams", "X", "0", "1");
		speaker("s2", "ann", "Lee", "Acme", "2", "1");
		speaker("s3", "Ann", "lee", "acme", "1", "1");
		speaker("s4", "Al", "Aaron", "X", "0", "0");
		assertEquals("s1 s3 s2", ids(dao.getListingData()));
		assertEquals("", ids(dao.getSpeakersListFilterByNames("nobody")));
		assertEquals("s3", dao.init(dao.getListingData(), 1).getObjectId());
	}

	/**
	 * Only s1 has an active speaker, an active link and event e1: s2's link and s3's speaker are
	 * inactive, and s4 is linked to e2. "Ts1" shows the speaker's title, not the event's
	 * "Keynote".
	 */
	@Test
	public void byEventNeedsActiveSpeakerAndLinkAndKeepsSpeakerColumns() {
		insert("Events", "eventId", "e1", "title", "Keynote", "qmActive", "1");
		for (String row : new String[] { "s1 1 1 e1", "s2 1 0 e1", "s3 0 1 e1", "s4 1 1 e2" }) {
			String[] f = row.split(" ");
			speaker(f[0], "A", f[0], "X", "0", f[1]);
			insert("EventSpeakerLinks", "speakerId", f[0], "qmActive", f[2], "eventId", f[3]);
		}
		assertEquals("s1", ids(dao.getSpeakersByEventId("e1")));
		assertEquals("Ts1", dao.getSpeakers(dao.getSpeakersByEventId("e1")).get(0).getTitle());
	}

	/**
	 * "O'Brien" checks a quote in the filter text, and "nnc" matches inside Annco. "Ann" matches
	 * s1 by first name and by company, yet s1 must come back once.
	 */
	@Test
	public void filtersMatchNamesFullNameQuotesAndCompaniesOnce() {
		speaker("s1", "Ann", "Lee", "Annco", "0", "1");
		speaker("s2", "Pat", "O'Brien", "Other", "0", "1");
		assertEquals("s1", ids(dao.getSpeakersListFilterByNames("Ann Lee")));
		assertEquals("s2", ids(dao.getSpeakersListFilterByNames("O'Brien")));
		assertEquals("s1", ids(dao.getSpeakersListFilterByCompanies("nnc")));
		assertEquals("s1", ids(dao.getUniversalSpeakersListFilter("Ann")));
	}

	@Test
	public void initFindsByRowIdAndUniqueId() {
		long rowId = speaker("s1", "Ann", "Lee", "X", "0", "1");
		speaker("s2", "Bob", "Moe", "X", "0", "1");
		assertEquals("s1", dao.init(rowId).getObjectId());
		assertEquals("Bob", dao.init("s2").getFirstName());
	}

	@Test
	public void screenShowsSpeakerAndEventsOrNoBioWithoutHeader() {
		event("e1");
		event("e2");
		SpeakerDetailsActivity a = start("s1", "Builds").get();
		assertEquals("Ann Lee Ts1 Acme a@b.c Events", texts(a.getWindow().getDecorView(), R.id.speakerDetailsName,
				R.id.speakerDetailsTitle, R.id.speakerDetailsCompany, R.id.speakerDetailsEmail, R.id.headerTextView));
		assertEquals("<style type=\"text/css\">body {color:#424242;}</style>Builds", html(a));
		// Two linked events yield three list items, so the list holds one item besides its event
		// rows.
		assertEquals(3, ((ListView) a.findViewById(R.id.listView)).getCount());
		assertTrue(logged("SpeakerDetailsActivity", "2 events found"));

		// s2 has no links and an empty description, so the no-bio text replaces the HTML and the
		// header is hidden.
		a = start("s2", "").get();
		assertEquals(a.getString(R.string.speakerDetails_NoBio), html(a));
		assertEquals(View.GONE, a.findViewById(R.id.headerTextView).getVisibility());
	}

	@Test
	public void tappingAnEventRowOpensThatEvent() {
		long eventRowId = event("e1");
		insert("Venues", "venueId", "v1", "name", "Hall A");
		SpeakerDetailsActivity a = start("s1", "Bio").get();
		ListView events = a.findViewById(R.id.listView);
		// With one linked event, position 1 is that event's row.
		events.performItemClick(null, 1, events.getItemIdAtPosition(1));
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(EventDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(eventRowId, started.getLongExtra("ID", 0));

		// Opens the started intent and binds its only row; the venue name comes from the Venues
		// row inserted above.
		ListView rows = Robolectric.buildActivity(EventDetailsActivity.class, started).setup().get().findViewById(R.id.listView);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("Talk e1 Hall A", texts(row, R.id.eventRowTitle, R.id.eventRowVenue));
	}

	@Test
	public void resumeShowsNewlyLinkedEventsAndReportsAnalytics() {
		event("e1");
		ActivityController<SpeakerDetailsActivity> controller = start("s1", "Bio");
		// This event is linked after the screen is up, so only the refresh on resume can show it.
		event("e2");
		controller.pause().resume();
		assertEquals(3, ((ListView) controller.get().findViewById(R.id.listView)).getCount());
		// QMDetailsActivity.onResume logs the class name with getAnalyticsParams, here the
		// speakerId.
		assertTrue(logged("Analytics", "SpeakerDetailsActivity s1"));
	}
}
