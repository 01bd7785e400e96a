/*
 * Sets text, size, colour, background or visibility on a TextView and does nothing when the view
 * is null, e.g. when findViewById found no such id in the current layout.
 */
package com.dralatix.utility;

import android.widget.TextView;

public final class TextUtility {
	public static void setText(TextView view, CharSequence text) {
		if (view != null) {
			view.setText(text);
		}
	}

	public static void setTextSize(TextView view, float size) {
		if (view != null) {
			view.setTextSize(size);
		}
	}

	public static void setTextColor(TextView view, int color) {
		if (view != null) {
			view.setTextColor(color);
		}
	}

	public static void setTextBackgroundColor(TextView view, int color) {
		if (view != null) {
			view.setBackgroundColor(color);
		}
	}

	public static void setTextVisibility(TextView view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		}
	}
}
