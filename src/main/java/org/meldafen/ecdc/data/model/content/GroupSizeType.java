package org.meldafen.ecdc.data.model.content;

/**
 * Sizes for groups the content applies to.
 */
public interface GroupSizeType {
    /**
     * These values are compared with ContentPage group sizes. They are not contiguous, so always
     * use the constants rather than ranges.
     */
    int SINGLE = 1;

    int PAIR = 2;

    int SMALL_GROUP = 20;

    int LARGE_GROUP = 100;

    int EXTRA_SUPERVISION = 101;
}
