/*
 * Bundles a Ratable, a UserRating and an int score into one mutable record; the constructor stores
 * them unchecked and the getters return the public fields as they stand.
 */
package app.holder;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.user.UserRating;

public class RatingEntry {
    public Ratable ratable;
    public UserRating userRating;
    public int score;

    public RatingEntry(Ratable ratable, UserRating userRating, int score) {
        this.ratable = ratable;
        this.userRating = userRating;
        this.score = score;
    }

    public Ratable getRatable() {
        return ratable;
    }

    public UserRating getUserRating() {
        return userRating;
    }

    public int getScore() {
        return score;
    }
}
