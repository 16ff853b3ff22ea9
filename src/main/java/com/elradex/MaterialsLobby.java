/*
 * Keeps a Context and forwards index lookups to the companion of MaterialsDaoImpl, which takes
 * that context.
 */
package com.elradex;

import android.content.Context;

import com.elradex.database.MaterialsDaoImpl;
import com.elradex.models.Material;

/**
 * The wire materials by their position: the built-in ones first, then the custom ones.
 */
public class MaterialsLobby {
	private final Context context;

	public MaterialsLobby(Context context) {
		this.context = context;
	}

	/** An index past the end gives the first material. */
	public Material getMaterialByIndex(int index) {
		// Each call goes to the companion again; nothing is cached here.
		return MaterialsDaoImpl.Companion.getMaterialByIndex(context, index);
	}
}
