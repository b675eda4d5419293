/*
 * Closeable, flushable byte sink that takes a byte count from an okio Buffer on each write and
 * exposes its own okio Timeout.
 */
package io.buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface WritableSink extends Closeable, Flushable {
    
    void write(Buffer source, long byteCount) throws IOException;
    
    @Override
    void flush() throws IOException;
    
    @Override
    void close() throws IOException;
    
    /**
     * Returns the timeout for this sink.
     */
    Timeout timeout();
}
