/*
 * Immutable holder for one boolean, returned by Spec.getFlag.
 */
package model;

public class Flag {
    public final boolean value;

    public Flag(boolean value) {
        this.value = value;
    }
}
