/*
 * Builds a white header strip that shows a title and an indented subtitle on the left and an image
 * label on the right, with stretching glue between them, placed above a separator in a border
 * layout. The constructor builds every label once. The public setters only change text, icon,
 * tooltip or the header's background image. setIcon also moves the image observer from the old
 * icon to the label.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ThumbnailPanel extends JPanel
{
    /**
     * Border layout positions for the header and the separator, produced by decode at class load.
     */
    private static final String[] constraints =
    {
        /* 0 */ decode(""),
        /* 1 */ decode("")
    };

    private static final Dimension preferredSize
        = new Dimension(54, 54);
    private static final Color background = Color.white;

    private HeaderPanel header;
    private JLabel titleLabel;
    private JLabel subtitleLabel;
    private JLabel imageLabel;

    /**
     * XORs each char with a key chosen by its index modulo 5 and interns the result.
     */
    private static
    String decode(String s)
    {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 12;
                break;
            case 1:
                key = 82;
                break;
            case 2:
                key = 113;
                break;
            case 3:
                key = 92;
                break;
            default:
                key = 9;
                break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    public final void setTitle(String title)
    {
        titleLabel.setText(title);
    }

    public final void setSubtitle(String subtitle)
    {
        subtitleLabel.setText(subtitle);
    }

    public final void setIcon(Icon image)
    {
        Icon currentIcon = imageLabel.getIcon();
        // Detach the outgoing ImageIcon so its image updates stop reaching this label, then let
        // the new one notify the label so it repaints as the image loads or animates.
        if (currentIcon instanceof ImageIcon)
        {
            ((ImageIcon)currentIcon).setImageObserver(null);
        }

        if (image instanceof ImageIcon)
        {
            ((ImageIcon)image).setImageObserver(imageLabel);
        }

        imageLabel.setIcon(image);
    }

    public final void setImageTooltip(String tooltip)
    {
        imageLabel.setToolTipText(tooltip);
    }

    public final void setBackgroundImage(Image backgroundImage)
    {
        header.setBackgroundImage(backgroundImage);
    }

    public
    ThumbnailPanel()
    {
        super(new BorderLayout());
        header = buildHeader();
        add(header, constraints[0]);
        add(new JSeparator(), constraints[1]);
    }

    private final
    HeaderPanel buildHeader()
    {
        HeaderPanel header = new HeaderPanel();
        header.setBackground(background);
        header.setLayout(new BoxLayout(header, BoxLayout.X_AXIS));

        header.add(buildTextPanel());
        // The glue takes all spare width, pushing the image label to the right edge.
        header.add(Box.createHorizontalGlue());
        header.add(buildImageLabel());

        return header;
    }

    private final
    JPanel buildTextPanel()
    {
        // Transparent, so the header's white background shows through; the 12-pixel empty border
        // pads the text on every side.
        JPanel textPanel = new JPanel(null);
        textPanel.setOpaque(false);
        textPanel.setBorder(new EmptyBorder(12, 12, 12, 12));
        textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));

        {
            JPanel titlePanel = new JPanel(null);
            titlePanel.setOpaque(false);
            // Alignment 0 is left alignment, so the vertical box lines both rows up at the left
            // edge.
            titlePanel.setAlignmentX(0);
            titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));

            titleLabel = new JLabel();
            titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
            titleLabel.setOpaque(false);
            Font font = titleLabel.getFont();
            // Derive a bold font only when the default is not already bold; a null font is left
            // alone.
            if ((font != null) && (!font.isBold()))
            {
                titleLabel.setFont((font.deriveFont(Font.BOLD)));
            }
            titlePanel.add(titleLabel);

            textPanel.add(titlePanel);
        }

        {
            JPanel subtitlePanel = new JPanel(null);
            subtitlePanel.setAlignmentX(0);
            subtitlePanel.setOpaque(false);
            subtitlePanel.setLayout(new BoxLayout(subtitlePanel, BoxLayout.X_AXIS));

            // A 12-pixel strut indents the subtitle under the title.
            subtitlePanel.add(Box.createHorizontalStrut(12));

            subtitleLabel = new JLabel();
            subtitleLabel.setHorizontalAlignment(SwingConstants.LEFT);
            subtitleLabel.setOpaque(false);
            Font font = subtitleLabel.getFont();
            // The reverse of the title rule: a bold default font is made plain.
            if ((font != null) && font.isBold())
            {
                subtitleLabel.setFont(font.deriveFont(Font.PLAIN));
            }
            subtitlePanel.add(subtitleLabel);

            textPanel.add(subtitlePanel);
        }

        return textPanel;
    }

    private final
    JLabel buildImageLabel()
    {
        imageLabel = new ImageLabel(this);
        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setOpaque(false);
        // Centered with a 4-pixel margin, and transparent so the header background shows.
        imageLabel.setBorder(new EmptyBorder(4, 4, 4, 4));
        return imageLabel;
    }

    public static 
    Dimension getThumbnailSize()
    {
        // Returns the same static Dimension object, 54 by 54, on every call.
        return preferredSize;
    }
}
