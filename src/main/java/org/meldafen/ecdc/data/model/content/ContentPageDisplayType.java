/*
 * Resolves display style ids; a static block indexes every constant in a SparseArray once at class
 * load, so getForId returns null for any id but 0 and 1.
 */
package org.meldafen.ecdc.data.model.content;

import android.util.SparseArray;

/**
 Display types for different styles of content pages
 */
public enum ContentPageDisplayType {
    GENERAL(0), WEB(1);

    private static SparseArray<ContentPageDisplayType> items = new SparseArray<>();

    private int id;

    ContentPageDisplayType(int id) {
        this.id = id;
    }

    static {
        for (ContentPageDisplayType type : values()) {
            items.put(type.id, type);
        }
    }

    public static ContentPageDisplayType getForId(int id) {
        return items.get(id);
    }

    public int getId() {
        return id;
    }
}
