/*
 * Base for detail screens: onCreate finds the application, the component named by the intent's
 * "component" extra, and the style sheet. Subclasses then call setupActivity, bindContents and
 * styleViews from their own onCreate. Each resume logs the screen name with its analytics
 * parameters.
 */
package com.dralatix.qmactivity.details;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.dralatix.qmstylesheet.QPStyleSheet;
import com.dralatix.quickstart.QPQuickEvent;
import com.dralatix.quickstart.configuration.QPComponent;

public abstract class QMDetailsActivity extends Activity {
	protected QPQuickEvent qpQuickEvent;
	protected QPComponent qpComponent;
	protected QPStyleSheet styleSheet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		qpQuickEvent = (QPQuickEvent) getApplication();
		// The extra is set by QPComponent.getDetailIntent; an intent without it leaves qpComponent
		// null.
		qpComponent = qpQuickEvent.getQPComponentsByName().get(getIntent().getStringExtra("component"));
		styleSheet = qpQuickEvent.getStyleSheet();
	}

	/** Reports the screen; this log line stands in for the analytics service. */
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("Analytics", getClass().getSimpleName() + " " + String.join(",", getAnalyticsParams()));
	}

	protected void setupActivity() {
		setTitle(qpComponent.getTitle());
	}

	protected abstract void styleViews();

	protected abstract void bindContents();

	public abstract void refresh();

	public abstract String[] getAnalyticsParams();

	public QPQuickEvent getQPQuickEvent() {
		return qpQuickEvent;
	}

	protected void manageCursor(Cursor cursor, String tag) {
		// The activity then deactivates, requeries and finally closes the cursor as its own
		// lifecycle moves on.
		startManagingCursor(cursor);
	}
}
