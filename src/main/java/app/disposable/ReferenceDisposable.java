/*
 * Holds one non-null value and treats its replacement by null as the disposed state, calling
 * onDispose with the old value at most once.
 */
package app.disposable;

import app.util.ValueUtils;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable { 

    public ReferenceDisposable(T value) {
        // A null value is rejected because null would already read as disposed.
        super(ValueUtils.requireNonNull(value, "value is null"));
    }

    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet lets only one of several concurrent callers receive the value, so
            // onDispose runs once.
            T value = getAndSet(null);
            if (value != null) {
                onDispose(value);
            }
        }
    }

    public abstract void onDispose(T value);
}
