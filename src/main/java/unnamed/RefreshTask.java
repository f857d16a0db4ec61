package unnamed;

public final class RefreshTask implements Runnable {

    public final void run() {
        FileBrowser.callRefresh(browser);
    }

    public RefreshTask(FileBrowser chooser1) {
        browser = chooser1;
    }

    public final FileBrowser browser;
}
