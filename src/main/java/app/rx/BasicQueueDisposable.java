/*
 * Abstract QueueDisposable base whose offer always throws, leaving the other queue methods to
 * subclasses.
 */
package app.rx;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class BasicQueueDisposable<T> implements QueueDisposable<T> {
    @Override
    public final boolean offer(T v) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
