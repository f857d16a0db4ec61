/*
 * Runnable that, when run, asks the given tree UI to refresh its tree through a static accessor.
 */
package unnamed;

public final class RefreshTask implements Runnable {

    public final void run() {
        FileChooserTreeUI.accessRefreshTree(browser);
    }

    public RefreshTask(FileChooserTreeUI chooser1) {
        browser = chooser1;
    }

    public final FileChooserTreeUI browser;
}
