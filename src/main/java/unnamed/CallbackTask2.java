package unnamed;

/**
 * Runnable that passes a result and a listener to the dispatcher's handler.
 */
final class CallbackTask2 implements Runnable {

	/** Listener to notify. */
	final ItemRegistry listener;

	/** Result to pass to the listener. */
	final ResultUpdate request;

	/** Parent dispatcher. */
	final Dispatcher outer;

	CallbackTask2(Dispatcher outer2, ResultUpdate update, ItemRegistry listener2) {
		outer = outer2;
		request = update;
		listener = listener2;
	}

	@Override
	public final void run() {
		// handler is read from outer when the task runs, not when it is created.
		outer.handler.dispatch(request, listener);
	}
}
