package unnamed;

/**
 * Pairs a BackgroundTask with the argument array it was given.
 */
final class PendingCall
{
   final BackgroundTask method;
   final Object[] args;

   PendingCall(BackgroundTask task, Object... arguments)
   {
      method = task;
      args = arguments;
   }
}
