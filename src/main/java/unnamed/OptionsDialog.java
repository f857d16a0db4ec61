/*
 * Keeps five flags fixed at construction and turns them into an OptionsData record; saving and
 * loading are delegated to the inherited holder.
 */
package unnamed;

import javax.swing.JFrame;

/**
 * Modal dialog created with five option flags.
 * 
 */

public final class OptionsDialog 
    extends BaseDialog
{
    private final boolean enableFirst;
    private final boolean enableSecond;
    private final boolean enableThird;
    private final boolean enableFourth;
    private final boolean enableFifth;
    
    public OptionsDialog(JFrame frame, boolean enableFirst, boolean enableSecond, boolean enableThird, boolean enableFourth, boolean enableFifth)
    {
        super(frame, true);
        this.enableFirst = enableFirst;
        this.enableSecond = enableSecond;
        this.enableThird = enableThird;
        this.enableFourth = enableFourth;
        this.enableFifth = enableFifth;
    }
    
    /**
     * Each call builds a fresh record from the same final flags, so repeated calls give records
     * with equal values.
     */
    public final MemberEntry2 createData()
    {
        return new OptionsData(enableFirst, enableSecond, enableThird, enableFourth, enableFifth);
    }
    
    public final void saveData(MemberEntry2 data)
    {
        // The argument must be an OptionsData, or the cast throws ClassCastException.
        super.holder.store((OptionsData)data);
    }

    public final MemberEntry2 loadData()
    {
        return super.holder.load();
    }
    
}
