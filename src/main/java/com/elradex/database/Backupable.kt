/*
 * The export and import pair a store offers for backup: allBackupable gives the text that restore
 * later parses back into objects.
 */
package com.elradex.database

import android.util.Pair

/**
 * A store whose content can be written out as one JSON array and read back.
 */
interface Backupable {
    val allBackupable: String

    /**
     * @return first the number of restored objects, second the number that failed
     */
    fun restore(jsonObjects: String): Pair<Int, Int>
}
