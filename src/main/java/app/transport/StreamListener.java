package app.transport;

import java.io.IOException;
import java.util.List;

public interface StreamListener {
    // Callback handling methods
    void onReset(int streamId, rc.b_2 errorCode);

    /**
     * NO_OP passes byteCount to source.d before returning true.
     */
    boolean onData(int streamId, wc.e_2 source, int byteCount, boolean endStream) throws IOException;

    boolean onHeaders(int streamId, List<rc.c_2> requestHeaders);

    boolean onHeadersEnd(int streamId, List<rc.c_2> responseHeaders, boolean inFinished);

    /**
     * Listener that accepts every callback: onData, onHeaders and onHeadersEnd always return true,
     * and resets are ignored.
     */
    StreamListener NO_OP = new StreamListener() {

        @Override
        public void onReset(int streamId, rc.b_2 errorCode) {

        }

        @Override
        public boolean onData(int streamId, wc.e_2 source, int byteCount, boolean endStream) throws IOException {
            source.d(byteCount);
            return true;
        }

        @Override
        public boolean onHeaders(int streamId, List<rc.c_2> requestHeaders) {
            return true;
        }

        @Override
        public boolean onHeadersEnd(int streamId, List<rc.c_2> responseHeaders, boolean inFinished) {
            return true;
        }
    };
}
