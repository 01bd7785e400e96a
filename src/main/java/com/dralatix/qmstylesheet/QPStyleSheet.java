/*
 * Fixed ARGB colours and a text size that screens apply to their views, plus a helper that turns a
 * colour into CSS hex.
 */
package com.dralatix.qmstylesheet;

/** The app's colours and its default text size in sp. */
public class QPStyleSheet {
	public static String toHexString(int color) {
		// Drops the alpha byte: 0xFF424242 becomes "#424242".
		return String.format("#%06X", color & 0xFFFFFF);
	}

	public int getPrimaryColor() {
		return 0xFF212121;
	}

	public int getSecondaryColor() {
		return 0xFF616161;
	}

	public int getTertiaryColor() {
		return 0xFF424242;
	}

	public int getRowHeaderTextColor() {
		return 0xFFFFFFFF;
	}

	public int getRowHeaderBackgroundColor() {
		return 0xFF1565C0;
	}

	public float getDefaultTextSize() {
		return 14F;
	}
}
