package unnamed;

/**
 * Hides the dialog of the owning runner.
 *
 */
public final class WindowHider implements Runnable {
	public WindowHider(final ThreadJoinRunner owner) {
		this.owner = owner;
	}

	public final void run() {
		ProgressShowListener.getDialog(ThreadJoinRunner.ownerOf(this.owner)).setVisible(false);
	}

	public final ThreadJoinRunner owner;
}
