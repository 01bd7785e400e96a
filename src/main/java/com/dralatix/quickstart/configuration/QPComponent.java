/*
 * Base for a feature: keeps its name, which doubles as its title, and its detail activity. It
 * builds intents that start that activity tagged with the name.
 */
package com.dralatix.quickstart.configuration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.quickstart.QPQuickEvent;

public class QPComponent {
	private final QPQuickEvent qpQuickEvent;
	private final String name;
	private final Class<? extends Activity> detailActivity;

	public QPComponent(QPQuickEvent qpQuickEvent, String name, Class<? extends Activity> detailActivity) {
		this.qpQuickEvent = qpQuickEvent;
		this.name = name;
		this.detailActivity = detailActivity;
	}

	public QPQuickEvent getQPQuickEvent() {
		return qpQuickEvent;
	}

	public String getTitle() {
		return name;
	}

	public Intent getDetailIntent(Context context, Bundle extras) {
		Intent intent = new Intent(context, detailActivity).putExtra("component", name);
		// Extras are added after the "component" extra, so an extras bundle with its own
		// "component" key overrides it; null extras leave only the name.
		return extras == null ? intent : intent.putExtras(extras);
	}
}
