package org.meldafen.ecdc.data.model;

import android.os.Parcelable;

import org.meldafen.ecdc.data.model.user.UserRating;

/**
 * An interface for a ratable object.
 */

public interface Ratable extends Parcelable {

    int getId();

    UserRating getUserRating(int userId);

}
