/*
 * Displays an animation by handing a Painter the milliseconds elapsed since start() each time the
 * panel paints. start stamps the start time and launches a thread running the panel's RepaintTask
 * if no thread is running; stop clears the time and the thread field, then runs the panel's
 * EdtRunnable on the Swing event thread and waits for it to finish. The static accessors give
 * other code access to the private thread, timing, decay and event-thread runnable of a given
 * panel. main builds a centred demo frame with a layered painter and starts the animation.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class AnimationPanel
    extends JPanel
{
    public AnimationPanel(Painter painter, double decay)
    {
        // 2147483647L is Integer.MAX_VALUE widened to long, used as the default time limit.
        this(painter, decay, 2147483647L);
    }
    
    public AnimationPanel(Painter painter, double decay, long timeLimit)
    {
        this.painter = painter;
        // Stores (1 - d)/d rather than the argument: 0.5 becomes 1.0 and 0.25 becomes 3.0, while 0
        // gives positive infinity.
        this.decay = (1.0 - decay)/decay;
        this.timeLimit = timeLimit;
        
        this.addMouseListener(new ClickHandler(this));
    }
    
    public final void start()
    {
        // The time is stamped before the thread check, so calling start again while running
        // restarts elapsed time at zero without creating a second thread.
        startTime = System.currentTimeMillis();

        if(thread == null)
        {
            thread = new Thread(repaintTask);
            thread.start();
        }
    }
    
    public final void stop()
    {
        // With startTime at 0, any later paint passes the full current epoch time as the elapsed
        // value.
        startTime = 0;
        // The field is volatile, so clearing it is visible to other threads without locking.
        thread = null;
        
        try
        {
            // invokeAndWait blocks until the runnable finishes on the event thread and throws an
            // Error if stop itself runs on that thread; interruption and exceptions from the
            // runnable are swallowed.
            SwingUtilities.invokeAndWait(edtRunnable);
        }
        catch(InterruptedException e)
        {
            // ignore
        }
        catch(InvocationTargetException e)
        {
            // ignore
        }
    }
    
    public final void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        // Before start, startTime is Long.MAX_VALUE, so the painter receives a large negative
        // elapsed time.
        painter.paint(g, System.currentTimeMillis() - startTime);
    }
    
    public static void main(String[] args)
    {
        JFrame
            frame;
        
        Dimension
            screenSize;
        Dimension
            frameSize;
        
        Font
            font;
        LayeredPainter
            painter;
        AnimationPanel
            panel;
        
        frame = new JFrame();
        frame.setTitle(strings[2]);
        frame.setSize(800, 600);
        
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        frameSize = frame.getSize();
        // Centres the frame: on a 1920x1080 screen the 800x600 frame lands at (560, 240).
        frame.setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);
        
        font = new Font(strings[0], Font.BOLD, 90);
        
        painter = new LayeredPainter(new ColorSource(Color.white),
            new ColorSource(Color.lightGray),
            new OvalPainter(true,
                new RangeInterpolator(200, 600, new SineWave(2345L, 0L)),
                new RangeInterpolator(200, 400, new SineWave(3210L, 0L)),
                new ConstantProvider(150)),
            new ColorWrappingPainter(new ColorSource(Color.gray),
                new FontWrappingRenderer(new FixedFontProvider(font),
                    new TextPainter(new ConstantStringSource(strings[1]),
                        new ConstantProvider(200), new ConstantProvider(300)))));
        
        // The 0.5 decay argument is stored as 1.0 by the constructor.
        panel = new AnimationPanel(painter, 0.5);
        panel.setBackground(Color.white);
        
        frame.getContentPane().add(panel);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setVisible(true);
        
        // start runs after setVisible, so elapsed time is counted from when the frame is shown.
        panel.start();
    }
    
    public static Thread getThread(AnimationPanel panel)
    {
        return panel.thread;
    }
    
    public static long getStartTime(AnimationPanel panel)
    {
        return panel.startTime;
    }
    
    public static long getTimeLimit(AnimationPanel panel)
    {
        return panel.timeLimit;
    }
    
    public static void setThread(AnimationPanel panel, Thread thread)
    {
        panel.thread = thread;
    }
    
    public static EdtRunnable getEdtRunnable(AnimationPanel panel)
    {
        return panel.edtRunnable;
    }
    
    public static double getDecay(AnimationPanel panel)
    {
        return panel.decay;
    }
    
    /**
     * Written by start, stop and setThread; volatile so the new value is visible to other threads.
     */
    private volatile Thread
        thread;
    private final double
        decay;
    /**
     * Long.MAX_VALUE until start stamps the real time.
     */
    private long
        startTime = Long.MAX_VALUE;
    private final Painter
        painter;
    private final long
        timeLimit;
    private final RepaintTask
        repaintTask = new RepaintTask(this);
    private final EdtRunnable
        edtRunnable = new EdtRunnable(this);
    
    /**
     * Font name, displayed text and frame title used by main, at indexes 0, 1 and 2.
     */
    private static String[]
        strings;
    
    static
    {
        char[] decoded;
        String[] constants;
        
        constants = new String[3];
        
        // string constants, XOR-decoded with a five-character key
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= 'k';
                    break;

                case 1:
                    decoded[i] ^= 'k';
                    break;

                case 2:
                    decoded[i] ^= 3;
                    break;

                case 3:
                    decoded[i] ^= 29;
                    break;

                default:
                    decoded[i] ^= 'r';
                    break;
            }
        }
        
        constants[0] = new String(decoded).intern();
        
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= 'k';
                    break;

                case 1:
                    decoded[i] ^= 'k';
                    break;

                case 2:
                    decoded[i] ^= 3;
                    break;

                case 3:
                    decoded[i] ^= 29;
                    break;

                default:
                    decoded[i] ^= 'r';
                    break;
            }
        }
        
        constants[1] = new String(decoded).intern();
        
        decoded = "".toCharArray();
        
        for(int i = 0; i < decoded.length; i++)
        {
            switch(i % 5)
            {
                case 0:
                    decoded[i] ^= 'k';
                    break;

                case 1:
                    decoded[i] ^= 'k';
                    break;

                case 2:
                    decoded[i] ^= 3;
                    break;

                case 3:
                    decoded[i] ^= 29;
                    break;

                default:
                    decoded[i] ^= 'r';
                    break;
            }
        }
        
        constants[2] = new String(decoded).intern();
        
        strings = constants;
    }
}
