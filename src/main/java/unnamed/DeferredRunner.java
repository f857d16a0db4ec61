/*
 * Adapts a Task to Runnable; run passes the stored task to Task.execute.
 */
package unnamed;

public final class DeferredRunner implements Runnable {

    public DeferredRunner (Task task) {
        this.task = task;
        taskRef = task;
    }

    public final void run () {
        Task.execute(task);
    }

    private final Task taskRef;
    public final Task task;

}
