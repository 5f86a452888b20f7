/*
 * Uncaught-exception handler that decides whether a crash is suppressed or passed on. A crash is
 * suppressed when it matches one of a fixed series of tests on the thread name, the exception type
 * or message, and the class, file or method names in its stack frames. The first match calls
 * notifyUncaught on the application and returns. Every match has that same effect, so the order of
 * the tests only decides which one fires. A crash that matches nothing goes to
 * CrashHandlerInstaller.previousHandler, and the listeners are not told of it.
 */
package unnamed;

import android.util.AndroidRuntimeException;

import java.util.concurrent.TimeoutException;

final class UncaughtCrashHandler implements Thread.UncaughtExceptionHandler {
  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {
    // May be null if no BaseApplication has been constructed; a match then still returns, just
    // without notifying anyone.
    BaseApplication baseApplication = BaseApplication.getInstance();
    // Only one level is unwrapped: stack frames come from the direct cause, or from the throwable
    // itself when it has none, while the type tests look at the outer throwable. Example: a
    // RuntimeException wrapping a NullPointerException fails the NullPointerException tests but is
    // caught by the RuntimeException test.
    Throwable cause = throwable.getCause();
    if (cause == null) {
      cause = throwable;
    }

    String threadName = thread.getName();
    String exClassName;
    String exFileName;
    String exMessage;
    // Off the main thread, any frame whose file starts with ":com.google.android.gms" or whose
    // class starts with "com.google.android.gms" suppresses the crash whatever its type.
    // Main-thread crashes skip this test and meet only the narrower tests below.
    if ((threadName != null) && !threadName.equals("main")) {
      StackTraceElement[] stackTrace = cause.getStackTrace();
      if (stackTrace != null) {
        int length = stackTrace.length;

        for(int index = 0; index < length; ++index) {
          StackTraceElement element = stackTrace[index];
          if (element != null) {
            exFileName = element.getFileName();
            if ((exFileName != null) && exFileName.startsWith(":com.google.android.gms")) {
              if (baseApplication != null) {
                baseApplication.notifyUncaught(thread, throwable);
              }
              return;
            }

            exClassName = element.getClassName();
            if ((exClassName != null) && exClassName.startsWith("com.google.android.gms")) {
              if (baseApplication != null) {
                baseApplication.notifyUncaught(thread, throwable);
              }
              return;
            }
          }
        }
      }
    }

    // These cases depend only on thread-name prefixes, without looking at the stack.
    if ((threadName != null) && (threadName.startsWith("AdWorker") || threadName.startsWith("GAC_"))) {
      if (baseApplication != null) {
        baseApplication.notifyUncaught(thread, throwable);
      }
      return;
    }


    // Exact thread names here, not prefixes.
    if ((threadName != null) && (threadName.equals("WebViewCoreThread") || threadName.equals("FinalizerWatchdogDaemon"))) {
      if (baseApplication != null) {
        baseApplication.notifyUncaught(thread, throwable);
      }
      return;
    }

    // Needs a NullPointerException at the outer level and a frame whose class starts with the
    // webkit AccessibilityInjector name.
    if (throwable instanceof NullPointerException) {
      StackTraceElement[] stackTrace = cause.getStackTrace();
      if (stackTrace != null) {
        int length = stackTrace.length;

        for(int index = 0; index < length; ++index) {
          StackTraceElement element = stackTrace[index];
              if (element != null) {
                if (element.getClassName().startsWith("android.webkit.AccessibilityInjector")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
                }
              }
        }
      }
    }

    // Applies the gms file test only to this type and adds class prefixes for com.google.ads,
    // com.android.volley, maps. and AppOpsManagerCompat.
    if (throwable instanceof NegativeArraySizeException) {
      StackTraceElement[] stackTrace = cause.getStackTrace();
      if (stackTrace != null) {
        int length = stackTrace.length;

        for(int index = 0; index < length; ++index) {
          StackTraceElement element = stackTrace[index];
              if (element != null) {
                exFileName = element.getFileName();
                if ((exFileName != null) && exFileName.startsWith(":com.google.android.gms")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
                }

                exClassName = element.getClassName();
                if ((exClassName != null) && (exClassName.startsWith("com.google.ads") || exClassName.startsWith("com.android.volley") || exClassName.startsWith("com.google.android.gms") || exClassName.startsWith("maps.") || exClassName.startsWith("android.support.v4.app.AppOpsManagerCompat"))) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
                }
              }
        }
      }
    }

