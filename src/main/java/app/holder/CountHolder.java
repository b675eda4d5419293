/*
 * Boxes a mutable int count that callers can share and update in place.
 */
package app.holder;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
