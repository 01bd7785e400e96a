/*
 * Shows one speaker's details. onCreate reads the speaker id from the "ID" extra, loads it through
 * the speakers component's DAO and inserts an info header into the list view. It then binds the
 * name, title, company, email, bio and photo. Below the header, the same list view lists the
 * speaker's events, fetched through the events component's DAO and shown with
 * EventRowCursorAdapter. Tapping a row opens that event's detail screen. setSpeakerEventsList
 * rebuilds the cursor and adapter, and it runs from bindContents and again on every onResume, so
 * it runs twice on first display.
 */
package com.dralatix.conference.speakers.view.details;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.dralatix.conference.events.QPEventsComponent;
import com.dralatix.conference.events.adapter.EventRowCursorAdapter;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.speakers.QPSpeakersComponent;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.model.QPSpeaker;
import com.dralatix.conference.venues.QPVenuesComponent;
import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.otc2015.R;
import com.dralatix.qmactivity.details.QMDetailsActivity;
import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.configuration.QPComponent;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPic;

public class SpeakerDetailsActivity extends QMDetailsActivity {
	private static final String TAG = SpeakerDetailsActivity.class.getName();

	protected ImageView mProfileImageView;
	protected TextView mNameTextView;
	protected TextView mTitleTextView;
	protected TextView mCompanyTextView;
	protected TextView mEmailTextView;
	protected TextView mEventsBarTextView;
	protected WebView mDescriptionWebView;
	protected ListView mEventsListView;

	private QPSpeaker mDetailObject;
	protected Cursor mCursor;

	private QPEventsComponent mQPEventsComponent;