    // The empty branch covers everything else. The else branch runs for an OutOfMemoryError or any
    // RuntimeException, since IllegalArgumentException and AndroidRuntimeException are
    // RuntimeException subclasses. That includes NullPointerException, IllegalStateException and
    // similar types, which then get the gms file test and the gms.ads and maps. class prefixes.
    if ((!(throwable instanceof OutOfMemoryError)) && (!(throwable instanceof IllegalArgumentException)) && (!(throwable instanceof RuntimeException)) && !(throwable instanceof AndroidRuntimeException)) {
    } else {
      StackTraceElement[] stackTrace = cause.getStackTrace();
      if (stackTrace != null) {
        int length = stackTrace.length;

        for(int index = 0; index < length; ++index) {
          StackTraceElement element = stackTrace[index];
              if (element != null) {
                exFileName = element.getFileName();
                if ((exFileName != null) && exFileName.startsWith(":com.google.android.gms")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
                }

                exClassName = element.getClassName();
                if ((exClassName != null) && (exClassName.startsWith("com.google.android.gms.ads") || exClassName.startsWith("maps."))) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
                }
              }
        }
      }
    }

    if (throwable instanceof IllegalStateException) {
      exMessage = throwable.getMessage();
      // Needs this exact message prefix as well as a matching frame.
      if ((exMessage != null) && exMessage.startsWith("The specified child already has a parent")) {
        StackTraceElement[] stackTrace = cause.getStackTrace();
        if (stackTrace != null) {
          int length = stackTrace.length;

          for(int index = 0; index < length; ++index) {
            StackTraceElement element = stackTrace[index];
              if (element != null) {
                exFileName = element.getFileName();
                if ((exFileName != null) && exFileName.startsWith(":com.google.android.gms")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
                }

                exClassName = element.getClassName();
                if ((exClassName != null) && (exClassName.startsWith("com.google.android.gms.ads") || exClassName.startsWith("maps."))) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
                }
              }
          }
        }
      }
    }

    StackTraceElement[] exStackTrace;
    // This is an Error, not a RuntimeException, so the block above never saw it; only gms file
    // names are checked here.
    if (throwable instanceof NoClassDefFoundError) {
      exStackTrace = cause.getStackTrace();

      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) continue;
              exFileName = exStackElement.getFileName();
              if ((exFileName != null) && exFileName.startsWith(":com.google.android.gms")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    if (throwable instanceof IllegalStateException) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) continue;
              // Matched on the chromium MediaPlayerBridge class prefix anywhere in the stack.
              if (exStackElement.getClassName().startsWith("org.chromium.media.MediaPlayerBridge")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    if (throwable instanceof NullPointerException) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) continue;
              exFileName = exStackElement.getFileName();
              if ((exFileName != null) && exFileName.startsWith(":com.google.android.gms")) {
                if (baseApplication != null) {
                  baseApplication.notifyUncaught(thread, throwable);
                }
                return;
              }

              exClassName = exStackElement.getClassName();
              if ((exClassName != null) && ((exClassName.startsWith("com.google.android.gms.measurement.AppMeasurementService")) || (exClassName.startsWith("com.google.android.gms.maps")) || (exClassName.startsWith("com.google.android.gms.analytics")))) {
                if (baseApplication != null) {
                  baseApplication.notifyUncaught(thread, throwable);
                }
                return;
              }
          }
      }
    }

    // ExceptionInInitializerError carries the initializer's exception as its cause, so these
    // frames come from the failed static initializer.
    if (throwable instanceof ExceptionInInitializerError) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) {
                  continue;
              }
              exFileName = exStackElement.getFileName();
              if ((exFileName != null) && exFileName.startsWith(":com.google.android.gms")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    if (throwable instanceof SecurityException) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) {
                  continue;
              }
              // Class and method must both match exactly, so a frame from any other method of
              // Process does not count.
              if ("android.os.Process".equals(exStackElement.getClassName()) && "setThreadPriority".equals(exStackElement.getMethodName())) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }

              exFileName = exStackElement.getFileName();
              if ((exFileName != null) && exFileName.startsWith(":com.google.android.gms")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    // NumberFormatException also passes this type test, as an IllegalArgumentException subclass,
    // when a frame belongs to either Firebase instance-ID class.
    if (throwable instanceof IllegalArgumentException) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) continue;
              if (exStackElement.getClassName().startsWith("com.google.firebase.iid.FirebaseInstanceIdService") || exStackElement.getClassName().startsWith("com.google.firebase.iid.FirebaseInstanceIdInternalReceiver")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    // TimeoutException is a checked exception outside RuntimeException, so only these two loops
    // apply to it: this one for MediaCodec frames and the next for MediaPlayer frames.
    if (throwable instanceof TimeoutException) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) continue;
              if (exStackElement.getClassName().startsWith("android.media.MediaCodec")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    if (throwable instanceof TimeoutException) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) continue;
              if (exStackElement.getClassName().startsWith("android.media.MediaPlayer")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    // Runs after the type-gated tests but, like the earlier thread-name tests, ignores the stack.
    if ((threadName != null) && threadName.startsWith("com.facebook")) {
      if (baseApplication != null) {
        baseApplication.notifyUncaught(thread, throwable);
      }
      return;
    }

    // Either type qualifies when any frame's class starts with com.facebook.
    if ((throwable instanceof NullPointerException) || (throwable instanceof NumberFormatException)) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) continue;
              if (exStackElement.getClassName().startsWith("com.facebook")) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    if (throwable instanceof NullPointerException) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) continue;
              // Class and method must both match exactly.
              if ("android.widget.FastScroller".equals(exStackElement.getClassName()) && "getThumbPositionForListPosition".equals(exStackElement.getMethodName())) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    // Compared by class name, so subclasses do not match; a null message never matches here.
    if (throwable.getClass().getName().equals("android.app.RemoteServiceException")) {
        exMessage = throwable.getMessage();
        if ((exMessage != null) && exMessage.startsWith("Bad notification ")) {
            if (baseApplication != null) {
                baseApplication.notifyUncaught(thread, throwable);
            }
            return;
        }
    }

    if (throwable instanceof InternalError) {
      exStackTrace = cause.getStackTrace();
      if (exStackTrace != null) {
          for(StackTraceElement exStackElement : exStackTrace) {
              if (exStackElement == null) continue;
              // An InternalError thrown from Thread.nativeCreate, matched on exact class and
              // method names.
              if ("java.lang.Thread".equals(exStackElement.getClassName()) && "nativeCreate".equals(exStackElement.getMethodName())) {
                  if (baseApplication != null) {
                    baseApplication.notifyUncaught(thread, throwable);
                  }
                  return;
              }
          }
      }
    }

    // Unmatched crashes reach only the previous handler; when none is recorded, this method just
    // returns and the exception is not reported here.
    if (CrashHandlerInstaller.previousHandler != null) {
      CrashHandlerInstaller.previousHandler.uncaughtException(thread, throwable);
    }

  }
}
