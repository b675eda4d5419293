/*
 * Wraps one int in a publicly writable object, read through getValue.
 */
package data;

public class ValueHolder {

    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
