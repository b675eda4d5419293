/*
 * Holds up to ten integer settings indexed by id, with a bitmask recording which ids were set so
 * that getters can fall back to defaults. merge copies only the ids that the other instance has
 * set.
 */
package app.transport;

import java.util.Arrays;

public final class Settings {

    /**
     * array of supported http2 settings
     */
    public final int[] values = new int[10];

    // one bit per setting id that has a value
    public int presentFlags;

    /**
     * reset settings
     */
    public void clear() {
        presentFlags = 0;
        Arrays.fill(values, 0);
    }

    public int valueAt(int index) {
        return values[index];
    }

    public int getHeaderTableSize() {
        // Each getter tests the bit for its own index. For example, 0x80 is 1 << 7 and guards
        // values[7], so an unset id yields the default rather than the stored zero.
        return (presentFlags & 2) != 0 ? values[1] : -1;
    }

    public int getInitialWindowSize() {
        return (presentFlags & 0x80) != 0 ? values[7] : 65535;
    }

    public int getMaxFrameSize(int defaultValue) {
        return (presentFlags & 0x20) !=  0 ? values[5] : defaultValue;
    }

    public int getMaxConcurrentStreams(int defaultValue) {
        return (presentFlags & 0x10) != 0 ? values[4] : defaultValue;
    }

    public boolean isSet(int id) {
        return ((1 << id) & presentFlags) != 0;
    }

    public void merge(Settings other) {
        for (int i = 0; i < 10; i++) {
            if (other.isSet(i)) {
                set(i, other.valueAt(i));
            }
        }
    }

    public Settings set(int id, int value) {
        // Ids outside 0..9 are ignored without error, and the instance is still returned for
        // chaining.
        if (id >= 0 && id < values.length) {
            presentFlags |= (1 << id);
            values[id] = value;
        }
        return this;
    }

    public int size() {
        return Integer.bitCount(presentFlags);
    }

}
