/*
 * Runnable that enables the given task's button when run; it never disables it.
 */
package unnamed;

public final class ButtonEnabler implements Runnable {
	private final Task targetAlias;
	public final Task target;

	public ButtonEnabler(Task task) {
		targetAlias = target = task;
	}

	public final void run() {
		Task.buttonOf(target).setEnabled(true);
	}
}
