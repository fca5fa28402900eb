/*
 * Cloneable call over an okhttp3 Request that can run synchronously, be enqueued with a callback,
 * or be cancelled.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Request;

public interface Call2<T> extends Cloneable {
  Request request();

  HttpResponse execute() throws IOException;

  void enqueue(Callback responseCallback);

  void cancel();

  boolean isCanceled();

  Call2 clone();
}
