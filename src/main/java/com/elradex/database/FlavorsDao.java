/*
 * Flavor store that adds stock consumption by id, lookup by name and manufacturer, and bulk price
 * updates.
 */
package com.elradex.database;

import com.elradex.models.Flavor;

import java.util.List;

public interface FlavorsDao extends ObjectsDao<Flavor> {
    boolean consumeFlavor(String id, double amount);

    Flavor getObject(String name, String manufacturer);

    void updatePrices(List<Flavor> flavors);
}
