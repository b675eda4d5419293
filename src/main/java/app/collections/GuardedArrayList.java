/*
 * ArrayList whose overridden mutators (add, addAll, set, the remove variants, removeAll,
 * retainAll, clear and removeRange) each call the subclass hook ensureMutable first and only then
 * delegate to ArrayList. Whatever the hook does decides whether a change may happen: if it throws,
 * the super call never runs and the list stays as it was.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList that calls {@link #ensureMutable()} before every mutation.
 */
public abstract class GuardedArrayList<E> extends ArrayList<E> {

  public GuardedArrayList(int capacity) {
    super(capacity);
  }

  public abstract void ensureMutable();

  @Override
  public boolean add(E element) {
    ensureMutable();
    return super.add(element);
  }

  @Override
  public boolean addAll(Collection<? extends E> c) {
    ensureMutable();
    return super.addAll(c);
  }

  @Override
  public void clear() {
    ensureMutable();
    super.clear();
  }

  @Override
  public E remove(int idx) {
    ensureMutable();
    return super.remove(idx);
  }

  @Override
  public boolean removeAll(Collection<?> objects) {
    ensureMutable();
    return super.removeAll(objects);
  }

  /**
   * Declared public here although ArrayList's version is protected, so outside callers can drop
   * the half-open range; for example (1, 3) removes indices 1 and 2.
   */
  @Override
  public void removeRange(int start, int stop) {
    ensureMutable();
    super.removeRange(start, stop);
  }

  @Override
  public boolean retainAll(Collection<?> objects) {
    ensureMutable();
    return super.retainAll(objects);
  }

  @Override
  public E set(int idx, E e) {
    ensureMutable();
    return super.set(idx, e);
  }

  @Override
  public void add(int idx, E element) {
    ensureMutable();
    super.add(idx, element);
  }

  @Override
  public boolean addAll(int idx, Collection<? extends E> c) {
    ensureMutable();
    return super.addAll(idx, c);
  }

  @Override
  public boolean remove(Object o) {
    ensureMutable();
    return super.remove(o);
  }
}
