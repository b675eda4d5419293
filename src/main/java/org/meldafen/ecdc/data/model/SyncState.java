package org.meldafen.ecdc.data.model;

/**
 * An enumeration holding the different possible synchronization states for an object.
 */

public interface SyncState {

    /**
     * Values start at 1, so an unset int field of zero matches no state.
     */
    int DELETED = 3;

    int NEW = 2;

    int UP_TO_DATE = 1;

}
