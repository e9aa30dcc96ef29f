/*
 * Lets the user retype one raw text line in a single-field dialog. OK is accepted only when the
 * field is not blank, after which wasAccepted returns true and getData returns the text tagged
 * with a manual-edit marker; Cancel or closing the window leaves the flag false.
 */
package alsator;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ManualEditConfigDialog extends JDialog
{
    private JTextField lineField;
    private JButton okButton;
    private JButton cancelButton;
    private boolean accepted=false;

    public ManualEditConfigDialog(Frame parent, boolean modal, String line)
    {
        super(parent, modal);
        initComponents();
        setTitle("Edit Line");
        lineField.setText(line);
    }

    public boolean wasAccepted()
    {
        return accepted;
    }

    /**
     * The marker is appended only if absent anywhere in the text, so repeated edits never stack
     * it: "a=1" becomes "a=1<<<MANUALLY EDITED>>>", and editing that result again returns it
     * unchanged. The text itself is not trimmed.
     */
    public String getData()
    {
        String line=lineField.getText();
        if(!line.contains("<<<MANUALLY EDITED>>>"))
            line+="<<<MANUALLY EDITED>>>";
        return line;
    }

    private void okButtonActionPerformed(ActionEvent evt)
    {
        // Blankness is tested on the trimmed text, so a line of only spaces is refused, yet
        // accepted text keeps its surrounding spaces.
        if(lineField.getText().trim().isEmpty())
        {
            JOptionPane.showMessageDialog(this, "The line must not be empty.");
            return;
        }
        accepted=true;
        dispose();
    }

    private void initComponents()
    {
        // Fifty columns sets the field's preferred width, which pack uses to size the dialog.
        lineField = new JTextField(50);
        okButton = new JButton("OK");
        cancelButton = new JButton("Cancel");

        okButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                okButtonActionPerformed(evt);
            }
        });
        cancelButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addComponent(lineField)
            .addGroup(layout.createSequentialGroup()
                .addComponent(okButton)
                .addComponent(cancelButton))
        );
        // PREFERRED_SIZE as minimum and maximum keeps the field at its natural height when the
        // dialog is resized.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(lineField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(okButton)
                .addComponent(cancelButton))
        );

        pack();
        setLocationRelativeTo(getParent());
    }
}
