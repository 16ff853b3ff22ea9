/*
 * Material store outside the ObjectsDao hierarchy. It has its own list, lookup, put, remove and
 * index methods, and it gets JSON backup and restore from Backupable.
 */
package com.elradex.database;

import com.elradex.models.Material;

import java.util.List;

/**
 * The built-in wire materials followed by the custom ones.
 */
public interface MaterialsDao extends Backupable {
    List<Material> getAllObjectsList();

    List<Material> getCustomMaterialList();

    List<Material> getAllBackupableList();

    Material getObject(String id);

    Material putObject(Material material);

    boolean removeObject(Material material);

    int getIndexById(String id);
}
