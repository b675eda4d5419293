/*
 * A Spec that also carries a timestamp and a SpecKind. Every field is final and set once in the
 * constructor.
 */
package model;

public class TimedSpec implements Spec {
    public final long timestamp;
    public final SpecKind kind;
    public final IntPair span;
    public final Flag flag;

    public TimedSpec(long timestamp, SpecKind kind, IntPair span, Flag flag, int f1, int f2) {
        this.timestamp = timestamp;
        this.kind = kind;
        this.span = span;
        this.flag = flag;
    }

    @Override
    public IntPair getSpan() {
        return span;
    }

    @Override
    public Flag getFlag() {
        return flag;
    }

    public SpecKind getKind() {
        return kind;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Only a timestamp strictly earlier than now counts as expired. A timestamp of 100 is expired
     * at now 101 but not at now 100. Both values must use the same clock unit.
     */
    public boolean isExpired(long now) {
        return timestamp < now;
    }
}
