/*
 * Takes the coil DAO from the application component once, at construction, and deletes saved coils
 * by matching their name.
 */
package com.elradex;

import android.content.Context;

import com.elradex.database.CoilsDao;
import com.elradex.models.Coil;

/**
 * The saved coils as the older coil lobby sees them: the app's stored coils (CoilsDao), removed by
 * name.
 */
public class CoilRecipesLobby {
	private final CoilsDao dao;

	public CoilRecipesLobby(Context context) {
		dao = MainApplication.get(context).getApplicationComponent().getCoilsDAO();
	}

	/** Removes every saved coil of this name. */
	public void removeRecipe(String name) {
		for (Coil coil : dao.getAllObjectsList()) {
			// Matching uses String.equals on the stored name, so case and surrounding spaces both
			// count.
			if (coil.getName().equals(name)) dao.removeObject(coil);
		}
	}
}
