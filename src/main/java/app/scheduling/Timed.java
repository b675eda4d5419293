/*
 * Pairs a value with a time and its TimeUnit; equality and hashing use all three.
 */
package app.scheduling;

import java.util.concurrent.TimeUnit;

import io.reactivex.internal.functions.ObjectHelper;

public final class Timed<T> {

    public final TimeUnit unit;

    public final T          value;

    public final long       time;

    /**
     * unit must not be null, since requireNonNull throws NullPointerException with "unit is null".
     * value may be null, and equals and hashCode allow for that, with a null value hashing as 0.
     */
    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Timed) {
            Timed<?> v = (Timed<?>) o;
            return ObjectHelper.equals(value, v.value) && time == v.time && ObjectHelper.equals(unit, v.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (int) (time ^ (time >>> 31));
        result = 31 * result + unit.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
