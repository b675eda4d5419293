/*
 * Holds a set of Disposables that are disposed together; once disposed itself, it disposes
 * anything added instead of keeping it. Each change checks the volatile disposed flag, then checks
 * it again under the object lock before touching the set. The set is created only on the first
 * add. dispose detaches the set under the lock and disposes its members outside it.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;
import app.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add and again after dispose; only read or changed under this object's
     * lock.
     */
    public OpenHashSet<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public boolean remove(Disposable disposable){
        // Disposes the item only when it was actually removed; an item not held here is left
        // untouched and false is returned.
        boolean isDeleted = delete(disposable);
        if (isDeleted) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        ValueUtils.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;
            if (set != null && set.remove(disposable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        ValueUtils.requireNonNull(disposable, "disposable is null");
        // The unlocked read avoids locking once disposed, and the locked re-check covers a dispose
        // that happens in between.
        if(!disposed){
            synchronized(this){
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<Disposable>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when this container is already disposed, so the newcomer is disposed at
        // once and never stored.
        disposable.dispose();
        return false;
    }

    public void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Every member is disposed even when some throw. A single error is rethrown through
        // ExceptionHelper.wrapOrThrow, and several are rethrown as one CompositeException.
        for (Object o : set.keys()) {
            // The instanceof test also skips null entries in the keys array.
            if (o instanceof Disposable) {
                try{
                    ((Disposable)o).dispose();
                }catch(Throwable ex){
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            OpenHashSet<Disposable> set;
            synchronized(this){
                if (disposed) {
                    return;
                }
                // The flag is set and the set taken under one lock, so a concurrent add either
                // lands in the taken set or sees disposed and disposes its own item.
                disposed = true;
                set = disposables;
                disposables = null;
            }

            // Runs outside the lock, so members' dispose code does not hold this object's lock.
            disposeAll(set);
        }
    }
}
