/*
 * Wraps a Runnable together with a public delay value and runs the action, clearing it after it
 * completes.
 */
package unnamed;

public class DelayedRunnable implements Runnable {
	private Runnable action;
	public long delayMillis;
	public DelayedRunnable(Runnable action, long delayMillis) {
		this.action = action;
		this.delayMillis = delayMillis;
	}

	@Override
	public void run() {
		try {
			if (action != null) {
				action.run();
				// Once cleared, later run calls do nothing; if the action throws, it stays set and
				// can run again.
				action = null;
			}
		} catch (Throwable problem) {
			// NoClassDefFoundError is dropped silently; any other throwable prints its stack trace
			// and is not rethrown.
			if (!(problem instanceof NoClassDefFoundError)) {
				problem.printStackTrace();
			}
		}
	}
}
