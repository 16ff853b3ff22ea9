package com.elradex.database;

import android.util.Pair;

/**
 * A store whose content can be written out as one JSON array and read back.
 */
public interface Backupable {
    String getAllBackupable();

    /**
     * @return first the number of restored objects, second the number that failed
     */
    Pair<Integer, Integer> restore(String jsonObjects);
}
