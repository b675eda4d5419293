package app.result;

/**
 * Where a ResultHolder's result comes from; the holder takes it and calls nothing on it.
 */
public interface ResultSource<T> {
}
