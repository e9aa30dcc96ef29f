/*
 * Collects type, name, content and free-text comments for one DeviceData entry in a Swing dialog,
 * either blank for adding or prefilled from an existing entry for editing. Pressing OK runs
 * okButtonActionPerformed, which rejects empty required fields and any name already present in the
 * supplied list; only then is the accepted flag set and the dialog disposed. Cancel or closing the
 * window disposes it with the flag still false. After the dialog closes, wasAccepted reports the
 * outcome and getVariableData builds a fresh DeviceData from whatever the fields hold.
 */
package alsator;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EditConfigDialog extends JDialog
{
    private JTextField typeField;
    private JTextField nameField;
    private JTextField contentField;
    private JTextArea commentsArea;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * Entries already present, read only to reject duplicate names; each element is cast to
     * DeviceData, so any other element type fails with ClassCastException.
     */
    private ArrayList variables;
    private boolean accepted=false;

    public EditConfigDialog(Frame parent, boolean modal, ArrayList variables)
    {
        super(parent, modal);
        this.variables=variables;
        initComponents();
        setTitle("Add Variable");
    }

    /**
     * Edit mode starts from an empty list, so the duplicate-name check never rejects anything
     * here, including keeping the entry's own name. The content field is filled from the device
     * port.
     */
    public EditConfigDialog(Frame parent, boolean modal, DeviceData dd)
    {
        super(parent, modal);
        variables=new ArrayList();
        initComponents();
        setTitle("Edit Variable");
        typeField.setText(dd.getDeviceType());
        nameField.setText(dd.getDeviceName());
        contentField.setText(dd.getDevicePort());
        commentsArea.setText(dd.getComments());
    }

    public boolean wasAccepted()
    {
        return accepted;
    }

    /**
     * Builds a new object on each call from the current field text, whether or not OK was pressed;
     * type, name and content are trimmed but comments are kept exactly as typed.
     */
    public DeviceData getVariableData()
    {
        DeviceData dd=new DeviceData(typeField.getText().trim(),nameField.getText().trim(),contentField.getText().trim(),0,"");
        dd.setComments(commentsArea.getText());
        return dd;
    }

    private void okButtonActionPerformed(ActionEvent evt)
    {
        String name=nameField.getText().trim();
        if(typeField.getText().trim().isEmpty() || name.isEmpty() || contentField.getText().trim().isEmpty())
        {
            JOptionPane.showMessageDialog(this, "Type, name and content must not be empty.");
            return;
        }
        // Names compare exactly after trimming: with an existing "drive", input " drive " is
        // rejected while "Drive" is accepted.
        for(int i=0;i<variables.size();i++)
        {
            if(((DeviceData)variables.get(i)).getDeviceName().equals(name))
            {
                JOptionPane.showMessageDialog(this, "A variable named "+name+" already exists.");
                return;
            }
        }
        accepted=true;
        dispose();
    }

    private void initComponents()
    {
        JLabel jLabel1 = new JLabel("Type:");
        JLabel jLabel2 = new JLabel("Name:");
        JLabel jLabel3 = new JLabel("Content:");
        JLabel jLabel4 = new JLabel("Comments:");
        typeField = new JTextField();
        nameField = new JTextField();
        contentField = new JTextField();
        commentsArea = new JTextArea(4, 20);
        JScrollPane jScrollPane1 = new JScrollPane(commentsArea);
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
        // Labels form one column and inputs a second; the type field prefers 250 pixels but may
        // stretch to Short.MAX_VALUE, and the trailing alignment pushes OK and Cancel to the right
        // edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(typeField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addComponent(nameField)
                    .addComponent(contentField)
                    .addComponent(jScrollPane1)))
            .addGroup(layout.createSequentialGroup()
                .addComponent(okButton)
                .addComponent(cancelButton))
        );
        // The comments row aligns LEADING rather than BASELINE so its label sits at the top of the
        // multi-line scroll pane.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(typeField))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(nameField))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(contentField))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel4)
                .addComponent(jScrollPane1))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(okButton)
                .addComponent(cancelButton))
        );

        // pack sizes the dialog to the layout's preferred sizes before it is centred on the
        // parent.
        pack();
        setLocationRelativeTo(getParent());
    }
}
