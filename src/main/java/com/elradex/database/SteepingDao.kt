/*
 * Adds a way to repoint stored steepings from one liquid uid to another.
 */
package com.elradex.database

import com.elradex.models.Steeping

interface SteepingDao : ObjectsDao<Steeping> {
    fun notifyLiquidChangedId(oldUid: String, newUid: String)
}
