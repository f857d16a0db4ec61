/*
 * Fans one paint call out to the stored painters, calling each in array order with the same
 * Graphics and argument.
 */
package unnamed;

import java.awt.Graphics;

public class CompositeRenderer implements Painter
{
    private final Painter renderers[];
    
    public CompositeRenderer(Painter renderers[])
    {
        this.renderers = renderers;
    }
    
    public final void paint(Graphics g, long arg)
    {
        for(int i = 0; i < renderers.length; i++)
            renderers[i].paint(g, arg);

    }
}
