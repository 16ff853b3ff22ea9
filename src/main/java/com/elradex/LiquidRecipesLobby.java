/*
 * Wraps LiquidsDao, taken from the application component at construction, for two jobs: deleting
 * saved liquids by exact name, and copying every saved liquid into the backend liquidApi model.
 * The copy is built field by field into new objects and new lists.
 */
package com.elradex;

import android.content.Context;

import com.elradex.database.LiquidsDao;
import com.elradex.vapetool.backend.model.liquidApi.model.Flavor;
import com.elradex.vapetool.backend.model.liquidApi.model.Liquid;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved liquids as the older screens see them: the app's stored liquids (LiquidsDao), removed
 * by name, and handed out in the old server's Liquid form for uploading.
 */
public class LiquidRecipesLobby {
	private final LiquidsDao dao;

	public LiquidRecipesLobby(Context context) {
		dao = MainApplication.get(context).getApplicationComponent().getLiquidsDao();
	}

	/** Removes every saved liquid of this name. */
	public void removeRecipe(String name) {
		for (com.elradex.models.Liquid liquid : dao.getAllObjectsList()) {
			// String.equals on the stored name, so case and spaces count, and every liquid of that
			// name goes.
			if (liquid.getName().equals(name)) dao.removeObject(liquid);
		}
	}

	public List<Liquid> getAllLiquids() {
		List<Liquid> liquids = new ArrayList<>();
		for (com.elradex.models.Liquid saved : dao.getAllObjectsList()) {
			List<Flavor> flavors = new ArrayList<>();
			for (com.elradex.models.Flavor f : saved.getFlavors()) {
				// Only name, percentage and ratio carry over to the API flavor. The int ratio is
				// cast to double for it.
				flavors.add(new Flavor().setName(f.getName()).setPercentage(f.getPercentage()).setRatio((double) f.getRatio()));
			}
			liquids.add(new Liquid().setName(saved.getName()).setDescription(saved.getDescription())
					.setBaseStrength(saved.getBaseStrength()).setBaseRatio(saved.getBaseRatio())
					.setTargetStrength(saved.getTargetStrength()).setTargetRatio(saved.getTargetRatio())
					.setThinner((int) Math.round(saved.getThinner())).setFlavors(flavors));
		}
		return liquids;
	}
}
