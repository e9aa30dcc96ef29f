/*
 * Opens the program's first window, a row of two buttons that each open another window.
 */
package alsator;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class ProgramChooser extends JFrame
{
    private JButton jButton1;
    private JButton jButton2;

    public ProgramChooser()
    {
        // Closing this chooser exits the whole JVM, including any windows opened from it.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("AlsaTor");
        getContentPane().setLayout(new FlowLayout());

        jButton1 = new JButton("Robot Device Editor");
        jButton1.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                // Each click creates a new instance, so repeated clicks open several windows at
                // once.
                new RobotConfigEditor().setVisible(true);
            }
        });
        getContentPane().add(jButton1);

        jButton2 = new JButton("Xbox Controller Button Mapper");
        jButton2.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                new XboxController().setVisible(true);
            }
        });
        getContentPane().add(jButton2);

        pack();
        // A null reference centres the window on the screen.
        setLocationRelativeTo(null);
    }
}
