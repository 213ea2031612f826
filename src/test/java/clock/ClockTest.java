/*
 * Tests for a clock that counts a 20-hour day of 100 minutes of 100 seconds from a fixed origin at
 * midnight UTC, so one unit lasts 432 ms (20*100*100*432 = 86,400,000 ms, one day). Each test runs
 * its body on the event dispatch thread through onEdt. The machine's zone is set away from UTC
 * first and restored afterwards, when every window's timer is stopped and the window disposed. The
 * tests check the launcher's frame, the time each frame starts at, the second hand's tick, and
 * where ClockJFrame1 paints its dial and hands.
 */
package clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.Window;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ClockTest {

    static final TimeZone MACHINE_ZONE = TimeZone.getDefault();

    /** Runs the body on the event dispatch thread, where the clock's timer also fires, so no tick comes between. */
    static void onEdt(Runnable body) throws Throwable {
        try {
            EventQueue.invokeAndWait(body);
        } catch (InvocationTargetException e) {
            // invokeAndWait wraps anything thrown by the body, so the cause is rethrown to let an
            // assertion failure reach JUnit as itself.
            throw e.getCause();
        }
    }

    /** The clock keeps G.M.T. on a machine set to any other zone. */
    @Before
    public void awayFromGmt() {
        // A zone offset from UTC makes a clock that read the default zone show a different time
        // and fail assertShowsTimeSince.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void closeFrames() throws Throwable {
        TimeZone.setDefault(MACHINE_ZONE);
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                // Stopping the timer keeps it from firing on a disposed frame during later tests.
                Timer t = w instanceof ClockJFrame ? ((ClockJFrame) w).aTimer
                        : w instanceof ClockJFrame1 ? ((ClockJFrame1) w).aTimer : null;
                if (t != null) {
                    t.stop();
                }
                w.dispose();
            }
        });
    }

    @Test
    public void launcherShowsTheClockFrameWithIconOverTheBackground() throws Throwable {
        Clock.main(new String[0]);
        // The event queue is first in, first out, so if main queues its work there, this body runs
        // only after that work.
        onEdt(() -> {
            ClockJFrame frame = null;
            for (Window w : Window.getWindows()) {
                // Disposed frames from earlier tests can still be listed by getWindows, so only a
                // showing frame counts.
                if (w instanceof ClockJFrame && w.isShowing()) {
                    frame = (ClockJFrame) w;
                }
            }
            assertNotNull(frame);
            assertEquals("Messiah's Clock (G.M.T)", frame.getTitle());
            assertNotNull(frame.getIconImage());
            JLabel background = (JLabel) frame.getContentPane();
            assertEquals(420, background.getIcon().getIconWidth());
            assertEquals(420, background.getIcon().getIconHeight());
        });
    }

    @Test
    public void clockJFrameStartsAtTheTimeSinceOriginAndTicksTheSecondHand() throws Throwable {
        onEdt(() -> {
            // Read before construction, so the time the frame takes must fall between this and the
            // moment of the check.
            long before = unitsSinceOrigin();
            ClockJFrame frame = new ClockJFrame();
            assertShowsTimeSince(before, frame.mHr, frame.mMin, frame.mSec);
            // A minute step is 2π/100, and the units past the minute are hundredths of it.
            assertEquals(-(frame.mMin + frame.mSec / 100d) * 2 * Math.PI / 100, frame.mA, 1e-12);

            frame.setVisible(true);
            // tickCount is static and shared by every ClockJFrame, so only its increase over these
            // two ticks is checked.
            int ticks = ClockJFrame.tickCount;
            frame.aTimerActionPerformed();
            Line2D.Double first = frame.sHand;
            frame.aTimerActionPerformed();
            Line2D.Double second = frame.sHand;
            assertEquals(ticks + 2, ClockJFrame.tickCount);

            Insets insets = frame.getInsets();
            // 210 is half the 420-pixel background, shifted by the frame's insets.
            assertEquals(insets.left + 210, second.x1, 0);
            assertEquals(insets.top + 210, second.y1, 0);
            double turned = angle(second) - angle(first);
            // IEEEremainder folds the difference into [-π, π], so a jump across atan2's ±π seam
            // still gives the same step: -3.0 then -3.314 reads as -3.0 then 2.969, a difference
            // of 5.969, folded to -0.314.
            assertEquals(-2 * Math.PI / 20, Math.IEEEremainder(turned, 2 * Math.PI), 1e-9);
        });
    }

    @Test
    public void clockJFrame1PaintsTheDialAndTheHandsFromItsCentre() throws Throwable {
        onEdt(() -> {
            long before = unitsSinceOrigin();
            ClockJFrame1 frame = new ClockJFrame1();
            assertShowsTimeSince(before, frame.mHr, frame.mMin, frame.mSec);
            frame.setLocation(150, 80);         // the dial must not follow the window's place on the screen
            BufferedImage image = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB);
            frame.paint(image.createGraphics());

            double centreX = frame.getWidth() / 2d, radius = centreX - 30;
            // For a 420-wide frame with a top inset of 30, this gives centreX 210, radius 180 and
            // centreY 240.
            double centreY = frame.getInsets().top + 30 + radius;
            assertColourNear(image, Color.GRAY, centreX - radius, centreY);
            assertColourNear(image, Color.GRAY, centreX + radius, centreY);

            Line2D.Double[] hands = {frame.sHand, frame.mHand, frame.hHand};
            Color[] colours = {Color.RED, Color.BLACK, Color.GRAY};
            // Points along each hand that no hand drawn after it reaches.
            double[] along = {0.98, 0.9, 0.5};
            for (int h = 0; h < 3; h++) {
                assertEquals(centreX, hands[h].x1, 0);
                assertEquals(centreY, hands[h].y1, 0);
                assertColourNear(image, colours[h], centreX + along[h] * (hands[h].x2 - centreX),
                        centreY + along[h] * (hands[h].y2 - centreY));
            }
        });
    }

    /** Units of 432 ms since midnight G.M.T. on 19 March 2000. */
    static long unitsSinceOrigin() {
        // Integer division floors the non-negative elapsed milliseconds to whole units.
        return (System.currentTimeMillis() - LocalDate.of(2000, 3, 19).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()) / 432;
    }

    /** The time shown, as hours, minutes and seconds of the 20-hour day, lies between before and now. */
    static void assertShowsTimeSince(long before, long hr, long min, long sec) {
        long after = unitsSinceOrigin();
        assertTrue(hr < 20 && min < 100 && sec < 100);
        long shown = (hr * 100 + min) * 100 + sec;
        // Reducing modulo the 200,000 units of a day compares only the time of day. A shown value
        // equal to before's time of day gives 0.
        assertTrue(Math.floorMod(shown - before, 20 * 100 * 100) <= after - before);
    }

    /** The hand's angle as the clock counts it: anticlockwise from 3 o'clock, with screen y flipped. */
    static double angle(Line2D.Double hand) {
        // Screen y grows downward, so y1 - y2 makes anticlockwise angles positive.
        return Math.atan2(hand.y1 - hand.y2, hand.x2 - hand.x1);
    }

    static void assertColourNear(BufferedImage image, Color colour, double x, double y) {
        // A 3x3 neighbourhood allows for rounding the point to a pixel and for the line's width.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if (image.getRGB((int) Math.round(x) + dx, (int) Math.round(y) + dy) == colour.getRGB()) {
                    return;
                }
            }
        }
        throw new AssertionError(colour + " expected near (" + x + ", " + y + ")");
    }
}
