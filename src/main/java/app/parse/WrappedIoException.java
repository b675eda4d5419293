/*
 * Unchecked wrapper that lets an IOException propagate as its cause.
 */
package app.parse;

import java.io.IOException;

public class WrappedIoException extends RuntimeException {

  public WrappedIoException(IOException e) {
    super(e);
  }
}
