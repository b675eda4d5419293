/*
 * Contract for objects that expose an IntPair span and a Flag. TimedSpec implements it.
 */
package model;

public interface Spec {
    IntPair getSpan();
    Flag getFlag();
}
