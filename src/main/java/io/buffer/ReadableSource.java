/*
 * Closeable byte source that reads into an okio Buffer given a byte count and exposes its okio
 * Timeout.
 */
package io.buffer;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface ReadableSource extends Closeable {
    
    long read(Buffer sink, long byteCount) throws IOException;
    
    /**
     * Returns the timeout for this source.
     */
    Timeout timeout();
    
    @Override
    void close() throws IOException;
}
