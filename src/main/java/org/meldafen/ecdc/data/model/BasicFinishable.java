/*
 * Holds a fixed id and finished flag passed to the constructor and reports them through
 * Finishable; neither value can change afterwards.
 */
package org.meldafen.ecdc.data.model;

/**
 * A basic finishable.
 */

public class BasicFinishable implements Finishable {

    private int id;

    private boolean isFinished;

    public BasicFinishable(int id, boolean isFinished) {
        this.id = id;
        this.isFinished = isFinished;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isDone() {
        return isFinished;
    }

}
