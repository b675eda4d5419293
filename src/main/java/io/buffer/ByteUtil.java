package io.buffer;

import java.nio.charset.Charset;

public final class ByteUtil {
    
    public static final Charset UTF8 = Charset.forName("UTF-8");
    
    /**
     * Returns true if the range within this buffer starting at {@code pos} in byte array {@code a}
     * and of length {@code len} is equal to {@code bytes} starting at {@code bytesPos}.
     */
    public static boolean rangeEquals(byte[] a, int pos, byte[] bytes, int bytesPos, int len) {
        // There are no bounds checks. Both ranges must lie inside their arrays, otherwise
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < len; i++) {
            if (a[i + pos] != bytes[i + bytesPos]) {
                return false;
            }
        }
        return true;
    }
    
    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // (offset | count) < 0 catches either value being negative. Comparing arrayLength - offset
        // avoids overflow in offset + count. Size 10, offset 8, count 3 throws.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }
    
    public static void sneakyRethrow(Throwable t) {
        // Throws any Throwable, checked ones included, without declaring it. The cast to T is
        // unchecked, so t itself is thrown.
        ByteUtil.<Error>throwAsUnchecked(t);
    }
    
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> void throwAsUnchecked(Throwable t) throws T {
        throw (T) t;
    }
    
    /**
     * Reverses the bytes in {@code i}.
     */
    public static int reverseBytesInt(int i) {
        // 0x11223344 becomes 0x44332211.
        int b0 = (i & 0x000000ff) << 24;
        int b1 = (i & 0x0000ff00) << 8;
        int b2 = (i & 0x00ff0000) >>> 8;
        int b3 = (i & 0xff000000) >>> 24;
        return b0 | b1 | b2 | b3;
    }
    
    /**
     * Reverses the bytes in {@code s}.
     */
    public static short reverseBytesShort(short s) {
        // Masking stops sign extension from filling the high byte.
        int i = s & 0xffff;
        int b0 = (i & 0x00ff) << 8;
        int b1 = (i & 0xff00) >>> 8;
        return (short) (b0 | b1);
    }
    
}
