package com.elradex.database;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each object is stored under its uid. getObject returns null when nothing is stored.
 */
public interface ObjectsDao<T> extends Backupable {
    ArrayList<T> getAllObjectsList();

    Set<T> getAllObjectsSet();

    SparseArray<T> getAllObjectsSparseArray();

    void replaceObjects(SparseArray<T> map);

    boolean removeObject(T objectToRemove);

    void removeAllObjects();

    T putObject(T newObject);

    List<T> putObjects(List<T> objects);

    T getObject(String uid);
}
