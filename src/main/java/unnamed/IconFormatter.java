package unnamed;

import javax.swing.Icon;

/**
 * A renderer owner that gives the icon of a value; the tag set before asks for
 * one of its variants (or none, for a null tag).
 */
public interface IconFormatter extends ColorScheme2 {

    void setTag(Tag tag);

    Icon getIcon(Object value);
}
