/*
 * Starts the program by building and showing the ProgramChooser window on the Swing event dispatch
 * thread.
 */
package alsator;

import java.awt.EventQueue;

public class AlsaTor
{
    public static void main(String args[])
    {
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                new ProgramChooser().setVisible(true);
            }
        });
    }
}
