package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;

/**
 * Abstract base class for the implementation of queue-drain type operators which can keep track
 * of a Disposable and an upstream fuseable source for dynamic fusion mode support (QueueDisposable).
 *
 * @param <T> the upstream element type
 * @param <R> the downstream element type
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
  /**
   * Receives this object as both its Disposable and its fused queue, via onSubscribe.
   */
  public final Observer<? super R> downstream;

  public Disposable upstream;

  public QueueDisposable<T> queue;

  public boolean done;

  public int sourceMode;

  public BasicFuseableObserver(Observer<? super R> downstream) {
    this.downstream = downstream;
  }

  // Observer methods

  @Override
  public final void onSubscribe(Disposable d) {
    // Only the first accepted Disposable is kept; a rejected one never reaches downstream.
    if (DisposableHelper.validate(this.upstream, d)) {
      this.upstream = d;
      if (d instanceof QueueDisposable) {
        // Set only when upstream can fuse; requestFusion, isEmpty and clear rely on this field and
        // need it non-null.
        this.queue = (QueueDisposable<T>) d;
      }

      // When isReady returns false, downstream never gets onSubscribe and afterStart never runs.
      if (isReady()) {
        // Downstream must hold its Disposable before afterStart, since afterStart may start
        // emitting.
        downstream.onSubscribe(this);

        afterStart();
      }
    }
  }

  /**
   * Called after the upstream sent its Disposable to this class and the
   * downstream received an onSubscribe call.
   * <p>
   * Override this method to perform initialization after the onSubscribe call was performed.
   */
  public void afterStart() {
  }

  /**
   * Check if the operator can emit items from upstream.
   *
   * @return true if the operator can emit events
   */
  public boolean isReady() {
    return true;
  }

  @Override
  public void onComplete() {
    // Ensures at most one terminal event reaches downstream.
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable t) {
    if (done) {
      // Downstream has already terminated, so a late error goes to the global hook instead of
      // being lost.
      RxJavaPlugins.onError(t);
      return;
    }
    done = true;
    downstream.onError(t);
  }

  @Override
  public final boolean offer(R v) {
    throw new UnsupportedOperationException("Should not be called!");
    // fuseable observers shouldn't be the target of another fuseable observer
  }

  // final operators

  /**
   * Call when a fatal error needs to be propagated after disposing the upstream.
   */
  public final void fail(Throwable t) {
    // Fatal errors are rethrown here, before anything is disposed.
    Exceptions.throwIfFatal(t);
    // Upstream is disposed first so no further items arrive after the error; if already done,
    // onError sends it to the hook.
    upstream.dispose();
    onError(t);
  }

  /**
   * Requests the given fusion mode from the upstream queue unless a boundary is requested,
   * and remembers the granted mode.
   *
   * @return the granted fusion mode, 0 if none
   */
  public final int requestFusion(int mode) {
    QueueFuseable<T> qd = queue;
    // A requested boundary (bit 4, per the doc above) always refuses fusion.
    if (qd != null && (mode & 4) == 0) {
      int m = qd.requestFusion(mode);
      if (m != 0) {
        // A refusal (0) leaves any earlier sourceMode unchanged.
        sourceMode = m;
      }
      return m;
    }
    return 0;
  }

  // QueueDisposable pass-throughs below

  @Override
  public boolean isEmpty() {
    return queue.isEmpty();
  }

  @Override
  public void clear() {
    queue.clear();
  }

  // Disposable method

  @Override
  public void dispose() {
    upstream.dispose();
  }
}
