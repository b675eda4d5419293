/*
 * Rating codes, with a static lookup from int id back to the constant that is built once when the
 * enum class initializes.
 */
package org.meldafen.ecdc.data.model.user;

import androidx.collection.SparseArrayCompat;

public enum UserRating {
    NONE(0),
    BAD(1),
    GOOD(2);

    private static SparseArrayCompat<UserRating> items = new SparseArrayCompat<>();

    static {
        UserRating[] values = values();
        for (UserRating value : values) {
            items.put(value.id, value);
        }
    }

    /**
     * An unknown id such as 3 returns null.
     */
    public static UserRating getForId(int id) {
        return items.get(id);
    }

    public int getId() {
        return id;
    }

    private int id;

    private UserRating(final int newId) {
        id = newId;
    }

}
