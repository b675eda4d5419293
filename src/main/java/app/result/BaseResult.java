package app.result;

/**
 * The base of a result (app.data.result.ResultHolder), which declares no members of its own.
 */
public abstract class BaseResult<T> {
}