	protected SlidingDrawer drawer;
	/**
	 * Looks the events component up by name on each click. If no events component is registered,
	 * the tap does nothing. The clicked row's adapter id is passed as the "ID" extra of the event
	 * detail intent.
	 */
	protected AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			QPComponent eventComponent = SpeakerDetailsActivity.this.qpQuickEvent.getQPComponentsByName().get(QPEventsComponent.getComponentName());
			if (null != eventComponent) {
				Intent eventDetailIntent = eventComponent.getDetailIntent(SpeakerDetailsActivity.this, null);
				eventDetailIntent.putExtra("ID", id);
				SpeakerDetailsActivity.this.startActivity(eventDetailIntent);
			}
		}

	};

    private SpeakerDAO speakerDAO;
    private QPSpeakersComponent speakersComponent;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);

        initializeDAOs();

		// getLong returns 0 when the "ID" key is absent. initializeDAOs must already have run,
		// because speakerDAO is used on the next line.
		long speakerId = getIntent().getExtras().getLong("ID");

		mDetailObject = speakerDAO.init(speakerId);

		// The mEventsListView field is assigned later in setupActivity() and points to the same
		// list view.
		ListView eventsListView = findViewById(R.id.listView);
		// The info layout becomes a non-selectable header (isSelectable false), so taps on it
		// never reach onListClick. It is added before setSpeakerEventsList calls setAdapter, which
		// ListView requires on older platform versions.
		View infoView = getLayoutInflater().inflate(R.layout.speaker_info_details, null);
		infoView.setBackgroundColor(Color.TRANSPARENT);
		infoView.setClickable(false);
		eventsListView.addHeaderView(infoView, null, false);

		// The order matters: setupActivity finds the views that styleViews and bindContents then
		// use.
		setupActivity();
		styleViews();

		bindContents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-queries the speaker's events each time the screen resumes, so returning from an event
		// detail shows current data.
		setSpeakerEventsList(R.layout.events_row);
	}

	@Override
	protected void setupActivity() {
		super.setupActivity();
		mNameTextView = findViewById(R.id.speakerDetailsName);
		mTitleTextView = findViewById(R.id.speakerDetailsTitle);
		mCompanyTextView = findViewById(R.id.speakerDetailsCompany);
		mEmailTextView = findViewById(R.id.speakerDetailsEmail);
		mDescriptionWebView = findViewById(R.id.descriptionWebView);
		mProfileImageView = findViewById(R.id.speakerDetailsImage);
		mEventsListView = findViewById(R.id.listView);
		mEventsBarTextView = findViewById(R.id.headerTextView);
		// Kept so setSpeakerEventsList can hand the events DAO to the row adapter.
		mQPEventsComponent = (QPEventsComponent) this.qpComponent.getQPQuickEvent().getQPComponentsByName()
		        .get(QPEventsComponent.getComponentName());
	}

	@Override
	protected void styleViews() {
		mNameTextView.setTextColor(styleSheet.getPrimaryColor());
		mTitleTextView.setTextColor(styleSheet.getSecondaryColor());
		mCompanyTextView.setTextColor(styleSheet.getSecondaryColor());
		mEmailTextView.setTextColor(styleSheet.getSecondaryColor());

		// The name is drawn 2 units larger than the stylesheet's default size and in bold; the
		// other three fields use the default size.
		TextUtility.setTextSize(mNameTextView, styleSheet.getDefaultTextSize() + 2.0F);
		TextUtility.setTextSize(mTitleTextView, styleSheet.getDefaultTextSize());
		TextUtility.setTextSize(mCompanyTextView, styleSheet.getDefaultTextSize());
		TextUtility.setTextSize(mEmailTextView, styleSheet.getDefaultTextSize());

		mNameTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		mCompanyTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		mEmailTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

		mDescriptionWebView.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void bindContents() {
		TextUtility.setText(mNameTextView, mDetailObject.getFirstName() + " " + mDetailObject.getLastName());
		TextUtility.setText(mTitleTextView, mDetailObject.getTitle());
		TextUtility.setText(mCompanyTextView, mDetailObject.getCompany());
		TextUtility.setText(mEmailTextView, mDetailObject.getEmail());

		// Prefixes the bio HTML with a style block that sets the body text colour to the
		// stylesheet's tertiary colour in hex. The emptiness test uses the raw description, so an
		// empty or null bio shows the speakerDetails_NoBio string instead, without that style.
		String bio = mDetailObject.getDescription();
		bio = String.format("<style type=\"text/css\">body {color:%s;}</style>",
		        styleSheet.toHexString(styleSheet.getTertiaryColor()))
		        + bio;

		if (!TextUtils.isEmpty(mDetailObject.getDescription())) {
			mDescriptionWebView.loadDataWithBaseURL("www.fake.com", bio, "text/html", "utf-8", "www.fake.com");
		} else {
			mDescriptionWebView.loadDataWithBaseURL("www.fake.com", getResources()
			        .getString(R.string.speakerDetails_NoBio), "text/html", "utf-8", "www.fake.com");
		}

		// Falls back from the large image to the medium one, then to the small one. The first
		// non-empty URL wins, and the default speaker drawable is set as the placeholder.
		String url = mDetailObject.getLargeImageUrl();
		if (TextUtils.isEmpty(url)) {
			url = mDetailObject.getMediumImageUrl();
			if (TextUtils.isEmpty(url)) {
				url = mDetailObject.getSmallImageUrl();
			}
		}
		QPic.with(this)
	            .loadWithoutMemCache(url)
                    .placeholder(R.drawable.image_speaker_default)
                    .into(mProfileImageView);

		// styleViews is applied again after the text and adapter are bound.
		setSpeakerEventsList(R.layout.events_row);
		styleViews();
	}

	protected void setSpeakerEventsList(int eventsRowLayout) {
		QPEventsComponent qpEventsComponent = (QPEventsComponent) getQPQuickEvent().getQPComponentsByName()
		        .get(QPEventsComponent.getComponentName());

        EventDAO eventDAO = qpEventsComponent.getEventDAO();

		// Each call replaces mCursor with a new query keyed by the speaker's objectId. The cursor
		// is passed to manageCursor here under TAG and again at the end under "prtSpkrDtl".
		mCursor = eventDAO.getEventsListBySpeakerId(mDetailObject.getObjectId());
		manageCursor(mCursor, TAG);
		QPStyleSheet styleSheet = getQPQuickEvent().getStyleSheet();

		QPVenuesComponent qpVenuesComponent = (QPVenuesComponent) getQPQuickEvent().getQPComponentsByName()
		        .get(QPVenuesComponent.getComponentName());
		// Stays null when no venues component is registered, and the adapter is then built without
		// a venue DAO.
		VenueDAO venueDAO = null;
		if (qpVenuesComponent != null) {
			venueDAO = qpVenuesComponent.getVenueDAO();
		}
		EventRowCursorAdapter cAdapter = new EventRowCursorAdapter(this,
				styleSheet,
				mQPEventsComponent.getEventDAO(),
				venueDAO,
				mCursor,
				eventsRowLayout);

		// The events header bar and the drawer are shown only when the speaker has at least one
		// event. drawer is not assigned in this class, so the null checks let it stay absent.
		if (mCursor.getCount() > 0) {
			TextUtility.setTextVisibility(mEventsBarTextView, View.VISIBLE);
			TextUtility.setText(mEventsBarTextView, qpEventsComponent.getTitle());
			TextUtility.setTextColor(mEventsBarTextView, styleSheet.getRowHeaderTextColor());
			TextUtility.setTextBackgroundColor(mEventsBarTextView, styleSheet.getRowHeaderBackgroundColor());
			if (drawer != null) {
				drawer.setVisibility(View.VISIBLE);
			}
		} else {
			if (drawer != null) {
				drawer.setVisibility(View.GONE);
			}
			TextUtility.setTextVisibility(mEventsBarTextView, View.GONE);

		}

		ActivityUtility.showDebugMessage(this, mCursor.getCount() + " events found");
		// Event rows show their date and the short day name.
		cAdapter.setShowDate(true);
		cAdapter.setShowShortDay(true);
		mEventsListView.setAdapter(cAdapter);

		mEventsListView.setOnItemClickListener(onListClick);

		super.manageCursor(mCursor, "prtSpkrDtl");
	}

	@Override
	public String[] getAnalyticsParams() {
		// The analytics parameters are a one-element array holding the speaker's objectId.
		return new String[] { mDetailObject.getObjectId() };
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onDestroy() {
		// Closes the cursor from the most recent setSpeakerEventsList call before the base class
		// tears down.
		mCursor.close();
		super.onDestroy();
	}

    /**
     * Uses the base class's qpQuickEvent to find the speakers component by name and caches its
     * SpeakerDAO. onCreate calls it before loading the speaker.
     */
    private void initializeDAOs() {
        speakersComponent = (QPSpeakersComponent) qpQuickEvent.getQPComponentsByName().get(QPSpeakersComponent.getComponentName());
        speakerDAO = speakersComponent.getSpeakerDAO();
    }
}
