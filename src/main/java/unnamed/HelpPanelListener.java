package unnamed;

/**
 * The help wizard's navigation listener: the wizard's steps need nothing beyond its own navigation.
 */
public final class HelpPanelListener extends VisitorAdapter {

    public final HelpPanel owner;

    public HelpPanelListener(HelpPanel owner) {
        this.owner = owner;
    }
}
