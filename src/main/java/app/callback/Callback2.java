package app.callback;

/**
 * Receives a single value.
 */
public interface Callback2<T> {
  /**
   * Invoked with each delivered value; no null rule is imposed.
   */
  void accept(T action);
}
