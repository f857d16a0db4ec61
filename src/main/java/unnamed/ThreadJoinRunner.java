package unnamed;

import javax.swing.SwingUtilities;

public final class ThreadJoinRunner extends Thread
{
	public final ProgressShowListener owner;
	private final Thread joinTarget;

	public ThreadJoinRunner(ProgressShowListener owner, Thread joinTarget)
	{
		this.owner=owner;
		this.joinTarget = joinTarget;
	}

	// Waits for the target thread to finish, then hands over to the event thread.
	public final void run()
	{
		try
		{
			this.joinTarget.join();
		}
		catch (InterruptedException e)
		{
			;
		}

		SwingUtilities.invokeLater(new WindowHider(this));
	}

	public static ProgressShowListener ownerOf(ThreadJoinRunner runner)
	{
		return runner.owner;
	}
}
