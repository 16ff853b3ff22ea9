/*
 * Coil store that adds nothing to the shared ObjectsDao operations.
 */
package com.elradex.database;

import com.elradex.models.Coil;

public interface CoilsDao extends ObjectsDao<Coil> {
}
