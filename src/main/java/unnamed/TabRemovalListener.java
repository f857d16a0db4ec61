/*
 * Handles tabs being removed from the Halo classes tabs; only intervalRemoved does work, and the
 * other list events are ignored. It turns the first removed tab back into its JScrollPane and
 * finds the ResultTable2 shown in that pane's viewport. It then asks the shared kernel to remove
 * that result tab, using the tab's text.
 */
package unnamed;

import com.renlero.halo.gui.Halo;

import javax.swing.JScrollPane;
import javax.swing.event.ListDataEvent;

import org.netbeans.swing.tabcontrol.TabData;
import org.netbeans.swing.tabcontrol.event.ComplexListDataEvent;
import org.netbeans.swing.tabcontrol.event.ComplexListDataListener;

public final class TabRemovalListener implements ComplexListDataListener {
    public final Halo halo;

    public TabRemovalListener(Halo halo) {
        this.halo = halo;
    }

    public final void indicesAdded(ComplexListDataEvent evt) {
    }

    public final void indicesChanged(ComplexListDataEvent evt) {
    }

    public final void indicesRemoved(ComplexListDataEvent evt) {
    }

    public final void contentsChanged(ListDataEvent evt) {
    }

    public final void intervalAdded(ListDataEvent evt) {
    }

    public final void intervalRemoved(ListDataEvent evt) {
        ComplexListDataEvent clevt = (ComplexListDataEvent) evt;
        TabData[] devt = clevt.getAffectedItems();
        JScrollPane comp = (JScrollPane) Halo.getClassesTabs(halo).getComponentConverter().getComponent(devt[0]);
        // The result table is expected to be the viewport's first child.
        ResultTable2 resultTable = (ResultTable2) comp.getViewport().getComponent(0);
        Halo.kernel.removeResultTab(resultTable, devt[0].getText());
    }
}
