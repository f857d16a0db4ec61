package unnamed;

import com.renlero.swing.ResourceManager;

import java.awt.Component;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Builds menu bars, menus, popup menus and tool bars from the entries of a
 * ResourceManager and the actions of an ActionRegistry. The entry under a
 * name lists, separated by blanks, the names it holds: the menus of a menu
 * bar, the items of a menu or the buttons of a tool bar. "-" stands for a
 * separator, and a menu item whose name has an entry of its own becomes a
 * submenu. Items whose name has a toggle model in the registry become check
 * items (radio items if they also belong to a button group) sharing that
 * model, so their state is the registry's.
 */
public class UIFactory {

    private static final String SEPARATOR = "-";

    private final ResourceManager resources;
    private final ActionRegistry actions;
    private final Map toggleItems = new WeakHashMap();

    public UIFactory(ResourceManager resources, ActionRegistry actions) {
        if (resources == null || actions == null) {
            throw new NullPointerException();
        }
        this.resources = resources;
        this.actions = actions;
        MenuSelectionManager.defaultManager().addChangeListener(new MenuSelectionListener(this));
    }

    public final JMenuBar menuBar(String name) {
        JMenuBar bar = new JMenuBar();
        String[] names = entries(name);
        for (int i = 0; i < names.length; i++) {
            bar.add(menu(names[i]));
        }
        return bar;
    }

    public final JMenu menu(String name) {
        JMenu menu = new JMenu(actions.getAction(name));
        fill(menu.getPopupMenu(), name);
        return menu;
    }

    public final JPopupMenu popupMenu(String name) {
        JPopupMenu popup = new JPopupMenu();
        fill(popup, name);
        return popup;
    }

    public final JToolBar toolBar(String name) {
        JToolBar bar = new JToolBar();
        String[] names = entries(name);
        for (int i = 0; i < names.length; i++) {
            if (SEPARATOR.equals(names[i])) {
                bar.addSeparator();
            } else if (actions.hasToggle(names[i])) {
                JToggleButton button = new JToggleButton();
                bindToggle(button, names[i]);
                button.setHideActionText(button.getIcon() != null);
                bar.add(button);
            } else {
                bar.add(actions.getAction(names[i]));
            }
        }
        return bar;
    }

    /** Brings the check items of the menus now open in line with the registry. */
    public static void updateMenuSelection(UIFactory factory, MenuSelectionManager manager) {
        MenuElement[] path = manager.getSelectedPath();
        for (int i = 0; i < path.length; i++) {
            if (!(path[i] instanceof JPopupMenu)) {
                continue;
            }
            Component[] items = ((JPopupMenu) path[i]).getComponents();
            for (int j = 0; j < items.length; j++) {
                String name = (String) factory.toggleItems.get(items[j]);
                if (name != null) {
                    AbstractButton item = (AbstractButton) items[j];
                    boolean selected = factory.actions.isSelected(name);
                    if (item.isSelected() != selected) {
                        item.setSelected(selected);
                    }
                }
            }
        }
    }

    private final void fill(JPopupMenu popup, String name) {
        String[] names = entries(name);
        for (int i = 0; i < names.length; i++) {
            if (SEPARATOR.equals(names[i])) {
                popup.addSeparator();
            } else if (!names[i].equals(name) && resources.getString(names[i]) != null) {
                popup.add(menu(names[i]));
            } else if (actions.hasToggle(names[i])) {
                JMenuItem item = actions.hasButtonGroup(names[i])
                        ? (JMenuItem) new JRadioButtonMenuItem() : new JCheckBoxMenuItem();
                bindToggle(item, names[i]);
                popup.add(item);
            } else {
                popup.add(new JMenuItem(actions.getAction(names[i])));
            }
        }
    }

    private final void bindToggle(AbstractButton button, String name) {
        Action action = actions.getAction(name);
        button.setModel(actions.getToggleModel(name));
        button.setAction(action);
        ButtonGroup group = actions.getButtonGroup(name);
        if (group != null) {
            group.add(button);
        }
        button.setSelected(actions.isSelected(name));
        toggleItems.put(button, name);
    }

    private final String[] entries(String name) {
        String value = resources.getString(name);
        if (value == null) {
            return new String[0];
        }
        StringTokenizer tokenizer = new StringTokenizer(value);
        String[] names = new String[tokenizer.countTokens()];
        for (int i = 0; i < names.length; i++) {
            names[i] = tokenizer.nextToken();
        }
        return names;
    }
}
