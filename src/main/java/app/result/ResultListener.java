package app.result;

/**
 * The callback a ResultHolder is given; the holder takes it and calls nothing on it.
 */
public interface ResultListener {
}
