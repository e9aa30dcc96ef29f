/*
 * Helpers that build a temporary project on disk and drive the Swing windows the tests open.
 * project writes CONFIGURATION and a Devices.java into a new temp folder, and lines reads the
 * configuration back so tests can check what a window saved. Components are reached through
 * private fields by reflection (get) or by searching the trees of showing windows (waitFor, find).
 * Work on components goes through edt; a click that waits on a modal dialog is posted with
 * invokeLater first, and answer or choose then closes that dialog from the test thread.
 */
package alsator;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/** Drives the windows from the tests: finds what they show and answers their dialogs. */
final class Gui
{
    /**
     * Four variables sit between the start and end markers, and the last two carry the mapped tag
     * with Button or Axis; tests compare saved lines with these exact strings and positions, and
     * the trailing empty string makes the text end in a newline.
     */
    static final String CONFIGURATION = String.join("\n",
        "public class Configuration",
        "{",
        "    ///Variables Start",
        "    public String teamName = \"Alsa\";///team",
        "    public int armMotor = 3;///arm motor",
        "    public int driveAxis = 2;///<<<Mapped Var>>><<<Axis>>>drive",
        "    public int liftButton = 4;///<<<Mapped Var>>><<<Button>>>lift",
        "    ///Variables End",
        "}", "");

    /** A folder holding Configuration.java and Devices.java. */
    static File project() throws Exception
    {
        File dir = Files.createTempDirectory("robot").toFile();
        Files.writeString(new File(dir, "Configuration.java").toPath(), CONFIGURATION);
        // Of these three Joystick fields the mapper test expects only driver and operator to be
        // listed, so the one with an initializer is left out.
        Files.writeString(new File(dir, "Devices.java").toPath(), String.join("\n",
            "public class Devices", "{",
            "    public Joystick driver;",
            "    public Joystick spare = new Joystick(3);",
            "    public Joystick operator;", "}", ""));
        return dir;
    }

    static List<String> lines(File dir) throws Exception
    {
        return Files.readAllLines(new File(dir, "Configuration.java").toPath());
    }

    static void edt(Runnable r) throws Exception
    {
        // Blocks until r has run on the event dispatch thread; invokeAndWait throws when called
        // from that thread, so only the test thread calls this.
        EventQueue.invokeAndWait(r);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) throws Exception
    {
        // getDeclaredField sees only fields declared on o's own class, not inherited ones;
        // setAccessible lets private fields be read.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    static void mouse(Component c, int id, int x, int y)
    {
        // dispatchEvent hands the event straight to c's listeners, with x and y relative to c, as
        // a single left-button event with no modifiers.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    static <T extends Component> T waitFor(Class<T> type) throws Exception
    {
        // Polls up to 200 times, 50 ms apart, so about ten seconds pass before the test fails.
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
            {
                // Window.getWindows can include hidden or disposed windows, so only showing ones
                // are searched.
                T found = w.isShowing() ? find(w, type, null) : null;
                if (found != null)
                    return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static <T extends Component> T find(Component c, Class<T> type, String text)
    {
        // Depth-first, the first match wins; a given text casts the match to AbstractButton, so
        // text suits button searches only.
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
            {
                T found = find(child, type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Answers the option pane that shows next with its "ok" or "cancel" button, choosing the option first when one is given. */
    static void answer(String option, String button) throws Exception
    {
        JOptionPane pane = waitFor(JOptionPane.class);
        edt(() ->
        {
            if (option != null)
                find(pane, JComboBox.class, null).setSelectedItem(option);
            // The button is found by its label in the pane's locale, read from UIManager keys such
            // as OptionPane.okButtonText.
            find(pane, AbstractButton.class, UIManager.getString("OptionPane." + button + "ButtonText", pane.getLocale())).doClick();
        });
    }

    /** Picks the folder's Configuration.java in the file chooser that shows next. */
    static void choose(File dir) throws Exception
    {
        JFileChooser chooser = waitFor(JFileChooser.class);
        edt(() ->
        {
            chooser.setSelectedFile(new File(dir, "Configuration.java"));
            chooser.approveSelection();
        });
        // This empty task runs only after the event that opened the chooser has returned, so the
        // caller sees what that code set up.
        edt(() -> { });
    }

    static void closeAll() throws Exception
    {
        edt(() ->
        {
            // Disposes every window, including ones left over from earlier steps, so the next
            // test's waitFor does not find them.
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }
}
