/*
 * Header panel with a bold title, a plain subtitle indented beneath it, and an icon on the right.
 * All of these sit on an image-backed bar, with a separator added next to the bar. The constructor
 * builds the bar through the create methods, which assign the label fields. For this reason
 * setTitle, setSubtitle and setIcon rely on construction having finished.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class InfoPanel2
	extends JPanel
{
	//============================================================================
	// Field Declarations
	//============================================================================

	private JLabel titleLabel;
	private JLabel subtitleLabel;
	private JLabel iconLabel;
	/**
	 * The bar that holds the text and the icon. setBackgroundImage passes its image on to this
	 * bar.
	 */
	private ImagePanel contentBar;

	/**
	 * BorderLayout constraint strings, decoded when the class loads with a five-value XOR key.
	 * Slot 1 places the bar and slot 0 places the separator.
	 */
	private static String[] layoutConstraints = new String[2];
	static
	{
		char[] buf = "".toCharArray();
		for (int i = 0, len = buf.length; i < len; i++)
		{
			buf[i] ^= ((i % 5) == 0 ? 10 :
				((i % 5) == 1 ? 22 :
					((i % 5) == 2 ? 121 :
						((i % 5) == 3 ? 76 :
							40))));
		}
		layoutConstraints[1 - 1] = new String(buf).intern();
		buf = "".toCharArray();
		for (int i = 0, len = buf.length; i < len; i++)
		{
			buf[i] ^= ((i % 5) == 0 ? 10 :
				((i % 5) == 1 ? 22 :
					((i % 5) == 2 ? 121 :
						((i % 5) == 3 ? 76 :
							40))));
		}
		layoutConstraints[2 - 1] = new String(buf).intern();
	}


	//============================================================================
	// Methods
	//============================================================================

	private final ImagePanel createContentBar()
	{
		ImagePanel contentBar = new ImagePanel();
		contentBar.setBackground(ButtonBarPaneUI.getBackgroundColor());
		contentBar.setLayout(new BoxLayout(contentBar, BoxLayout.X_AXIS));
		contentBar.add(this.createTextPanel());
		// The glue takes up all spare width, so the text stays at the left edge and the icon is
		// pushed to the right edge.
		contentBar.add(Box.createHorizontalGlue());
		contentBar.add(this.createIconLabel());
		return contentBar;
	}

	private final JPanel createTextPanel()
	{
		JPanel textPanel = new JPanel();
		textPanel.setOpaque(false);
		textPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
		JPanel titlePanel = new JPanel();
		titlePanel.setOpaque(false);
		// Alignment 0 keeps this row flush left inside the vertical text box. Without it,
		// BoxLayout would align the title and subtitle rows by their centres.
		titlePanel.setAlignmentX(0.0f);
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
		this.titleLabel = new JLabel();
		this.titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
		this.titleLabel.setOpaque(false);
		Font f = this.titleLabel.getFont();
		// The font can be null before the look and feel supplies one. In that case the label keeps
		// its default.
		if (f != null)
		{
			if (!f.isBold())
			{
				// A bold copy is derived only when needed, so a font that is already bold is left
				// unchanged.
				f = f.deriveFont(Font.BOLD);
				this.titleLabel.setFont(f);
			}
		}
		titlePanel.add(this.titleLabel);
		textPanel.add(titlePanel);
		JPanel messagePanel = new JPanel();
		messagePanel.setAlignmentX(0.0f);
		messagePanel.setOpaque(false);
		messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.X_AXIS));
		// The 12-pixel strut indents the subtitle relative to the title.
		messagePanel.add(Box.createHorizontalStrut(12));
		this.subtitleLabel = new JLabel();
		this.subtitleLabel.setHorizontalAlignment(SwingConstants.LEFT);
		this.subtitleLabel.setOpaque(false);
		f = this.subtitleLabel.getFont();
		if (f != null)
		{
			if (f.isBold())
			{
				// The subtitle is forced to plain, so it still contrasts with the title when the
				// default font is bold.
				f = f.deriveFont(Font.PLAIN);
				this.subtitleLabel.setFont(f);
			}
		}
		messagePanel.add(this.subtitleLabel);
		textPanel.add(messagePanel);
		return textPanel;
	}

	private final JLabel createIconLabel()
	{
		// The label is constructed with this panel as an argument.
		this.iconLabel = new PaddedLabel(this);
		this.iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.iconLabel.setOpaque(false);
		this.iconLabel.setBorder(new EmptyBorder(4, 4, 4, 4));
		return this.iconLabel;
	}

	public final void setTitle(String title)
	{
		this.titleLabel.setText(title);
	}

	public final void setSubtitle(String subtitle)
	{
		this.subtitleLabel.setText(subtitle);
	}

	public final void setIcon(Icon icon)
	{
		// Clearing the observer of the old ImageIcon stops an animated image from repainting a
		// label that no longer shows it.
		Icon currentIcon = this.iconLabel.getIcon();
		if (currentIcon instanceof ImageIcon)
		{
			((ImageIcon) currentIcon).setImageObserver(null);
		}
		if (icon instanceof ImageIcon)
		{
			((ImageIcon) icon).setImageObserver(this.iconLabel);
		}
		this.iconLabel.setIcon(icon);
	}

	public final void setBackgroundImage(ImageIcon icon)
	{
		this.contentBar.setIcon(icon);
	}

	public InfoPanel2()
	{
		this.setLayout(new BorderLayout());
		// This call must run before any setter, because it creates titleLabel, subtitleLabel and
		// iconLabel.
		this.contentBar = this.createContentBar();
		this.add(this.contentBar, layoutConstraints[2 - 1]);
		this.add(new JSeparator(), layoutConstraints[1 - 1]);
	}
}
