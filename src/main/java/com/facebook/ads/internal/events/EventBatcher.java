/*
 * Sends event payloads to a fixed endpoint in the background, with retry and backoff. flush posts
 * flushTask to the main thread after a delay, and that task starts one send on a single-thread
 * executor. The send checks connectivity, asks the Listener for a payload, posts it and hands the
 * JSON array reply back to the Listener. Success or an empty payload resets the backoff, failures
 * go through scheduleRetry, and a missing connection reschedules after idleDelay. scheduled,
 * retryCount and retryDelay are shared between the main-thread task and the background send.
 */
package com.facebook.ads.internal.events;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.internal.h_2;
import com.facebook.ads.internal.h.a.a;
import com.facebook.ads.internal.h.a.n;
import com.facebook.ads.internal.h.a.p;
import com.facebook.ads.internal.server.b;
import com.facebook.ads.internal.util.x;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatcher
{
  private static final String TAG = EventBatcher.class.getSimpleName();
  final Listener listener;
  final ThreadPoolExecutor executor;
  final ConnectivityManager connectivityManager;
  final a httpClient;
  private final Handler handler;
  /**
   * True while a flush is posted. It is cleared on the main thread and set by flush, which
   * scheduleRetry also calls from the background send.
   */
  volatile boolean scheduled;
  /**
   * Attempts since the last reset. Each send increments it before anything else, so it is 1 during
   * the first attempt.
   */
  int retryCount;
  /**
   * Milliseconds the next send sleeps before trying; 0 means no wait.
   */
  long retryDelay;
  private final long flushDelay;
  final long idleDelay;
  private final Runnable flushTask = new Runnable()
  {
    @Override
    public void run()
    {
      EventBatcher.this.scheduled = false;
      // The running send is not in the queue, so this lets one send wait behind a running one but
      // never a second.
      if (EventBatcher.this.executor.getQueue().isEmpty()) {
        new AsyncTask()
        {
          private Void sendInBackground()
          {
            EventBatcher.this.retryCount++;
            if (EventBatcher.this.retryDelay > 0L) {
              try
              {
                // An interrupt ends the wait early, and the send goes ahead.
                Thread.sleep(EventBatcher.this.retryDelay);
              }
              catch (InterruptedException localInterruptedException) {}
            }
            try
            {
              NetworkInfo localNetworkInfo = EventBatcher.this.connectivityManager.getActiveNetworkInfo();
              if ((localNetworkInfo != null) && (localNetworkInfo.isConnectedOrConnecting()))
              {
                JSONObject localJSONObject = EventBatcher.this.listener.peekPayload();
                // Nothing to send, so the attempt counts as finished and the backoff is reset.
                if (localJSONObject == null)
                {
                  EventBatcher.this.resetBackoff();
                }
                else
                {
                  p localHttpRequest = new p();
                  localHttpRequest.鷛("payload", localJSONObject.toString());
                  n localHttpResponse = EventBatcher.this.httpClient.鷛(EventBatcher.endpoint, localHttpRequest);
                  String str = localHttpResponse != null ? localHttpResponse.鷛() : null;
                  // An empty body, a non-200 status or a reply the Listener rejects all count as
                  // failed attempts. A body that is not a JSON array throws and reaches the catch
                  // below, with the same result.
                  if (TextUtils.isEmpty(str)) {
                    EventBatcher.this.scheduleRetry();
                  } else if (localHttpResponse.鷛 != 200) {
                    EventBatcher.this.scheduleRetry();
                  } else if (!EventBatcher.this.listener.handleResponse(new JSONArray(str))) {
                    EventBatcher.this.scheduleRetry();
                  } else {
                    EventBatcher.this.resetBackoff();
                  }
                }
              }
              else
              {
                // no connection: try again after the idle delay
                EventBatcher.this.scheduleFlush(EventBatcher.this.idleDelay);
              }
            }
            catch (Exception localException)
            {
              EventBatcher.this.scheduleRetry();
            }
            return null;
          }
          
          @Override
          protected Object doInBackground(Object[] paramAnonymousArrayOfObject)
          {
            return sendInBackground();
          }
        }.executeOnExecutor(EventBatcher.this.executor, new Void[0]);
      }
    }
  };
  
  public EventBatcher(Context paramContext, Listener paramListener)
  {
    this.listener = paramListener;
    // One thread with an unbounded queue, so sends run one at a time in submission order.
    this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    this.connectivityManager = ((ConnectivityManager)paramContext.getSystemService("connectivity"));
    this.httpClient = x.齰(paramContext);
    // Bound to the main looper, so flushTask runs on the main thread whichever thread called
    // flush.
    this.handler = new Handler(Looper.getMainLooper());
    this.flushDelay = h_2.瓛(paramContext);
    this.idleDelay = h_2.瓕(paramContext);
  }
  
  // doubles the delay on each failed attempt and gives up after three
  final void scheduleRetry()
  {
    // After giving up, flush(false) leaves an already scheduled flush alone and otherwise waits
    // idleDelay.
    if (this.retryCount >= 3)
    {
      resetBackoff();
      flush(false);
    }
    else
    {
      // Example: the first failure (count 1) sets 2000 ms and the second sets 4000 ms, each slept
      // on top of flushDelay. The third failure resets both counters.
      if (this.retryCount == 1) {
        this.retryDelay = TimeUnit.SECONDS.toMillis(2L);
      } else {
        this.retryDelay *= 2L;
      }
      flush(true);
    }
  }
  
  private void scheduleFlush(long paramLong)
  {
    this.handler.postDelayed(this.flushTask, paramLong);
  }
  
  final void resetBackoff()
  {
    this.retryCount = 0;
    this.retryDelay = 0L;
    // Only when no further send is waiting is the Listener told onEmpty.
    if (this.executor.getQueue().size() == 0) {
      this.listener.onEmpty();
    }
  }
  
  public final void flush(boolean paramBoolean)
  {
    // flush(true) always replaces the posted task and uses flushDelay. flush(false) does nothing
    // if a flush is already scheduled, and otherwise waits idleDelay.
    if ((paramBoolean) || (!this.scheduled))
    {
      this.scheduled = true;
      // Removing first keeps at most one flushTask posted.
      this.handler.removeCallbacks(this.flushTask);
      scheduleFlush(paramBoolean ? this.flushDelay : this.idleDelay);
    }
  }
  
  /**
   * Resolved once when the class loads and used for every post.
   */
  static final String endpoint = b.齰();
}
