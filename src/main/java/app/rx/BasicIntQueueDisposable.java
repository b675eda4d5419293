/*
 * Abstract QueueDisposable base that inherits an AtomicInteger for subclasses to use; offer always
 * throws UnsupportedOperationException.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class BasicIntQueueDisposable<T> extends AtomicInteger
    implements QueueDisposable<T> {
  @Override
  public final boolean offer(T v) {
    throw new UnsupportedOperationException("Should not be called");
  }
}
