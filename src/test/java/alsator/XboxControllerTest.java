/*
 * Tests XboxController on a temporary project that is picked through its file chooser during each
 * setup. Mouse events dispatched on the picture label act as hovering and clicking on the
 * controller image; the tests then read the public port and type fields and check which image the
 * label shows. In every checked case type 0 goes with a Button line and type 1 with an Axis.
 * Choosing a name in the variable box loads a mapped line, and the save button writes the current
 * port, type and comments to Configuration.java.
 */
package alsator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class XboxControllerTest
{
    private File dir;
    private XboxController mapper;
    private JLabel picture;
    private JComboBox names;

    @Before
    public void open() throws Exception
    {
        dir = Gui.project();
        // The constructor opens a file chooser before it returns, so it is posted; the empty task
        // at the end of choose ensures mapper is assigned before the fields are read.
        EventQueue.invokeLater(() -> mapper = new XboxController());
        Gui.choose(dir);
        picture = Gui.get(mapper, "jLabel1");
        names = Gui.get(mapper, "jComboBox2");
    }

    @After
    public void close() throws Exception
    {
        Gui.closeAll();
    }

    private void click(int x, int y) throws Exception
    {
        Gui.edt(() -> Gui.mouse(picture, MouseEvent.MOUSE_CLICKED, x, y));
    }

    /** Clicks a control that asks something first, answers it, and rethrows what the click threw. */
    private void clickAndAnswer(int x, int y, String option, String button) throws Exception
    {
        // Wrapped in a FutureTask so an exception thrown by the click surfaces at get instead of
        // being lost on the event thread.
        FutureTask<Void> click = new FutureTask<>(() -> Gui.mouse(picture, MouseEvent.MOUSE_CLICKED, x, y), null);
        EventQueue.invokeLater(click);
        Gui.answer(option, button);
        click.get();
    }

    private void assertControl(int port, int type, String picture) throws Exception
    {
        assertEquals(port, mapper.port);
        assertEquals(type, mapper.type);
        assertPicture(picture);
    }

    private void assertPicture(String name)
    {
        // An icon loaded from a URL keeps the URL as its description, so the image's file name is
        // matched at the end.
        assertTrue(((ImageIcon) picture.getIcon()).getDescription().endsWith("/alsator/" + name + ".png"));
    }

    private void chooseName(String name) throws Exception
    {
        Gui.edt(() -> names.setSelectedItem(name));
    }

    private void save() throws Exception
    {
        JButton save = Gui.get(mapper, "jButton1");
        Gui.edt(save::doClick);
    }

    private static String items(ComboBoxModel model)
    {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < model.getSize(); i++)
            s.append(model.getElementAt(i)).append("|");
        return s.toString();
    }

    @Test
    public void opensWithJoysticksAndMappedVariables() throws Exception
    {
        // Only the Joystick fields with no initializer are offered.
        assertEquals("driver|operator|", items(((JComboBox) Gui.get(mapper, "jComboBox1")).getModel()));
        // A blank first entry is followed by the tagged variables; teamName and armMotor have no
        // mapped tag and are absent.
        assertEquals("|driveAxis|liftButton|", items(names.getModel()));
    }

    @Test
    public void opensWithNoneWhenDevicesJavaIsMissing() throws Exception
    {
        assertTrue(new File(dir, "Devices.java").delete());
        mapper = null;
        EventQueue.invokeLater(() -> mapper = new XboxController());
        Gui.choose(dir);
        // With no Devices.java the joystick box offers only None.
        assertEquals("None|", items(((JComboBox) Gui.get(mapper, "jComboBox1")).getModel()));
    }

    @Test
    public void hoveringAControlShowsItsPicture() throws Exception
    {
        // (410, 225) lies over button A, and (5, 5) over no control, which brings back the main
        // picture.
        Gui.edt(() -> Gui.mouse(picture, MouseEvent.MOUSE_MOVED, 410, 225));
        assertPicture("buttonA");
        Gui.edt(() -> Gui.mouse(picture, MouseEvent.MOUSE_MOVED, 5, 5));
        assertPicture("main");
    }

    @Test
    public void clickingControlsSetsPortAndType() throws Exception
    {
        click(410, 155);
        assertControl(4, 0, "buttonY");
        // The trigger asks a question first; ok maps it as axis 3.
        clickAndAnswer(120, 65, null, "ok");
        assertControl(3, 1, "leftTrigger");
        // The stick press asks for a kind; choosing Button maps it as button 10.
        clickAndAnswer(320, 270, "Button", "ok");
        assertControl(10, 0, "rightStickB");
        clickAndAnswer(320, 270, null, "cancel");
        clickAndAnswer(90, 200, null, "cancel");
        // Cancelling either question leaves the previous port and type as they were.
        assertControl(10, 0, "rightStickB");
    }

    @Test
    public void choosingAVariableLoadsItsButtonOrAxis() throws Exception
    {
        chooseName("liftButton");
        assertControl(4, 0, "buttonY");
        chooseName("driveAxis");
        // driveAxis is stored as axis 2, which shows the right stick's up-down picture.
        assertControl(2, 1, "rightStickud");
    }

    @Test
    public void saveWithANewNameInsertsItBeforeTheEnd() throws Exception
    {
        // Button A sets port 1, which the saved line records as the value.
        click(410, 225);
        chooseName("shootButton");
        JTextField comments = Gui.get(mapper, "jTextField3");
        Gui.edt(() -> comments.setText("shoot"));
        save();
        List<String> lines = Gui.lines(dir);
        // An unknown name is inserted just before the end marker at index 7, pushing the marker to
        // index 8.
        assertEquals("    public int shootButton = 1;///<<<Mapped Var>>><<<Button>>>shoot", lines.get(7));
        assertEquals("    ///Variables End", lines.get(8));
    }

    @Test
    public void saveOnAnExistingNameRewritesItsLine() throws Exception
    {
        chooseName("liftButton");
        // (400, 100) selects button 6.
        click(400, 100);
        save();
        List<String> lines = Gui.lines(dir);
        assertEquals(9, lines.size());
        // The size stays at nine and liftButton's own line, index 6, is rewritten with port 6,
        // with nothing after the Button tag.
        assertEquals("    public int liftButton = 6;///<<<Mapped Var>>><<<Button>>>", lines.get(6));
    }
}
