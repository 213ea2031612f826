package clock;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The Clock Frame
 */
public class ClockJFrame extends JFrame {
    
    /**
     * Static, so every frame in the JVM shares it. Counts timer ticks since start; the hands are
     * placed from the constructor's snapshot plus this count, and the clock is never re-read.
     */
    static int tickCount = 0;       //update count
    
    double topGap = 0;
    
    double frInsetW = 0, frInsetH = 0,                      //frame insets
            oriX = 0, oriY = 0, cX = 0, cY = 0,             //origin point (x, y) ; cX , cY are set here to center
            inX = 0, inY = 0, outX = 0, outY = 0,           //for inner and outer band
            clkRad = 0, inRad = 0, outRad = 0, clockW = 0,
            hGap = 0, mGap = 0;                             //gaps for hr and min plots
    
    Timer aTimer;                   
    
    Point2D haPo = null;
    Line2D.Double hHand, mHand, sHand = null;
    
    Graphics g;
    Graphics2D g2d;
    
    Calendar calOrigin = null;
    /**
     * Midnight G.M.T. on 19 March 2000, whatever the machine's time zone; elapsed time is measured
     * from it.
     */
    final Calendar MESSIAH_ORIGIN = GregorianCalendar.from(ZonedDateTime.of(2000, 3, 19, 0, 0, 0, 0, ZoneOffset.UTC));
    /**
     * 2160 ms per tick is 5 units of 432 ms, the step the second hand advances on each tick in
     * paint.
     */
    final int DELAY = 2160;
    
    long gSec, mSec, mMin, mHr;
    
    double sPointX = 0 , sPointY = 0,
            mPointX = 0, mPointY = 0,
            hPointX = 0, hPointY = 0;
    double sA = 0, mA = 0, hA = 0;
    
    Insets inst;

    /**
     * Computes the current clock time and sets initial angles for all three hands
     */
    public ClockJFrame() {
        calOrigin = new GregorianCalendar();         //get original time (current)
        // One unit here is 864 / 2 = 432 ms. 100 units make a minute step, 100 of those an hour
        // step, 20 of those a full turn: 432 × 100 × 100 × 20 = 86,400,000 ms, exactly one day.
        mSec = 2 * (calOrigin.getTimeInMillis() - MESSIAH_ORIGIN.getTimeInMillis()) / 864;
        mMin = mSec / 100;
        mHr = mMin / 100;
        mSec = mSec % 100;
        mMin = mMin % 100;
        mHr = mHr % 20;
        
        // Angles are negative so the hands turn clockwise; 100 steps of 2π/100 make one full turn.
        sA = (-2 * mSec) * Math.PI / 100;                                           //angle for the second hand
        mA = (-2 * mMin - 2d * mSec / 100) * Math.PI / 100;                         //angle for the minute hand
        // One hour step is π/10, so 20 steps make a full turn. The 1d forces floating division;
        // integer division would drop the fractions to 0.
        hA = (-mHr - 1d * mMin / 100 - 1d * mSec / 10000) * Math.PI / 10;          //angle for the hour hand
        initComponents();                                                           //initialize the components
    }
    
