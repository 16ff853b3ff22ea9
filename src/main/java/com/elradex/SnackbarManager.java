/*
 * A static helper that remembers only the last snackbar it showed.
 */
package com.elradex;

import android.support.design.widget.Snackbar;

import java.lang.ref.WeakReference;

/**
 * Shows one snackbar at a time: showing a new one dismisses the one still on screen.
 */
public final class SnackbarManager {
	/**
	 * Held weakly, so a snackbar that is gone is not kept alive here; get() then returns null and
	 * nothing is dismissed.
	 */
	private static WeakReference<Snackbar> current = new WeakReference<>(null);

	private SnackbarManager() {
	}

	public static void show(Snackbar snackbar) {
		Snackbar shown = current.get();
		if (shown != null) shown.dismiss();
		current = new WeakReference<>(snackbar);
		snackbar.show();
	}
}
