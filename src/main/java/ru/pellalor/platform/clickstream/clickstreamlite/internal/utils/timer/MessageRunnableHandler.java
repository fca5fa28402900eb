/*
 * An Android Handler that runs, on its looper's thread, the Runnable stored in runnables under a
 * message's what code. Codes that are not registered go to the default Handler handling.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.utils.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedHashMap;

public final class MessageRunnableHandler extends Handler {
  // Runnables keyed by the message's what code
  public final LinkedHashMap runnables;

  public MessageRunnableHandler(Looper looper) {
    super(looper);
    this.runnables = new LinkedHashMap();
  }

  @Override
  public void handleMessage(Message msg) {
    int it = msg.what;
    // A key that is present but maps to null is skipped silently and is not passed to super.
    if (this.runnables.containsKey(Integer.valueOf(it))) {
      Runnable runnable = (Runnable)this.runnables.get(Integer.valueOf(it));
      if (runnable != null) {
        runnable.run();
      }
    } else {
      super.handleMessage(msg);
    }
  }
}
