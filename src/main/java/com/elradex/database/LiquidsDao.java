/*
 * Liquid store whose one extra operation rewrites flavor references after a flavor's id changes.
 */
package com.elradex.database;

import com.elradex.models.Liquid;

public interface LiquidsDao extends ObjectsDao<Liquid> {
    /**
     * Points every liquid that used flavor oldUid at newUid.
     */
    void notifyFlavorChangedId(String oldUid, String newUid);
}
