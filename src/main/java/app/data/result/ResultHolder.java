/*
 * Final BaseResult subtype whose constructor takes a ResultSource and a ResultListener.
 */
package app.data.result;

import app.result.BaseResult;
import app.result.ResultListener;
import app.result.ResultSource;

public final class ResultHolder<T> extends BaseResult<T> {
  public ResultHolder(ResultSource<T> source, ResultListener callback) {
  }
}
