/*
 * Holds a recipe's fields behind getters, and crosses Parcel boundaries as a single Gson JSON
 * string.
 */
package com.elradex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A liquid recipe of the older local lobby: its flavors, the result rows computed for targetMl
 * millilitres, and a description. It travels in a Parcel as JSON.
 */
public class LiquidRecipe implements Parcelable {
	private String name;
	private String description;
	private double targetMl;
	/**
	 * A new recipe starts with empty lists, not null.
	 */
	private ArrayList<Flavor> flavors = new ArrayList<>();
	private ArrayList<Result> results = new ArrayList<>();

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public double getTargetMl() {
		return targetMl;
	}

	public ArrayList<Flavor> getFlavors() {
		return flavors;
	}

	public ArrayList<Result> getResults() {
		return results;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The whole object, lists included, is written as one string, so Flavor and Result must be
		// serializable by Gson.
		dest.writeString(new Gson().toJson(this));
	}

	public static final Creator<LiquidRecipe> CREATOR = new Creator<LiquidRecipe>() {
		@Override
		public LiquidRecipe createFromParcel(Parcel source) {
			// Reads back the single string that writeToParcel wrote; any other Parcel layout would
			// not parse.
			return new Gson().fromJson(source.readString(), LiquidRecipe.class);
		}

		@Override
		public LiquidRecipe[] newArray(int size) {
			return new LiquidRecipe[size];
		}
	};
}
