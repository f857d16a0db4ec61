/*
 * A thread that, when started, passes the owner's target to the update method of the shared
 * ProjectManager.
 */
package unnamed;

public final class UpdateThread extends Thread {
   public final PanelOwner owner;

   public UpdateThread(PanelOwner owner) {
      this.owner = owner;
   }

   public final void run() {
      ProjectManager.instance.update(PanelOwner.getTarget(this.owner));
   }
}
