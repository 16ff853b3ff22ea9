/*
 * An immutable event that carries a single picture Uri, fixed at construction.
 */
package com.elradex.model;

import android.net.Uri;

/**
 * A picture picked for a new gear entry, handed from the user page to its gear dialog.
 */
public class EventGearPicture {
	private final Uri uri;

	public EventGearPicture(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}
}
