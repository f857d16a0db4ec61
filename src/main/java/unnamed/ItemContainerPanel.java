package unnamed;

import javax.swing.plaf.UIResource;

/**
 * The card container a ButtonBarPaneUI puts into its Wizard: a TabbedPane that the Wizard keeps as a
 * part of its look (a UIResource) instead of taking it for a card.
 */
public final class ItemContainerPanel extends TabbedPane implements UIResource {
}
