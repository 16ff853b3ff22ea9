/*
 * Holds a coil selection as a mutable, serializable payload: a selected type number, a pitch, a
 * counter, and three lists of wire images, wires and strand counts. The setters and add methods
 * return the same object, so calls can be chained.
 */
package com.elradex.events;

import com.elradex.models.Wire;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventCoilTypeSelected implements Serializable {

    public int coilTypeSelected;
    public List<Integer> wireImages = new ArrayList<>();
    public List<Wire> wires = new ArrayList<>();
    public List<Integer> strands = new ArrayList<>();
    public double pitch;
    public int iterator;

    public EventCoilTypeSelected setCoilTypeSelected(int coilTypeSelected) {
        this.coilTypeSelected = coilTypeSelected;
        return this;
    }

    public EventCoilTypeSelected setPitch(double pitch) {
        this.pitch = pitch;
        return this;
    }

    /**
     * Each add appends, duplicates included; nothing here keeps the three lists the same length.
     */
    public EventCoilTypeSelected addWire(Wire wire) {
        wires.add(wire);
        return this;
    }

    public EventCoilTypeSelected addStrands(int strand) {
        strands.add(strand);
        return this;
    }

    public EventCoilTypeSelected addImage(int image) {
        wireImages.add(image);
        return this;
    }
}
