package clock;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The Clock Frame
 */
public class ClockJFrame1 extends JFrame {
    
    /**
     * Static, so it is shared by every frame. Counts ticks since the timer started; each tick is 5
     * of the second hand's 100 steps.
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
     * Midnight G.M.T. on 19 March 2000, whatever the machine's time zone.
     */
    final Calendar MESSIAH_ORIGIN = GregorianCalendar.from(ZonedDateTime.of(2000, 3, 19, 0, 0, 0, 0, ZoneOffset.UTC));
    /**
     * 2160 ms is 5 units of 432 ms each.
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
    public ClockJFrame1() {
        calOrigin = new GregorianCalendar();         //get original time (current)
        // 864 / 2 = 432 ms per unit; 432 × 100 × 100 × 20 = 86,400,000 ms, so the hour hand turns
        // once a day.
        mSec = 2 * (calOrigin.getTimeInMillis() - MESSIAH_ORIGIN.getTimeInMillis()) / 864;
        mMin = mSec / 100;
        mHr = mMin / 100;
        mSec = mSec % 100;
        mMin = mMin % 100;
        mHr = mHr % 20;
        
        // Negative angles turn the hands clockwise; 100 second steps make 2π.
        sA = (-2 * mSec) * Math.PI / 100;                                           //angle for the second hand
        mA = (-2 * mMin - 2d * mSec / 100) * Math.PI / 100;                         //angle for the minute hand
        // Each hour step is π/10, giving 20 per turn. The 1d keeps the fractional parts from
        // truncating to 0.
        hA = (-mHr - 1d * mMin / 100 - 1d * mSec / 10000) * Math.PI / 10;          //angle for the hour hand
        initComponents();                                                           //initialize the components
        // Queued, so the timer starts after the constructor returns and the frame is built.
        SwingUtilities.invokeLater(new Runnable() {                                     //Start the animation timer on the event dispatch thread

            @Override
            public void run() {
                runTimer();
            }
        });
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
        g = getGraphics();
        paint(g);
        g.dispose();
    }

    @Override
    /**
     * Overriden paint which draws the dial, the numbers and the three hands
     */
    public void paint(Graphics g) {

        inst = getInsets();
        cX = getWidth() / 2d;
        cY = getHeight() / 2d + inst.top;

        clkRad = cX - 30;                                                      //radius for the clock
        clockW = 2 * clkRad;                                                    //diameter
        inRad = clkRad - 10;                                                     //inner radius for showing numbers of clock
        outRad = clkRad + 10;                                                   //outer radius for showing numbers of clock
        
        g2d = (Graphics2D) g;
        // Redraws the frame contents first, which erases the previous hands before the dial is
        // drawn again.
        super.paint(g2d);
        //circle
        g2d.setStroke(new BasicStroke(2));                                                  //circle stroke
        g2d.setColor(Color.GRAY);                                                           //circle color
        // The box starts 30 px in, matching the 30 px margin taken off to get clkRad.
        Ellipse2D.Double cir = new Ellipse2D.Double(30, 30 + inst.top, clockW, clockW);     //the clock circle
        g2d.getPaint();
        g2d.draw(cir);                                                                      //draw the circle

        g2d.setStroke(new BasicStroke(1.5f));
        g2d.setColor(Color.BLUE);
        double clPointX[] = new double[20], clPointY[] = new double[20],                    //points to be plotted for numbers
                minPointX[] = new double[20], minPointY[] = new double[20];

        Font fo = g2d.getFont();                                          //get the font in use
        FontRenderContext frctxt = g2d.getFontRenderContext();
        String s;
        System.out.println(fo.getFontName());
        // Twenty hour labels. Label j sits at angle (5 - j)·π/10, so j = 0 is at the top, j = 5 at
        // the right and j = 15 at the left, running clockwise.
        for (int j = 0; j < 20; j++) {                                                      //for generating the numbers
            s = String.valueOf(j);
            // The top position reads "20" rather than "0".
            if (s.equals("0")) {
                s = "20";
            }
            // drawString anchors text at its left baseline, so labels 1 to 9 on the right half are
            // pulled in by their own width to stay inside the ring.
            if (j > 0 && j < 10) {
                hGap = fo.getStringBounds(s, frctxt).getWidth();
            } else {
                hGap = 0;
            }
            clPointX[j] = cX + (inRad - hGap) * Math.cos((5 - j) * Math.PI / 10);
            System.out.println(cX);
            clPointY[j] = cY - (inRad - hGap) * Math.sin((5 - j) * Math.PI / 10);
            g2d.drawString(s, (int) clPointX[j], (int) clPointY[j]);
            
            
            // Minute labels run 00, 05, 10 … 95, padded to two digits.
            s = String.valueOf(5 * j);
            if (s.equals("0") || s.equals("5")) {
                s = "0" + s;
            }
            // From j = 6, the label "30", past the right-hand point, each label is pushed out by
            // its own width so its text clears the ring.
            if (j > 5) {
                mGap = fo.getStringBounds(s, frctxt).getWidth();
            } else {
                mGap = 0;
            }
            minPointX[j] = cX + (outRad + mGap) * Math.cos((5 - j) * Math.PI / 10);
            minPointY[j] = cY - (outRad + mGap) * Math.sin((5 - j) * Math.PI / 10);
            g2d.drawString(s, (int) (minPointX[j]), (int) (minPointY[j]));
        }
        g2d.drawOval((int) cX - 2, (int) cY - 2, 5, 5);          //center point
        
        g2d.setStroke(new BasicStroke(2));                                      //set stroke for SECOND hand
        g2d.setColor(Color.RED);
        // (5 - tickCount)·π/10 starts straight up at π/2 and moves a twentieth of a turn per tick. y is
        // subtracted because screen y grows downward.
        sPointX = cX + (inRad - 5) * Math.cos(sA + (5 - tickCount) * Math.PI / 10);     //X co-ordinate for SECOND hand
        sPointY = cY - (inRad - 5) * Math.sin(sA + (5 - tickCount) * Math.PI / 10);     //Y co-ordinate for SECOND hand
        sHand = new Line2D.Double(cX, cY, sPointX, sPointY);                    //draw the SECOND hand line
        g2d.draw(sHand);

        g2d.setStroke(new BasicStroke(3));                                          //set stroke for MINUTE hand
        g2d.setColor(Color.BLACK);
        g2d.getPaint();
        // Starts at π/2. Each tick adds π/1000, that is 5/100 of a minute step.
        mPointX = cX + (inRad - 15) * Math.cos(mA + (500 - tickCount) * Math.PI / 1000);   //X co-ordinate for MINUTE hand
        mPointY = cY - (inRad - 15) * Math.sin(mA + (500 - tickCount) * Math.PI / 1000);   //Y co-ordinate for MINUTE hand
        mHand = new Line2D.Double(cX, cY, mPointX, mPointY);                        //draw the minute hand
        g2d.draw(mHand);

        g2d.setStroke(new BasicStroke(3));                                          //set stroke for HOUR hand
        g2d.setColor(Color.GRAY);
        g2d.getPaint();
        // Starts at π/2. Each tick adds π/20000, that is 5/10000 of an hour step of π/10.
        hPointX = cX + (inRad - 40) * Math.cos(hA + (50000 - 5 * tickCount) * Math.PI / 100000);      //X co-ordinate for HOUR hand
        hPointY = cY - (inRad - 40) * Math.sin(hA + (50000 - 5 * tickCount) * Math.PI / 100000);      //Y co-ordinate for HOUR hand
        hHand = new Line2D.Double(cX, cY, hPointX, hPointY);                                   //draw HOUR hand
        g2d.draw(hHand);
    }

    /**
     * Set up the frame layout
     */
    private void initComponents() {

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Messiah's Clock (G.M.T)");

        GroupLayout layout = new GroupLayout(getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 410, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 410, Short.MAX_VALUE));

        pack();
    }
    
    /**
     * The main function
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                ClockJFrame1 clFrame = new ClockJFrame1();
                clFrame.setVisible(true);
                // Set after the frame is shown and with no pack following, so the frame keeps its
                // current size.
                clFrame.setPreferredSize(new Dimension(410, 410));
            }
        });
    }
}
