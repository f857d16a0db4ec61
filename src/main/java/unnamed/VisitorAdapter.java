package unnamed;

public abstract class VisitorAdapter implements WizardListener {
    public void onBeforeVisit(NotificationEvent command) throws PatchException {
    }

    public void onAfterVisit(NotificationEvent command) {
    }

    public final void onEnterBlock(NotificationEvent command) throws PatchException {
    }

    public final void onExitBlock(NotificationEvent command) {
    }

    public final void onBeginChild(NotificationEvent command) throws PatchException {
    }

    public final void onEndChild(NotificationEvent command) {
    }

    public void onPrepare(NotificationEvent command) throws PatchException {
    }

    public final void onFinish(NotificationEvent command) {
    }

    public final void onBeginSection(NotificationEvent command) throws PatchException {
    }

    public final void onEndSection(NotificationEvent command) {
    }
}
