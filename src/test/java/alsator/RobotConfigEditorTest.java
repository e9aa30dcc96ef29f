/*
 * Runs RobotConfigEditor against a new temporary project for each test, driving its list, buttons
 * and dialogs through private fields and then checking both the list and the lines written to
 * Configuration.java. Buttons that open a modal dialog are clicked with invokeLater and the dialog
 * is found with waitFor, while press clicks synchronously and waits for the events it posted.
 * Saved lines are located from START, so a test that adds or removes a line also checks where the
 * later lines moved.
 */
package alsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RobotConfigEditorTest
{
    /**
     * Index of the start marker in Gui.CONFIGURATION: START + 1 is teamName, START + 2 armMotor,
     * START + 3 driveAxis and START + 4 liftButton.
     */
    private static final int START = 2;
    private File dir;
    private RobotConfigEditor editor;

    @Before
    public void open() throws Exception
    {
        dir = Gui.project();
        RobotConfigEditor.file = new File(dir, "Configuration.java").getPath();
        Gui.edt(() -> editor = new RobotConfigEditor());
    }

    @After
    public void close() throws Exception
    {
        Gui.closeAll();
    }

    private void select(int index) throws Exception
    {
        JList list = Gui.get(editor, "jList1");
        Gui.edt(() ->
        {
            list.setSelectedIndex(index);
            // A release is dispatched after selecting, as a real click would send one, before the
            // tests read the detail fields.
            Gui.mouse(list, MouseEvent.MOUSE_RELEASED, 5, 5);
        });
    }

    private String text(Object o, String field) throws Exception
    {
        Object c = Gui.get(o, field);
        // Detail fields are either labels or text components; any other type fails the cast.
        return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText();
    }

    private void set(JDialog dialog, String field, String text) throws Exception
    {
        JTextComponent c = Gui.get(dialog, field);
        Gui.edt(() -> c.setText(text));
    }

    private void press(Object o, String button) throws Exception
    {
        JButton b = Gui.get(o, button);
        Gui.edt(b::doClick);
        // Waits until events posted during the click have run, so the file and the list are
        // updated before they are read.
        Gui.edt(() -> { });
    }

    private <T extends JDialog> T open(String button, Class<T> type) throws Exception
    {
        JButton b = Gui.get(editor, button);
        // Posted, since the click does not return while the modal dialog is open; waitFor then
        // finds it from this thread.
        EventQueue.invokeLater(b::doClick);
        return Gui.waitFor(type);
    }

    /** OK shows a message and leaves the dialog open. */
    private void assertRefused(JDialog d) throws Exception
    {
        EventQueue.invokeLater(((JButton) Gui.get(d, "okButton"))::doClick);
        Gui.answer(null, "ok");
        // The message pane was answered and the dialog still shows, so the values were not saved.
        assertTrue(d.isShowing());
    }

    @Test
    public void listsVariablesAndShowsTheSelectedOne() throws Exception
    {
        JList list = Gui.get(editor, "jList1");
        // All four variables are listed, each as type, name and value, without public or its
        // comment.
        assertEquals(4, list.getModel().getSize());
        assertEquals("String teamName = \"Alsa\"", list.getModel().getElementAt(0));
        select(1);
        assertEquals("int", text(editor, "dt"));
        assertEquals("armMotor", text(editor, "dn"));
        assertEquals("3", text(editor, "dp"));
        assertEquals("arm motor", text(editor, "com"));
        // Simple edit is enabled for a line that carries no manual-edit marker.
        assertTrue(((JButton) Gui.get(editor, "jButton3")).isEnabled());
    }

    @Test
    public void addInsertsInTypeThenNameOrderAndSaves() throws Exception
    {
        EditConfigDialog d = open("jButton1", EditConfigDialog.class);
        set(d, "typeField", "int");
        set(d, "nameField", "driveMotor");
        set(d, "contentField", "1");
        set(d, "commentsArea", "drive\nleft side");
        press(d, "okButton");
        List<String> lines = Gui.lines(dir);
        // Nine lines grow to ten.
        assertEquals(10, lines.size());
        // Sorted by type then name, int driveMotor falls after driveAxis (START + 3) and before
        // liftButton, so it lands at START + 4.
        assertEquals("    public int driveMotor = 1;///drive\\nleft side", lines.get(START + 4));
        assertEquals(5, ((JList) Gui.get(editor, "jList1")).getModel().getSize());
    }

    @Test
    public void addRefusesATakenNameAndAnEmptyField() throws Exception
    {
        EditConfigDialog d = open("jButton1", EditConfigDialog.class);
        set(d, "typeField", "int");
        set(d, "nameField", "armMotor");
        set(d, "contentField", "7");
        assertRefused(d);
        set(d, "nameField", "");
        assertRefused(d);
        press(d, "cancelButton");
        assertFalse(d.isShowing());
        // readAllLines drops the final newline, so one is added back before comparing with the
        // untouched original text.
        assertEquals(Gui.CONFIGURATION, String.join("\n", Gui.lines(dir)) + "\n");
    }

    @Test
    public void removeDeletesTheSelectedLine() throws Exception
    {
        select(1);
        press(editor, "jButton2");
        List<String> lines = Gui.lines(dir);
        // Nine lines shrink to eight, and driveAxis moves up from START + 3 to START + 2.
        assertEquals(8, lines.size());
        assertFalse(String.join("\n", lines).contains("armMotor"));
        assertEquals("    public int driveAxis = 2;///<<<Mapped Var>>><<<Axis>>>drive", lines.get(START + 2));
    }

    @Test
    public void simpleEditRewritesTheLine() throws Exception
    {
        select(1);
        EditConfigDialog d = open("jButton3", EditConfigDialog.class);
        assertEquals("armMotor", text(d, "nameField"));
        assertEquals("arm motor", text(d, "commentsArea"));
        set(d, "contentField", "5");
        press(d, "okButton");
        // Only the value changes; the comment stays on the same line.
        assertEquals("    public int armMotor = 5;///arm motor", Gui.lines(dir).get(START + 2));
    }

    @Test
    public void advancedEditMarksTheLineAndTurnsSimpleEditOff() throws Exception
    {
        select(1);
        ManualEditConfigDialog d = open("jButton4", ManualEditConfigDialog.class);
        assertEquals("    public int armMotor = 3;///arm motor", text(d, "lineField"));
        set(d, "lineField", " ");
        assertRefused(d);
        set(d, "lineField", "    public int armMotor = 8;///arm");
        press(d, "okButton");
        // The marker is added after the new comment, and the line is still parsed to show value 8.
        assertEquals("    public int armMotor = 8;///arm<<<MANUALLY EDITED>>>", Gui.lines(dir).get(START + 2));
        select(1);
        assertEquals("8", text(editor, "dp"));
        // Simple edit is disabled once a line carries the manual-edit marker.
        assertFalse(((JButton) Gui.get(editor, "jButton3")).isEnabled());
    }
}
