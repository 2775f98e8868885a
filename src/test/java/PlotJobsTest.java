/*
 * Drives the real Swing windows: it builds an Equations window, fills its x, y and z fields,
 * presses Draw and then inspects the plot and control frames that appear. Every interaction runs
 * on the event thread through onEdt, and frames are found by title and components by a recursive
 * search. Plots are checked by painting the panel into an image and counting pixels that are
 * neither background nor axis, or by comparing whole pixel arrays before and after a key press or
 * click. Key and mouse input is delivered by calling the listeners directly. Windows are disposed
 * after each test so the frame counts stay per test.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Drives the real windows; needs a display (xvfb-run). */
class PlotJobsTest {
    /**
     * Window titles of the plot frame and of its control frame, as matched by shown.
     */
    static final String PLOT = "3D Graph Plotter", CONTROLS = "Rotate and Zoom";

    @AfterEach
    void closeWindows() throws Exception {
        // Without this, frames from earlier tests would still be returned by Frame.getFrames and
        // break the window counts.
        onEdt(() -> { for (Frame f : Frame.getFrames()) f.dispose(); return null; });
    }

    /**
     * Runs the task on the event thread and blocks until it ends; a checked or runtime exception
     * is caught there and rethrown here on the test thread, so the test fails with the original
     * exception.
     */
    static <T> T onEdt(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> thrown = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try { result.set(c.call()); } catch (Exception e) { thrown.set(e); }
        });
        if (thrown.get() != null) throw thrown.get();
        return result.get();
    }

    static List<JFrame> shown(String title) {
        List<JFrame> found = new ArrayList<>();
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f.getTitle().equals(title)) found.add((JFrame) f);
        return found;
    }

    /**
     * Depth-first walk of the whole component tree; a matching container is both collected and
     * searched further.
     */
    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    static AbstractButton button(JFrame f, String text) {
        for (AbstractButton b : all(f.getContentPane(), AbstractButton.class))
            if (b.getText().equals(text)) return b;
        // A null return lets tests assert that a button is absent.
        return null;
    }

    static Equations draw(String x, String y, String z) throws Exception {
        // Building, filling and clicking happen in one event-thread task, so Draw sees the new
        // text.
        return onEdt(() -> {
            Equations eq = new Equations();
            eq.eqx.setText(x);
            eq.eqy.setText(y);
            eq.eqz.setText(z);
            button(eq.jfrm, "Draw").doClick();
            return eq;
        });
    }

    /** Paints the plot as its window does and returns the pixels. */
    static int[] render(Equations eq) throws Exception {
        return onEdt(() -> {
            // 800x800 sized image; the panel is painted directly, not through its window.
            BufferedImage img = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
            // The first paint sets the green background, so paint twice.
            eq.Gr.panel.paintComponent(img.getGraphics());
            eq.Gr.panel.paintComponent(img.getGraphics());
            // Pixels come back row by row, 800 per row, as ARGB ints.
            return img.getRGB(0, 0, 800, 800, null, 0, 800);
        });
    }

    /** Pixels that are neither background nor axis. */
    static int plotted(int[] pixels) {
        int n = 0;
        for (int p : pixels)
            if ((p & 0xffffff) != 0x96f096 && (p & 0xffffff) != (Color.red.getRGB() & 0xffffff)) n++;
        return n;
    }

    static void press(Component c, int key) throws Exception {
        onEdt(() -> {
            for (KeyListener l : c.getKeyListeners())
                l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    static void click(Component c) throws Exception {
        onEdt(() -> {
            for (MouseListener l : c.getMouseListeners())
                l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            return null;
        });
    }

    /**
     * Passes only when exactly one visible equations window shows three text fields, the x=, y=
     * and z= labels and a Draw button.
     */
    static void assertEquationsWindow() {
        List<JFrame> windows = shown("Enter equations");
        assertEquals(1, windows.size());
        JFrame f = windows.get(0);
        assertEquals(3, all(f.getContentPane(), JTextField.class).size());
        List<String> labels = new ArrayList<>();
        for (JLabel l : all(f.getContentPane(), JLabel.class)) labels.add(l.getText());
        assertTrue(labels.containsAll(List.of("x=", "y=", "z=")));
        assertNotNull(button(f, "Draw"));
    }

    @Test
    void curvePlotMainOpensTheEquationsWindow() {
        CurvePlot.main(new String[0]);
        assertEquationsWindow();
    }

    @Test
    void gMainOpensTheEquationsWindowThenSaysHi() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured with autoflush; the finally block restores System.out even if main
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            G.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquationsWindow();
        // trim drops the trailing line separator, so exactly one printed line with that text
        // passes.
        assertEquals("hi!!", printed.toString().trim());
    }

    @Test
    void gui1RunnerOpensTheEquationsWindow() throws Exception {
        SwingUtilities.invokeAndWait(new GUI1Runner());
        assertEquationsWindow();
    }

    @Test
    void drawCurveShowsTheCurveAndLabelledAxes() throws Exception {
        Equations eq = draw("3*cos(t)", "3*sin(t)", "t/5");
        assertEquals(1, shown(PLOT).size());
        assertEquals(1, shown(CONTROLS).size());
        // A helix of radius 3 must light more than 500 pixels.
        assertTrue(plotted(render(eq)) > 500);
        for (JLabel l : List.of(eq.Gr.panel.jx, eq.Gr.panel.jy, eq.Gr.panel.jz))
            assertTrue(l.getWidth() >= l.getFontMetrics(l.getFont()).stringWidth(l.getText()), l.getText());
        // The z equation has no v, so no time-axis control is offered.
        assertNull(button(eq.Gr.zoomFrame, "Change Time Axis"));
    }

    @Test
    void drawSurfaceFillsAnArea() throws Exception {
        int curve = plotted(render(draw("3*cos(t)", "3*sin(t)", "t/5")));
        int surface = plotted(render(draw("3*cos(t)*sin(u)", "3*sin(t)*sin(u)", "3*cos(u)")));
        // Sweeping u as well as t must cover more than ten times the pixels of the single curve.
        assertTrue(surface > 10 * curve, curve + " " + surface);
    }

    /** The time-axis button moves v with left and right, and the plot follows. */
    static void assertTimeAxisMoves(Equations eq) throws Exception {
        AbstractButton time = button(eq.Gr.zoomFrame, "Change Time Axis");
        assertNotNull(time);
        int[] before = render(eq);
        press(time, KeyEvent.VK_LEFT);
        int[] moved = render(eq);
        assertFalse(Arrays.equals(before, moved));
        press(time, KeyEvent.VK_RIGHT);
        // One step right must exactly undo one step left, down to every pixel.
        assertArrayEquals(before, render(eq));
    }

    @Test
    void drawTimeCurveMovesWithTheTimeAxis() throws Exception {
        // Adding v to the z equation is what makes the time-axis control appear.
        Equations eq = draw("3*cos(t)", "3*sin(t)", "t/5+v");
        assertTrue(plotted(render(eq)) > 500);
        assertTimeAxisMoves(eq);
    }

    @Test
    void drawTimeSurfaceMovesWithTheTimeAxis() throws Exception {
        Equations eq = draw("3*cos(t)*sin(u)", "3*sin(t)*sin(u)", "v*cos(u)");
        // A surface is expected to light far more pixels than a curve, hence 20000.
        assertTrue(plotted(render(eq)) > 20000);
        assertTimeAxisMoves(eq);
    }

    @Test
    void rotateTurnsThePlotWithArrowKeys() throws Exception {
        Equations eq = draw("3*cos(t)", "3*sin(t)", "t/5");
        AbstractButton rotate = button(eq.Gr.zoomFrame, "Rotate");
        int[] before = render(eq);
        press(rotate, KeyEvent.VK_UP);
        int[] tilted = render(eq);
        assertFalse(Arrays.equals(before, tilted));
        press(rotate, KeyEvent.VK_LEFT);
        assertFalse(Arrays.equals(tilted, render(eq)));
        press(rotate, KeyEvent.VK_DOWN);
        press(rotate, KeyEvent.VK_RIGHT);
        // Down then right must undo up then left exactly, so each rotation step is reversible.
        assertArrayEquals(before, render(eq));
    }

    @Test
    void zoomInAndOutScaleThePlot() throws Exception {
        Equations eq = draw("3*cos(t)", "3*sin(t)", "t/5");
        int[] before = render(eq);
        click(button(eq.Gr.zoomFrame, "Zoom In"));
        int[] zoomed = render(eq);
        // Zooming in enlarges the curve, so more pixels are drawn.
        assertTrue(plotted(zoomed) > plotted(before));
        click(button(eq.Gr.zoomFrame, "Zoom Out"));
        assertArrayEquals(before, render(eq));
        // Far in, past scale 334, the curve's colour keeps within range.
        for (int i = 0; i < 150; i++) click(button(eq.Gr.zoomFrame, "Zoom In"));
        assertTrue(plotted(render(eq)) > 500);
    }

    @Test
    void drawAgainHidesThePreviousPlot() throws Exception {
        Equations eq = draw("3*cos(t)", "3*sin(t)", "t/5");
        My3DGraphics first = eq.Gr;
        onEdt(() -> { eq.eqz.setText("t"); button(eq.jfrm, "Draw").doClick(); return null; });
        // Drawing again replaces eq.Gr and hides both frames of the previous plot.
        assertFalse(first.jfrm.isVisible() || first.zoomFrame.isVisible());
        assertEquals(List.of(eq.Gr.jfrm), shown(PLOT));
        assertEquals(List.of(eq.Gr.zoomFrame), shown(CONTROLS));
    }

    @Test
    void enterInYOrZChangesTheStoredEquationAndEnterInXRedraws() throws Exception {
        // Enter in x with all fields empty must not throw, since onEdt would rethrow it.
        onEdt(() -> { new Equations().eqx.postActionEvent(); return null; });

        Equations eq = draw("3*cos(t)", "3*sin(t)", "t/5");
        My3DGraphics first = eq.Gr;
        int[] before = render(eq);
        onEdt(() -> { eq.eqy.setText("2*t"); eq.eqy.postActionEvent(); return null; });
        // Enter in y keeps the same plot object and window, yet the repainted pixels change.
        assertSame(first, eq.Gr);
        assertEquals(1, shown(PLOT).size());
        assertFalse(Arrays.equals(before, render(eq)));

        // Enter in z only stores t/5+v; the following Enter in x redraws, hiding the old frames
        // and offering the time-axis control.
        onEdt(() -> { eq.eqz.setText("t/5+v"); eq.eqz.postActionEvent(); eq.eqx.setText("-t"); eq.eqx.postActionEvent(); return null; });
        assertFalse(first.jfrm.isVisible() || first.zoomFrame.isVisible());
        assertEquals(List.of(eq.Gr.jfrm), shown(PLOT));
        assertNotNull(button(eq.Gr.zoomFrame, "Change Time Axis"));
    }

    @Test
    void mistypedEquationOpensNoPlot() throws Exception {
        // An unclosed bracket must open no plot window and leave Gr null.
        Equations eq = draw("sin(", "t", "t");
        assertEquals(0, shown(PLOT).size());
        assertNull(eq.Gr);
    }
}