    /**
     * Start the timer
     */
    private void runTimer() {
        aTimer = new Timer(DELAY, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                aTimerActionPerformed();
            }
        });
        aTimer.start();
    }
    
    /**
     * Update the counter and repaint all hands
     */
    public void aTimerActionPerformed() {

        tickCount += 1;
        // Draws immediately instead of queuing a repaint; this runs on the event dispatch thread
        // because Swing Timer fires there.
        g = getGraphics();
        paint(g);
        g.dispose();
    }
    
    @Override
    /**
     * Overriden paint which draws the center point and the three hands
     */
    public void paint(Graphics g) {
        inst = getInsets();
        // 210 is half of the 420 px size; adding the insets moves the center from frame
        // coordinates into the area inside the border.
        cX = 210 + inst.left;
        cY = 210 + inst.top;

        clkRad = cX - 30;                                                      //radius for the clock
        clockW = 2 * clkRad;                                                    //diameter
        inRad = clkRad - 10;                                                     //inner radius for showing numbers of clock
        outRad = clkRad + 10;                                                           

        g2d = (Graphics2D) g;
        
        // Painting the children first redraws the background over the previous hands, so the old
        // ones vanish and the new ones land on top.
        super.paint(g2d);

        g2d.setStroke(new BasicStroke(2));
        g2d.setColor(Color.GRAY);
        g2d.setStroke(new BasicStroke(1.5f));
        g2d.setColor(Color.BLUE);

        Font fo = g2d.getFont();                                          //get the font in use
        System.out.println(fo.getFontName());
        
        // A 5 px oval whose corner sits 2 px up and left of the center, so it covers the center
        // point.
        g2d.drawOval((int) cX - 2, (int) cY - 2, 5, 5);          //center point
        
        g2d.setStroke(new BasicStroke(2));                                      //set stroke for SECOND hand
        g2d.setColor(Color.RED);
        // (5 - tickCount)·π/10 starts at π/2, straight up, and takes a twentieth of a turn off per tick. y
        // is subtracted because screen y grows downward.
        sPointX = cX + (inRad - 5) * Math.cos(sA + (5 - tickCount) * Math.PI / 10);     //X co-ordinate for SECOND hand
        sPointY = cY - (inRad - 5) * Math.sin(sA + (5 - tickCount) * Math.PI / 10);     //Y co-ordinate for SECOND hand
        sHand = new Line2D.Double(cX, cY, sPointX, sPointY);                    //draw the SECOND hand line
        g2d.draw(sHand);

        g2d.setStroke(new BasicStroke(3));                                          //set stroke for MINUTE hand
        g2d.setColor(Color.GRAY);
        g2d.getPaint();
        // 500·π/1000 is again π/2. Each tick adds π/1000: 5 units are 5/100 of one minute step of
        // 2π/100.
        mPointX = cX + (inRad - 15) * Math.cos(mA + (500 - tickCount) * Math.PI / 1000);   //X co-ordinate for MINUTE hand
        mPointY = cY - (inRad - 15) * Math.sin(mA + (500 - tickCount) * Math.PI / 1000);   //Y co-ordinate for MINUTE hand
        mHand = new Line2D.Double(cX, cY, mPointX, mPointY);                        //draw the minute hand
        g2d.draw(mHand);

        g2d.setStroke(new BasicStroke(3));                                          //set stroke for HOUR hand
        g2d.setColor(Color.GRAY);
        g2d.getPaint();
        // 50000·π/100000 is π/2. Each tick adds 5π/100000 = π/20000, which is 5/10000 of an hour
        // step of π/10.
        hPointX = cX + (inRad - 40) * Math.cos(hA + (50000 - 5 * tickCount) * Math.PI / 100000);      //X co-ordinate for HOUR hand
        hPointY = cY - (inRad - 40) * Math.sin(hA + (50000 - 5 * tickCount) * Math.PI / 100000);      //Y co-ordinate for HOUR hand
        hHand = new Line2D.Double(cX, cY, hPointX, hPointY);                                   //draw HOUR hand
        g2d.draw(hHand);
    }
    
    /**
     * Set up the frame layout and background
     */
    private void initComponents() {

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Messiah's Clock (G.M.T)");

        GroupLayout layout = new GroupLayout(getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 420, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 420, Short.MAX_VALUE)
        );

        URL imURL = getClass().getResource("/resources/phoenix.jpg");                   //Get the frame background image
        BufferedImage bImg = null;
        
        try {
            bImg = ImageIO.read(imURL);
        } catch (IOException ex) {
            Logger.getLogger(ClockJFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        try {
            // Replacing the content pane drops the GroupLayout set above, so pack sizes the frame
            // to the label's preferred size, the image's size.
            setContentPane(new JLabel(new ImageIcon(ImageIO.read(imURL))));             //Layer the background image below all text and lines
        } catch (IOException e) {
            e.printStackTrace();
        }

        pack();
        // Deferred to a later turn of the event queue, so the timer starts only after construction
        // and pack have finished.
        SwingUtilities.invokeLater(new Runnable() {                                     //Start the animation timer on the event dispatch thread

            @Override
            public void run() {
                runTimer();
            }
        });
    }
    
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                ClockJFrame clFrame = new ClockJFrame();
                clFrame.setVisible(true);
            }
        });
    }
}
