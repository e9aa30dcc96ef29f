/*
 * Opens ProgramChooser on a temporary project and checks that its first button shows a
 * RobotConfigEditor and its second, after a file is picked, an XboxController.
 */
package alsator;

import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

public class ProgramChooserTest
{
    private ProgramChooser chooser;

    @After
    public void close() throws Exception
    {
        Gui.closeAll();
    }

    @Test
    public void eachButtonOpensItsTool() throws Exception
    {
        File dir = Gui.project();
        // The editor reads its file from this static field, so it has to be set before the button
        // opens one.
        RobotConfigEditor.file = new File(dir, "Configuration.java").getPath();
        Gui.edt(() -> chooser = new ProgramChooser());

        JButton editor = Gui.get(chooser, "jButton1");
        Gui.edt(editor::doClick);
        assertTrue(Gui.waitFor(RobotConfigEditor.class).isShowing());

        JButton mapper = Gui.get(chooser, "jButton2");
        // Posted rather than run through edt, because the click waits on the file chooser that
        // choose answers from this thread.
        EventQueue.invokeLater(mapper::doClick);
        Gui.choose(dir);
        assertTrue(Gui.waitFor(XboxController.class).isShowing());
    }
}
