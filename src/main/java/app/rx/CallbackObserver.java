/*
 * Adapts four callbacks into an Observer whose own atomic reference holds the upstream Disposable.
 * Storing the DISPOSED marker there both cancels and marks termination, so events after dispose,
 * onError or onComplete are dropped. Failures thrown by a callback are routed to onError or to
 * RxJavaPlugins.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;

/**
 * An Observer that forwards its events to the given callbacks.
 */
public final class CallbackObserver<T> extends AtomicReference<Disposable>
    implements Observer<T>, Disposable {

  public final Consumer<? super T> onNext;

  public final Consumer<? super Throwable> onError;

  public final Action onComplete;

  public final Consumer<? super Disposable> onSubscribe;

  public CallbackObserver(
          Consumer<? super T> onNext,
          Consumer<? super Throwable> onError,
          Action onComplete,
          Consumer<? super Disposable> onSubscribe) {
    this.onNext = onNext;
    this.onError = onError;
    this.onComplete = onComplete;
    this.onSubscribe = onSubscribe;
  }

  @Override public void dispose() {
    DisposableHelper.dispose(this);
  }

  public boolean isDisposed() {
    return get() == DisposableHelper.DISPOSED;
  }

  @Override public void onSubscribe(Disposable disk) {
    // setOnce accepts only the first Disposable; if the onSubscribe callback throws, upstream is
    // disposed and the error goes to onError.
    if (DisposableHelper.setOnce(this, disk)) {
      try {
        onSubscribe.accept(this);
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        disk.dispose();
        onError(e);
      }
    }
  }

  @Override public void onNext(T callbackResponse) {
    if (!isDisposed()) {
      try {
        onNext.accept(callbackResponse);
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        get().dispose();
        onError(e);
      }
    }
  }

  @Override public void onError(Throwable e) {
    if (!isDisposed()) {
      // The marker is set before the callback runs, so a re-entrant onNext or onComplete from
      // inside the callback is ignored. An error arriving after termination goes to RxJavaPlugins
      // instead.
      lazySet(DisposableHelper.DISPOSED);
      try {
        onError.accept(e);
      } catch (Throwable t) {
        Exceptions.throwIfFatal(t);
        RxJavaPlugins.onError(new CompositeException(e, t));
      }
    } else {
      RxJavaPlugins.onError(e);
    }
  }

  @Override public void onComplete() {
    if (!isDisposed()) {
      lazySet(DisposableHelper.DISPOSED);
      try {
        // A throwing completion callback cannot reach onError because the observer is already
        // terminated, so its error goes to RxJavaPlugins.
        onComplete.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        RxJavaPlugins.onError(e);
      }
    }
  }

}
