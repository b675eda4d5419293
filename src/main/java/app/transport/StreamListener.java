/*
 * Callbacks for per-stream events keyed by stream id: a reset with an error code, data read from
 * an okio source, and header lists. NO_OP accepts every event.
 */
package app.transport;

import java.io.IOException;
import java.util.List;

public interface StreamListener {
    // Callback handling methods
    void onReset(int streamId, okhttp3.internal.http2.ErrorCode errorCode);

    /**
     * NO_OP passes byteCount to source.skip before returning true.
     */
    boolean onData(int streamId, okio.BufferedSource source, int byteCount, boolean endStream) throws IOException;

    boolean onHeaders(int streamId, List<okhttp3.internal.http2.Header> requestHeaders);

    boolean onHeadersEnd(int streamId, List<okhttp3.internal.http2.Header> responseHeaders, boolean inFinished);

    /**
     * A do-nothing listener that ignores resets and returns true from every boolean callback.
     */
    StreamListener NO_OP = new StreamListener() {

        @Override
        public void onReset(int streamId, okhttp3.internal.http2.ErrorCode errorCode) {

        }

        @Override
        public boolean onData(int streamId, okio.BufferedSource source, int byteCount, boolean endStream) throws IOException {
            // Skipping rather than ignoring consumes the byteCount bytes, so the next read from
            // source starts past this data.
            source.skip(byteCount);
            return true;
        }

        @Override
        public boolean onHeaders(int streamId, List<okhttp3.internal.http2.Header> requestHeaders) {
            return true;
        }

        @Override
        public boolean onHeadersEnd(int streamId, List<okhttp3.internal.http2.Header> responseHeaders, boolean inFinished) {
            return true;
        }
    };
}
