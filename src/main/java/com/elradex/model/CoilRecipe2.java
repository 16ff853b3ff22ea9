/*
 * Describes a coil recipe as lists of core and outer wires, plus wraps, setup, leg length and
 * name, on top of the fields inherited from Wire. One constructor converts an old-format
 * CoilRecipe into these wire lists by its type code, looking up each material by index through
 * MaterialsLobby. printCoil logs the whole object as JSON, and shareCoil renders it as plain text
 * in which each wire formats its own line.
 */
package com.elradex.model;

import android.content.Context;

import com.google.gson.Gson;
import com.elradex.LogUtils;
import com.elradex.MaterialsLobby;

import java.io.Serializable;
import java.util.ArrayList;

public class CoilRecipe2 extends Wire implements Serializable
{
	private String       description;
	public  double       wraps;
	public  int          setup;
	public  double       legsLength;
	public  String       name;

	public CoilRecipe2() {
		// Delegates with setup 1 and type 1, using a single-space name instead of an empty one.
		this(1, 1, " ");
	}

	public CoilRecipe2(String name) {
		this(1, 1, name);
	}

	/**
	 * Both wire lists start empty, so later code can add to them and iterate over them without
	 * null checks.
	 */
	public CoilRecipe2(int setup, int type, String name) {
		this.setup = setup;
		this.type = type;
		this.name = name;
		cores = new ArrayList<>();
		outers = new ArrayList<>();
	}

	//region GETTERS AND SETTERS
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getWraps() {
		return wraps;
	}

	public void setWraps(double wraps) {
		this.wraps = wraps;
	}

	public int getSetup() {
		return setup;
	}

	public void setSetup(int setup) {
		this.setup = setup;
	}

	public double getLegsLength() {
		return legsLength;
	}

	public void setLegsLength(double legsLength) {
		this.legsLength = legsLength;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	public void printCoil() {
		Gson gson = new Gson();
		try
		{
			// Gson also writes the inherited Wire fields. It throws IllegalArgumentException when
			// a class and its superclass declare fields with the same name, and that error is only
			// printed here.
			String json = gson.toJson(this, CoilRecipe2.class);
			LogUtils.d("|||||||| Coil Print ||||||||| \n" + json);
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
	}
	//endregion

	// Converts an old-format recipe into core and outer wire lists according to its type
	public CoilRecipe2(CoilRecipe oldRecipe, Context context)
	{
		// This constructor does not delegate to the others, so it has to create both lists itself.
		cores = new ArrayList<>();
		outers = new ArrayList<>();
		name = oldRecipe.getName();
		setup = oldRecipe.getSetup();
		wraps = oldRecipe.getWraps();
		legsLength = oldRecipe.getLegsLength();
		resistance = oldRecipe.getResistance();
		innerDiameter = oldRecipe.getInnerDiameter();

		// A new MaterialsLobby is built for each conversion, which is why a Context is required.
		MaterialsLobby materialsLobby = new MaterialsLobby(context);
		type = oldRecipe.getType();
		// Types 1 and 2 build the same result: one core per strand. Type 0 gives one solid core,
		// type 3 one core and one outer, type 4 a single ribbon, and type 5 strand cores plus one
		// outer.
		switch (type)
		{
			case 0:
				Wire solidWire = new Wire();
				solidWire.setMm(oldRecipe.getWireDiameterMm());
				solidWire.setMaterial(materialsLobby.getMaterialByIndex(oldRecipe.getWireMaterial()));
				cores.add(solidWire);
				break;

			case 1:
				// Three strands give three identical cores. Zero or negative strands add nothing
				// and leave the cores empty.
				for (int i = 0; i < oldRecipe.getStrands(); i++)
				{
					Wire strandedWireStd = new Wire();
					strandedWireStd.setMm(oldRecipe.getWireDiameterMm());
					strandedWireStd.setMaterial(materialsLobby.getMaterialByIndex(oldRecipe.getWireMaterial()));
					cores.add(strandedWireStd);
				}
				break;

			case 2:
				for (int i = 0; i < oldRecipe.getStrands(); i++)
				{
					Wire additionalWire = new Wire();
					additionalWire.setMm(oldRecipe.getWireDiameterMm());
					additionalWire.setMaterial(materialsLobby.getMaterialByIndex(oldRecipe.getWireMaterial()));
					cores.add(additionalWire);
				}
				break;
			case 3:
				Wire coreWire = new Wire();
				Wire outer = new Wire();
				coreWire.setMm(oldRecipe.getWireDiameterMm());
				coreWire.setMaterial(materialsLobby.getMaterialByIndex(oldRecipe.getWireMaterial()));
				outer.setMm(oldRecipe.getWireOuterDiameterMm());
				outer.setMaterial(materialsLobby.getMaterialByIndex(oldRecipe.getWireOuterMaterial()));
				cores.add(coreWire);
				outers.add(outer);
				break;
			case 4:
				Wire ribbon = new Wire();
				// The ribbon uses kind 1 and is sized by width and height, so its diameter is
				// never set.
				ribbon.setKind(1);
				ribbon.setWidth(oldRecipe.getWidth());
				ribbon.setHeight(oldRecipe.getHeight());
				ribbon.setMaterial(materialsLobby.getMaterialByIndex(oldRecipe.getWireMaterial()));
				cores.add(ribbon);
				break;
			case 5:
				for (int i = 0; i < oldRecipe.getStrands(); i++)
				{
					Wire strandedWire = new Wire();
					strandedWire.setMm(oldRecipe.getWireDiameterMm());
					strandedWire.setMaterial(materialsLobby.getMaterialByIndex(oldRecipe.getWireMaterial()));
					cores.add(strandedWire);
				}
				// A single outer wire is added no matter how many strands there are.
				Wire strandedOuter = new Wire();
				strandedOuter.setMm(oldRecipe.getWireOuterDiameterMm());
				strandedOuter.setMaterial(materialsLobby.getMaterialByIndex(oldRecipe.getWireOuterMaterial()));
				outers.add(strandedOuter);
				break;
			// An unknown type keeps its code but leaves both wire lists empty.
			default:
				break;
		}

	}

	public String shareCoil() {
		StringBuilder builder = new StringBuilder();

		// A null name is written as the text "null" by StringBuilder.
		builder.append("Name: ").append(getName()).append('\n');
		builder.append("Wraps: ").append(getWraps()).append('\n');
		// Prints the stored resistance as it is.
		builder.append("Resistance: ").append(getResistance()).append('\n');
		builder.append("Legs Length: ").append(getLegsLength()).append('\n');

		int i;

		for (i = 0; i < cores.size(); i++)
		{
			Wire wire = cores.get(i);
			builder.append(wire.toShare(i));
		}

		// Indices restart at 0 for the outer wires, so a type-3 coil calls toShare(0) for its core
		// and again for its outer.
		for (i = 0; i < outers.size(); i++)
		{
			Wire wire = outers.get(i);
			builder.append(wire.toShare(i));
		}
		builder.append('\n');
		return builder.toString();


	}


}
