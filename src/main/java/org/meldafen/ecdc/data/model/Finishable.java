package org.meldafen.ecdc.data.model;

/**
 * Marks an object being able to be checked.
 */

public interface Finishable {
    /**
     * Pairs an id with a done flag, and BasicFinishable holds both fixed.
     */
    int getId();

    boolean isDone();
}
