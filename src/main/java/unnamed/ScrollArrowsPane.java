package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A JScrollPane that scrolls its list while the list's arrow buttons
 * are held down.
 */
public class ScrollArrowsPane extends JScrollPane implements
			ActionListener,
			MouseListener,
			ChangeListener {

	private JButton		downButton;
	
	private JButton		upButton;

	private ButtonListView	owner;
	
	/**
	 * The timer controlling auto scroll behavior.
	 */
	private javax.swing.Timer scrollTimer;

	/**
	 * The constant representing the user's selected scroll direction.
	 */
	private int scrollDirection;
	
	/**
	 * A reference to the vertical bar for convenience.
	 */
	private JScrollBar verticalBar = getVerticalScrollBar();
	
	/**
	 * Overridden to set the scroll mode to simple scroll mode.
	 */
	public final JViewport createViewport() {
		JViewport viewport = new ScrollArrowsViewport(this);
		viewport.setScrollMode(javax.swing.JViewport.SIMPLE_SCROLL_MODE);
		return viewport;
	}

	/**
	 * Callback for auto scrolling.
	 *
	 * @param	e the timer event that prompted the scroll
	 */
	public final void actionPerformed(ActionEvent e) {
		/*
		    Increment the scrollbar's value by one unit
		    until the maximum/minimum is reached.
		*/
		scroll(scrollDirection);
		if(scrollDirection > 0 && verticalBar.getValue() + verticalBar.getVisibleAmount() >= verticalBar.getMaximum())
			((Timer)e.getSource()).stop();
		else if (scrollDirection < 0 && verticalBar.getValue() <= verticalBar.getMinimum())
			((Timer)e.getSource()).stop();
	}

	/**
	 * Not needed.
	 *
	 * @param	e
	 */
	public final void mouseClicked(MouseEvent e) {}

	/**
	 * Scrolls one step toward the pressed button and starts
	 * the auto scroll timer.
	 *
	 * @param	e The event that occurred
	 */
	public final void mousePressed(MouseEvent e) {
		scrollDirection = e.getSource() != downButton ? -1 : 1;
		scroll(scrollDirection);
		scrollTimer.start();
	}

	/**
	 * Stops auto scrolling.
	 */
	public final void mouseReleased(MouseEvent e) {
		scrollTimer.stop();
	}

	/**
	 * Not needed.
	 *
	 * @param	e
	 */
	public final void mouseEntered(MouseEvent e) {}

	/**
	 * Not needed.
	 *
	 * @param	e
	 */
	public final void mouseExited(MouseEvent e) {}


	/**
	 * Callback for when the scroll model's state changes.
	 * Set necessary button states accordingly.
	 * @param e The event describing the state of the model
	 */
	public final void stateChanged(ChangeEvent e) {
		BoundedRangeModel scrollModel = (BoundedRangeModel)e.getSource();
		int minimum = scrollModel.getMinimum();
		int maximum = scrollModel.getMaximum();
		int value = scrollModel.getValue();
		int visibleAmount = scrollModel.getExtent();

		// a list that is no ButtonListView has no arrow buttons
		if (owner == null) {
			return;
		}
		downButton.setVisible((value + visibleAmount) < maximum);
		upButton.setVisible(value > minimum);
	}

	private static void scrollBy(JScrollBar bar, int direction, int multiplier) {
		int unscaledIncrement;
		if (direction > 0) {
			unscaledIncrement = multiplier * bar.getUnitIncrement(direction);
		}
		else {
			unscaledIncrement = multiplier * -bar.getUnitIncrement(direction);
		}
		int currentValue = bar.getValue();
		int newValue = currentValue + unscaledIncrement;
		if ((unscaledIncrement > 0) && (newValue < currentValue)) {
			newValue = bar.getMaximum();
		}
		else if ((unscaledIncrement < 0) && (newValue > currentValue)) {
			newValue = bar.getMinimum();
		}
		bar.setValue(newValue);
	}

	/**
	 * Moves the list by one unit in the given direction.
	 *
	 * @param direction positive to scroll down, otherwise up
	 */
	public final void scroll(int direction) {
		scrollBy(verticalBar, direction, 1);
	}
	
	/**
	 * Create a new instance of this scrollpane.
	 *
	 * @param forView the associated list control
	 */
	public ScrollArrowsPane(JList forView) {
		super(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		verticalBar.getModel().addChangeListener(this);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		if (forView instanceof ButtonListView) {
			owner = (ButtonListView)forView;
			upButton = ButtonListView.getRightButton(owner);
			downButton = ButtonListView.getBottomButton(owner);
			downButton.addMouseListener(this);
			upButton.addMouseListener(this);
			downButton.setRequestFocusEnabled(false);
			upButton.setRequestFocusEnabled(false);
		}
		scrollTimer = new Timer(60, this);
		scrollTimer.setInitialDelay(300);
		setViewportView(forView);
	}
	
	public static ButtonListView ownerOf(ScrollArrowsPane scrollPanes) {
		return scrollPanes.owner;
	}
}
