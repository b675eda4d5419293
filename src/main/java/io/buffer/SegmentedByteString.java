/*
 * Presents the first byteCount bytes of a segmented Buffer as one byte string without copying
 * them, by keeping references to each segment's data array. segmentIndex maps a logical position
 * to its segment through the directories table. getByte, regionMatches, hashCode, toByteArray and
 * write walk that table segment by segment. Text, hashing, case and substring operations instead
 * flatten everything into a new ByteString through toByteArray on every call.
 */
package io.buffer;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
    
    /**
     * The ByteString segments.
     */
    public final transient byte[][] segments;
    /**
     * The directory structure / boundaries for the byte string segments.
     */
    public final transient int[] directories;

    public SegmentedByteString(Buffer buff, int byteCount) {
        super(null);
        ByteUtil.checkOffsetAndCount(buff.size, 0, byteCount);
        // Walk through the buffer to count the number of segments.
        int offset     = 0;
        int segments   = 0;
        // Stops as soon as byteCount is covered, so segments beyond it are not counted and the
        // last one may be only partly used.
        for (Segment s = buff.head; offset < byteCount; s = s.next) {
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            offset += s.limit - s.pos;
            segments++;
        }
        // Walk through the buffer again to assign segments and directories.
        this.segments    = new byte[segments][];
        // The first half holds each segment's cumulative end offset and the second half its start
        // position inside its array. For segments of 3 bytes at pos 2 and 5 bytes at pos 0 it is
        // [3, 8, 2, 0].
        this.directories = new int[segments * 2];
        offset = 0;
        int segmentIndex = 0;
        for (Segment s = buff.head; offset < byteCount; s = s.next) {
            this.segments[segmentIndex] = s.data;
            offset += s.limit - s.pos;
            // Only the last segment can overshoot, and clamping makes its end offset exactly
            // byteCount, so size() equals byteCount.
            offset = (offset > byteCount) ? byteCount : offset; // Clamp to byteCount.
            this.directories[segmentIndex] = offset;
            this.directories[segmentIndex + this.segments.length] = s.pos;
            // This object now refers to s.data, so the segment is flagged shared.
            s.shared = true;
            segmentIndex++;
        }
    }

    @Override
    public String base64() {
        return asByteString().base64();
    }

    @Override
    public String utf8() {
        return asByteString().utf8();
    }

    @Override
    public String hex() {
        return asByteString().hex();
    }

    @Override
    public ByteString toAsciiLowercase() {
        return asByteString().toAsciiLowercase();
    }

    @Override
    public ByteString toAsciiUppercase() {
        return asByteString().toAsciiUppercase();
    }

    @Override
    public ByteString md5() {
        return asByteString().md5();
    }

    @Override
    public ByteString sha256() {
        return asByteString().sha256();
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return asByteString().substring(beginIndex, endIndex);
    }

    @Override
    public byte getByte(int pos) {
        // Bounds check against size(); it throws ArrayIndexOutOfBoundsException unless 0 <= pos <
        // size().
        ByteUtil.checkOffsetAndCount(directories[segments.length - 1], pos, 1L);
        int i       = segmentIndex(pos);
        int segment = i == 0 ? 0 : directories[i - 1];
        int dir     = directories[segments.length + i];
        // The logical position minus the segment's start offset gives the index within the
        // segment, shifted by the segment's start in its array. With [3, 8, 2, 0], pos 4 is
        // segment 1 at array index 4 - 3 + 0 = 1, and pos 1 is segment 0 at 1 - 0 + 2 = 3.
        return segments[i][pos - segment + dir];
    }

    @Override
    public int size() {
        return directories[segments.length - 1];
    }

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[size()];
        int offset    = 0;
        int index     = 0;
        int offsetIdx = segments.length;
        while (index < offsetIdx) {
            int beginIndex = directories[offsetIdx + index];
            int endIndex   = directories[index];
            // endIndex - offset is this segment's length; its bytes are copied from its start
            // position to the running offset in result.
            System.arraycopy(segments[index], beginIndex, result, offset, endIndex - offset);
            offset = endIndex;
            index++;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString other = (ByteString) o;
            // Compares with any ByteString by size and then by content, so a flat and a segmented
            // string holding the same bytes are equal.
            return other.size() == size()
                   && regionMatches(0, other, 0, size());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hash field. Zero means not yet computed, so a hash that really
        // is zero is recomputed on each call.
        int h = hash;
        if (h != 0) {
            return h;
        }
        h      = 1;
        int s  = 0;
        int d1 = 0;
        int d2 = segments.length;
        while (d1 < d2) {
            byte[] data = segments[d1];
            int pos     = directories[d2 + d1];
            int limit   = directories[d1];
            int idx     = pos;
            // The end index in data is this segment's length added to its start position.
            int len     = limit - s + idx;
            while (idx < len) {
                h = 31 * h + data[idx];
                idx++;
            }
            s = limit;
            d1++;
        }
        hash = h;
        return h;
    }

    @Override
    public String toString() {
        return asByteString().toString();
    }

    /**
     * Returns the segment containing {@code pos}. The returned value is {@code index} such that
     * {@code (index == 0 || pos >= directories[index - 1] && pos < directories[index]}.
     */
    public final int segmentIndex(int pos) {
        // Searching for pos + 1 makes each end offset exclusive. With ends [3, 8], pos 2 finds 3
        // at index 0, while pos 3 searches for 4, misses, and its insertion point 1 is returned
        // via ~hit.
        int hit = Arrays.binarySearch(directories, 0, segments.length, pos + 1);
        return hit >= 0 ? hit : ~hit;
    }

    public final ByteString asByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public boolean regionMatches(int thisOffset, byte[] other, int otherOffset, int byteCount) {
        if (thisOffset < 0 || thisOffset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int segmentIndex = segmentIndex(thisOffset);
        while (byteCount > 0) {
            int segmentOffset = segmentIndex == 0 ? 0 : directories[segmentIndex - 1];
            // The bytes left in this segment after thisOffset, capped by what still needs
            // comparing. With ends [3, 8] and starts [2, 0], thisOffset 2 and byteCount 4 first
            // compare 1 byte at array index 4 in segment 0, then 3 bytes from index 0 in segment
            // 1.
            int segmentSize   = Math.min(byteCount, directories[segmentIndex] - segmentOffset + segmentOffset - thisOffset);
            int segmentPos    = thisOffset - segmentOffset + directories[segments.length + segmentIndex];
            if (!ByteUtil.rangeEquals(
                    segments[segmentIndex], segmentPos, other, otherOffset, segmentSize)) {
                return false;
            }
            thisOffset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            segmentIndex++;
        }
        return true;
    }

    @Override
    public boolean regionMatches(int thisOffset, ByteString other, int otherOffset, int byteCount) {
        // Only this side is range-checked here; other's offset and the length are left to
        // other.regionMatches, which is given each segment's array.
        if (thisOffset < 0 || thisOffset > size() - byteCount) {
            return false;
        }
        int segmentIndex = segmentIndex(thisOffset);
        while (byteCount > 0) {
            int segmentOffset = segmentIndex == 0 ? 0 : directories[segmentIndex - 1];
            int segmentSize   = Math.min(byteCount, directories[segmentIndex] - segmentOffset + segmentOffset - thisOffset);
            int segmentPos    = thisOffset - segmentOffset + directories[segments.length + segmentIndex];
            if (!other.regionMatches(
                    otherOffset, segments[segmentIndex], segmentPos, segmentSize)) {
                return false;
            }
            thisOffset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            segmentIndex++;
        }
        return true;
    }

    @Override
    public void write(Buffer buffer) {
        int s  = 0;
        int d1 = 0;
        int d2 = segments.length;
        while (d1 < d2) {
            int pos   = directories[d2 + d1];
            int limit = directories[d1];
            // Wraps the segment's existing array from its start position for its length, without
            // copying bytes.
            Segment segment = new Segment(segments[d1], pos, pos + limit - s, true, false);
            // An empty buffer gets this segment as a one-element circular list; otherwise it is
            // passed to push on the tail segment, head.prev.
            if (buffer.head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            s = limit;
            d1++;
        }
        // s ends as the last end offset, which is size(), so the buffer grows by exactly this
        // string's length.
        buffer.size += s;
    }
}
