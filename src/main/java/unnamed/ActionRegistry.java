/*
 * Hands out per-name actions bound to one target object, creating each from the resource manager
 * on first request and caching it, and lazily reads three whitespace-separated name lists from
 * resource strings: names that start selected, names that get toggle button models, and names
 * grouped into button groups. Each loader builds its collection once under a shared lock, guarded
 * by a null check, and every public query calls its loader first, so no call order is required.
 * setSelected keeps the selected-name set and the matching toggle model in step, and all toggle
 * models share one item listener bound to this registry.
 */
package unnamed;

import com.renlero.swing.DefaultAction;
import com.renlero.swing.ResourceManager;

import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public class ActionRegistry
{
    /**
     * Both arguments are required; a null one raises NullPointerException with a message from the
     * static string table, and resources is checked before target.
     */
    public ActionRegistry(ResourceManager resources, Object target)
    {
        if(resources == null)
            throw new NullPointerException(strings[3]);
        
        if(target == null)
            throw new NullPointerException(strings[2]);
        
        this.resources = resources;
        this.target = target;
    } // end ActionRegistry()
    
    public final Object getTarget()
    {
        return target;
    }
    
    /**
     * Lookup and insertion happen together under the lock, so concurrent first requests for the
     * same name get one shared action instead of two.
     */
    public final Action getAction(String name)
    {
        Action result;
        
        synchronized(lock)
        {
            result = (Action)actions.get(name);
            
            if(result == null)
            {
                // The new action combines the resource manager's description for this name with
                // the target given to the constructor.
                result = new DefaultAction(resources.getAction(name), target);
                actions.put(name, result);
            } // end if
        } // end synchronized
        
        return result;
    } // end getAction()
    
    /**
     * Builds the selected-name set once from the resource string named by strings[0], split on the
     * default whitespace delimiters; a value of "bold italic" yields the two names bold and
     * italic, and a missing string leaves the set empty rather than null.
     */
    private final void loadSelectedKeys()
    {
        String
            keysAsString;
        
        String
            key;
        StringTokenizer
            tokenizer;
        
        synchronized(lock)
        {
            if(selectedKeys == null)
            {
                selectedKeys = new HashSet();
                
                keysAsString = resources.getString(strings[0]);
                
                if(keysAsString != null)
                {
                    tokenizer = new StringTokenizer(keysAsString);
                    
                    while(tokenizer.hasMoreTokens())
                    {
                        key = tokenizer.nextToken();
                        
                        selectedKeys.add(key);
                    }
                }
            }
        }
    }
    
    /**
     * The name is recorded in the set before the model is touched, so isSelected reflects the
     * change even for names without a toggle model.
     */
    public final void setSelected(String name, boolean b)
    {
        JToggleButton.ToggleButtonModel model;
        
        loadSelectedKeys();
        
        if(b)
            selectedKeys.add(name);
        else
            selectedKeys.remove(name);
        
        model = getToggleModel(name);

        // Names without a model get null from getToggleModel and only the set changes; otherwise
        // the model's setSelected notifies the shared item listener when the state actually
        // changes.
        if(model != null)
            model.setSelected(b);
    } // end setSelected()

    /**
     * Answers from the set alone, so names listed as selected in the resources report true even
     * when they have no toggle model.
     */
    public final boolean isSelected(String name)
    {
        loadSelectedKeys();
        
        return selectedKeys.contains(name);
    }
    
    /**
     * One listener is created on first use and reused, so every toggle model built by
     * loadToggleModels shares the same instance; it is reached from inside the locked loader.
     */
    private final ItemListener getItemListener()
    {
        if(itemListener == null)
            itemListener = new CheckBoxStateListener(this);
        
        return itemListener;
    }
    
    /**
     * Creates one ToggleButtonModel per whitespace-separated name in the resource string named by
     * strings[1]; a name listed twice replaces the earlier model in the map.
     */
    private final void loadToggleModels()
    {
        DefaultButtonModel
            model;
        
        String
            namesAsString;
        
        StringTokenizer
            tokenizer;
        
        synchronized(lock)
        {
            if(toggleModels == null)
            {
                toggleModels = new HashMap();
                
                namesAsString = resources.getString(strings[1]);
                
                if(namesAsString != null)
                {
                    tokenizer = new StringTokenizer(namesAsString);
                    
                    while(tokenizer.hasMoreTokens())
                    {
                        model = new JToggleButton.ToggleButtonModel();
                        // Models are wired to the listener at creation, before any caller can
                        // obtain them through getToggleModel.
                        model.addItemListener(getItemListener());
                        
                        toggleModels.put(tokenizer.nextToken(), model);
                    }
                }
            }
        }
    }
    
    public final boolean hasToggle(String name)
    {
        loadToggleModels();
        
        // True only for names listed in the toggle resource string.
        return toggleModels.containsKey(name);
    } // end hasToggle()

    public final JToggleButton.ToggleButtonModel getToggleModel(String name)
    {
        loadToggleModels();
        
        return (JToggleButton.ToggleButtonModel)toggleModels.get(name);
    } // end getToggleModel()
    
    /**
     * Each token of the outer tokenizer becomes one ButtonGroup, and every whitespace-separated
     * name inside that token maps to it, so names from the same token share a group; a name
     * appearing in two tokens keeps the later group.
     */
    private final void loadButtonGroups()
    {
        String
            groupsAsString;
        
        StringTokenizer
            tokenizer;
        
        String
            groupKeysAsString;
        
        StringTokenizer
            groupKeyTokenizer;
        
        ButtonGroup
            group;
        
        synchronized(lock)
        {
            if(buttonGroups == null)
            {
                buttonGroups = new HashMap();
                
                // The group list is read from the resource string named by strings[4].
                groupsAsString = resources.getString(strings[4]);
                
                if(groupsAsString != null)
                {
                    tokenizer = new StringTokenizer(groupsAsString, "");
                    
                    while(tokenizer.hasMoreTokens())
                    {
                        groupKeysAsString = tokenizer.nextToken();
                        groupKeyTokenizer = new StringTokenizer(groupKeysAsString);
                        group = new ButtonGroup();
                        
                        while(groupKeyTokenizer.hasMoreTokens())
                            buttonGroups.put(groupKeyTokenizer.nextToken(), group);
                    }
                }
            }
        }
    }
    
    public final boolean hasButtonGroup(String name)
    {
        loadButtonGroups();
        
        return buttonGroups.containsKey(name);
    }
    
    public final ButtonGroup getButtonGroup(String name)
    {
        loadButtonGroups();
        
        return (ButtonGroup)buttonGroups.get(name);
    }
    
    /**
     * Guards the action cache and the three lazy loaders; being private and final, no outside code
     * can synchronize on it.
     */
    private final Object
        lock = new Object();
    private Object
        target;
    private ResourceManager
        resources;
    /**
     * Name-to-Action cache filled only by getAction.
     */
    private Map
        actions = new HashMap();
    /**
     * Null until loadSelectedKeys runs; afterwards holds the names currently selected.
     */
    private Set
        selectedKeys;
    /**
     * Null until loadToggleModels runs; maps each listed name to its toggle model.
     */
    private Map
        toggleModels;
    /**
     * Null until loadButtonGroups runs; several names may map to the same ButtonGroup.
     */
    private Map
        buttonGroups;
    private ItemListener
        itemListener;
    
    /**
     * Indexes 0, 1 and 4 name resource strings for the three loaders, and 2 and 3 are the
     * null-argument messages.
     */
    private static String[]
        strings;
    
    static
    {
        char[] decoded;
        
        String[] strs = new String[5];

        // string constants, XOR-decoded with a five-character key
        decoded = "".toCharArray();
        
        // The key character cycles with position modulo 5, so characters 0, 5 and 10 all use the
        // first key character.
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= 'R';
                    break;

                case 1:
                    decoded[i] ^= '~';
                    break;

                case 2:
                    decoded[i] ^= '3';
                    break;

                case 3:
                    decoded[i] ^= 16;
                    break;

                default:
                    decoded[i] ^= 4;
                    break;
            }
        }
        
        strs[0] = new String(decoded).intern();
        
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= 'R';
                    break;

                case 1:
                    decoded[i] ^= '~';
                    break;

                case 2:
                    decoded[i] ^= '3';
                    break;

                case 3:
                    decoded[i] ^= 16;
                    break;

                default:
                    decoded[i] ^= 4;
                    break;
            }
        }
        
        strs[1] = new String(decoded).intern();
        
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= 'R';
                    break;

                case 1:
                    decoded[i] ^= '~';
                    break;

                case 2:
                    decoded[i] ^= '3';
                    break;

                case 3:
                    decoded[i] ^= 16;
                    break;

                default:
                    decoded[i] ^= 4;
                    break;
            }
        }
        
        strs[2] = new String(decoded).intern();
        
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= 'R';
                    break;

                case 1:
                    decoded[i] ^= '~';
                    break;

                case 2:
                    decoded[i] ^= '3';
                    break;

                case 3:
                    decoded[i] ^= 16;
                    break;

                default:
                    decoded[i] ^= 4;
                    break;
            }
        }
        
        strs[3] = new String(decoded).intern();
        
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= 'R';
                    break;

                case 1:
                    decoded[i] ^= '~';
                    break;

                case 2:
                    decoded[i] ^= '3';
                    break;

                case 3:
                    decoded[i] ^= 16;
                    break;

                default:
                    decoded[i] ^= 4;
                    break;
            }
        }
        
        strs[4] = new String(decoded).intern();
        
        // The table is published only after all five entries are filled.
        strings = strs;
    }
}
