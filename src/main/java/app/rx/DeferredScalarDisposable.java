package app.rx;

import reactive.Observer;

// Disposable standing for deferred single value emission
/* state values:
 * 2: value emitted
 * 4: disposed
 * 8: fused, waiting for the value
 * 16: fused, value ready
 * 32: fused, value consumed or cleared
 */
public class DeferredScalarDisposable<T> extends BasicIntQueueDisposable<T> {

  public final Observer<? super T> downstream;

  public T value;

  public DeferredScalarDisposable(Observer<? super T> downstream) {
    this.downstream = downstream;
  }

  /**
   * Signals the completion with the specified value, possibly
   * ending up in the completion buffer if in fusion mode.
   *
   * @param value the value to signal
   */
  public final void emit(T value) {
    // the state can change so we do a two-step decision here
    int state = get();
    // already emitted, disposed or fused value ready/consumed
    if ((state & 0x36) != 0) {
      // 0x36 is 2|4|16|32, so only states 0 and 8 get past this check.
      return;
    }
    Observer<? super T> a = downstream;
    if (state == 8) {
      // The value is stored before the state becomes 16, so a poll that sees 16 also finds it.
      this.value = value;
      lazySet(16);
      // In fused mode onNext(null) only signals that the value is ready; downstream takes it with
      // poll.
      a.onNext(null);
    } else {
      lazySet(2);
      a.onNext(value);
    }
    // If downstream disposed during onNext, completion is not sent.
    if (get() != 4) {
      a.onComplete();
    }
  }

  @Override
  public final int requestFusion(int requestedMode) {
    // Only mode bit 2 is granted; any other request gets 0 and leaves the state alone.
    if ((requestedMode & 2) != 0) {
      lazySet(8);
      return 2;
    }
    return 0;
  }

  @Override
  public final T poll() throws Exception {
    if (get() == 16) {
      T v = value;
      // Cleared so the value is returned at most once; later polls see 32 and get null.
      value = null;
      lazySet(32);
      return v;
    }
    return null;
  }

  @Override
  public final boolean isEmpty() {
    // True in every state except 16.
    return get() != 16;
  }

  @Override
  public final void clear() {
    lazySet(32);
    value = null;
  }

  @Override
  public void dispose() {
    set(4);
    // set is a volatile write, so emit's later get() reads 4 and skips onComplete.
    value = null;
    // no need to null-out downstream as this type is used via composition
  }

  public final boolean isCancelled() {
    return get() == 4;
  }

  @Override
  public final boolean isDisposed() {
    return get() == 4;
  }
}
