/*
 * Maps integer ids to activity locations and back; a static SparseArray is filled once from
 * values() when the enum loads.
 */
package org.meldafen.ecdc.data.model;

import android.util.SparseArray;

/**
 * An enumeration for activity location.
 */

@SuppressWarnings("unused")
public enum ActivityLocation {

    NONE(0),
    INSIDE(1),
    INSIDE_ON_TABLE(2),
    INSIDE_ON_FLOOR(3),
    BASIN(4),
    OUTSIDE(10);

    private static SparseArray<ActivityLocation> items = new SparseArray<>();

    static {
        for (ActivityLocation item : values()) {
            items.put(item.id, item);
        }
    }

    /**
     * Returns null for an id with no constant, such as 5, since the ids skip from 4 to 10.
     */
    public static ActivityLocation getForId(int id) {
        return items.get(id);
    }

    private int id;

    ActivityLocation(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
