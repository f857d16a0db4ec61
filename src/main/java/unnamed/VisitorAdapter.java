/*
 * A WizardListener in which every hook does nothing, so a subclass implements only what it needs.
 * Only beforeNext, afterNext and beforeFinish can be overridden; the back, cancel, help and
 * afterFinish hooks are final and stay empty.
 */
package unnamed;

public abstract class VisitorAdapter implements WizardListener {
    /**
     * Does nothing by default; an override may throw PatchException, as its signature allows.
     */
    public void beforeNext(NotificationEvent command) throws PatchException {
    }

    public void afterNext(NotificationEvent command) {
    }

    public final void beforeBack(NotificationEvent command) throws PatchException {
    }

    public final void afterBack(NotificationEvent command) {
    }

    public final void beforeCancel(NotificationEvent command) throws PatchException {
    }

    public final void afterCancel(NotificationEvent command) {
    }

    public void beforeFinish(NotificationEvent command) throws PatchException {
    }

    public final void afterFinish(NotificationEvent command) {
    }

    public final void beforeHelp(NotificationEvent command) throws PatchException {
    }

    public final void afterHelp(NotificationEvent command) {
    }
}
