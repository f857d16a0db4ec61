/*
 * Captures a task, a name and a flag so that a later run call hands them to the static
 * Task.invoke.
 */
package unnamed;

public final class DeferredInvoker implements Runnable {

    private final String name;
    private final boolean flag;
    private final Task targetCopy;
    public final Task target;
    private final String nameCopy;
    private final boolean flagCopy;

    public DeferredInvoker(Task target, String name, boolean flag) {
        this.target = target;
        this.nameCopy = name;
        this.flagCopy = flag;
        this.targetCopy = target;
        this.name = name;
        this.flag = flag;
    }

    public final void run() {
        Task.invoke(target, nameCopy, flagCopy);
    }
}
