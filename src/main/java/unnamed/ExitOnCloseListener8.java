/*
 * Exits the JVM when a closing window brings VerifyDialog.a_4 to zero, after passing a_4 minus one
 * to VerifyDialog.a.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.apache.bcel.verifier.VerifyDialog;

public final class ExitOnCloseListener8 extends WindowAdapter {

	public final void windowClosing(WindowEvent e) 
	{
		VerifyDialog.a(VerifyDialog.a_4() - 1);
		if (VerifyDialog.a_4() == 0) System.exit(0);
	}
}
