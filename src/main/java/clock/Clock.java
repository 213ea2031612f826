/*
 * Builds and shows a ClockJFrame on the Swing event thread, where its constructor computes the
 * hand angles and schedules the ticking timer, then sets the window icon from a classpath image.
 */
package clock;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The Clock launcher
 */
public class Clock {
    
    /**
     *Entry method
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        System.out.println("jing");
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                ClockJFrame clkJ;
                clkJ = new ClockJFrame();
                clkJ.setVisible(true);
                clkJ.setPreferredSize(new Dimension(420, 420));
                URL iconURL;
                // The leading slash resolves the path from the classpath root, not from the
                // anonymous class's package.
                iconURL = getClass().getResource("/resources/phoenixIcon.jpg");
                ImageIcon icon = new ImageIcon(iconURL);
                clkJ.setIconImage(icon.getImage());
            }
        });
    }
}
