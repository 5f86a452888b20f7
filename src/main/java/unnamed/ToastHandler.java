/*
 * Singleton Handler that shows croutons one at a time using three message codes. The display code
 * attaches the crouton's view to its view group or activity, announces the text to accessibility
 * and, unless the duration is -1, schedules the removal code. Removal detaches an attached view,
 * takes the head off the shared queue and posts the next code at once. Next peeks the queue and
 * either sends display for the head or, while the head still shows, checks again after its
 * duration.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class ToastHandler extends Handler
{
  private static ToastHandler instance;
  public Queue queue = new LinkedBlockingQueue();

  private ToastHandler()
  {
  }

  /**
   * Synchronized so only one instance is made. The no-argument Handler constructor binds to the
   * looper of the thread making the first call, so that thread must have one.
   */
  public static synchronized ToastHandler getInstance()
  {
    if (instance == null)
      instance = new ToastHandler();
    return instance;
  }

  /**
   * Wraps the crouton in a message with the given code and posts it after paramLong ms; zero posts
   * it at once.
   */
  private void sendToast(Crouton paramCrouton, int paramInt, long paramLong)
  {
    Message localMessage = obtainMessage(paramInt);
    localMessage.obj = paramCrouton;
    sendMessageDelayed(localMessage, paramLong);
  }

  @Override
  public final void handleMessage(Message msg)
  {
      Crouton crouton = (Crouton) msg.obj;
      switch (msg.what) {
      case -1040157475:
          // attach the crouton's view and schedule its removal
          if (!crouton.isShowing()) {
              View croutonView = crouton.getView();
              // A view that already has a parent is not added again, but the announcement and
              // removal scheduling below still run.
              if (croutonView.getParent() == null) {
                  ViewGroup.LayoutParams params = croutonView.getLayoutParams();
                  // Missing layout params become wrap_content in both directions.
                  if (params == null) {
                      params = new ViewGroup.LayoutParams(-2, -2);
                  }
                  if (crouton.viewGroup != null) {
                      // A FrameLayout gets the view appended on top; other groups get it inserted
                      // at index 0.
                      if (crouton.viewGroup instanceof FrameLayout) {
                          crouton.viewGroup.addView(croutonView, params);
                      } else {
                          crouton.viewGroup.addView(croutonView, 0, params);
                      }
                  } else {
                      Activity activity = crouton.activity;
                      // With no activity, or a finishing one, the crouton is dropped: no view, no
                      // announcement and no removal message.
                      if (activity == null || activity.isFinishing()) {
                          break;
                      }
                      // place the view below an overlaying action bar
                      if ((activity instanceof ActionBarHostActivity
                              ? activity instanceof ActionBarHostActivity ? ((BaseActivity) activity).getActionBarDelegate().getSupportActionBar() != null
                              : DeviceInfo2.getSdkInt() >= 11 ? activity.getActionBar() != null : false
                              : DeviceInfo2.getSdkInt() >= 11 ? activity.getWindow().hasFeature(9) : false)
                              && params instanceof ViewGroup.MarginLayoutParams) {
                          ((ViewGroup.MarginLayoutParams) params).topMargin = ActionBarMetrics.getActionBarHeight(activity);
                      }
                      activity.addContentView(croutonView, params);
                  }
              }
              // The crouton's activity supplies the accessibility service and package name.
              Context ctx = crouton.activity;
              CharSequence msgText = crouton.text;
              if (Build.VERSION.SDK_INT >= 4) {
                  AccessibilityManager accessibilityManager = (AccessibilityManager) ctx.getSystemService("accessibility");
                  if (accessibilityManager.isEnabled()) {
                      AccessibilityEvent event = AccessibilityEvent.obtain(Build.VERSION.SDK_INT < 16 ? 8 : 16384);
                      event.getText().add(msgText);
                      event.setClassName(ToastHandler.class.getName());
                      event.setPackageName(ctx.getPackageName());
                      accessibilityManager.sendAccessibilityEvent(event);
                  }
              }
              // A duration of -1 keeps the crouton up with no automatic removal; any other value
              // is the delay in ms before removal.
              if (-1 != crouton.style.duration) {
                  sendToast(crouton, -1040155167, crouton.style.duration + 0L);
              }
          }
          break;
      case -1040155167:
          {
              // detach the crouton's view and continue with the queue
              View view = crouton.getView();
              ViewGroup croutonParent = (ViewGroup) view.getParent();
              // Only an attached view is removed and followed by a next message; otherwise the
              // queue is not advanced from here.
              if (croutonParent != null) {
                  // The polled head has its activity, view group and callback cleared after the
                  // view is removed.
                  Crouton queuedCrouton = (Crouton) queue.poll();
                  croutonParent.removeView(view);
                  if (queuedCrouton != null) {
                      queuedCrouton.activity = null;
                      queuedCrouton.viewGroup = null;
                      queuedCrouton.lifecycleCallback = null;
                  }
                  sendToast(crouton, 794631, 0L);
              }
              if (crouton.lifecycleCallback != null) {
              }
              break;
          }
      case 794631:
          // show the next queued crouton, or retry once the current one is gone
          if (!queue.isEmpty()) {
              Crouton queuedCrouton = (Crouton) queue.peek();
              // A head with no activity is polled off the queue but is still handled below during
              // this pass.
              if (queuedCrouton.activity == null) {
                  queue.poll();
              }
              // A head not yet showing is displayed now; one already showing is checked again
              // after its own duration.
              if (!queuedCrouton.isShowing()) {
                  Message message = obtainMessage(-1040157475);
                  message.obj = queuedCrouton;
                  sendMessage(message);
                  if (queuedCrouton.lifecycleCallback != null) {
                  }
                  break;
              }
              sendToast(queuedCrouton, 794631, queuedCrouton.style.duration + 0L + 0L);
          }
          break;
      default:
          super.handleMessage(msg);
          break;
      }
  }
}
