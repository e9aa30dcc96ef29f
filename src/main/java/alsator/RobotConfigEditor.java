/*
 * Swing window that loads a Java source file as a list of lines and reads each line between the
 * ///Variables Start and ///Variables End marker lines into a DeviceData entry shown in a list.
 * Selecting an entry fills the detail labels. The add, remove and two edit buttons change the line
 * list, write the whole list back over the file and call reset to read and parse it again. List
 * row i, variables index i and data line VariableStartLine+i+1 all name the same declaration. That
 * holds while every line between the markers is a declaration.
 */
package alsator;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

public class RobotConfigEditor extends javax.swing.JFrame 
{
    private JEditorPane com;
    private JLabel dn;
    private JLabel dp;
    private JLabel dt;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JList jList1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Parsed entries in file order; rebuilt on every reset.
     */
    ArrayList variables;
    /**
     * Index in data of the line holding the start marker; the declarations follow from the next
     * index on.
     */
    int VariableStartLine;
    /**
     * Every line of the configuration file, without line terminators, as read by getData and
     * written by saveFile.
     */
    ArrayList data;

    public RobotConfigEditor() 
    {
        initComponents();
        setLocationRelativeTo(null);
        // Must follow initComponents, because reset writes to the buttons, labels and list created
        // there.
        reset();
    }
    
    /**
     * Clears the selection-dependent buttons and details, empties variables before parseFile
     * appends to it, and rereads the file so that a change just saved appears in the list.
     */
    private void reset()
    {
        jButton2.setEnabled(false);
        jButton3.setEnabled(false);
        jButton4.setEnabled(false);
        variables=new ArrayList();
        data=getData();
        com.setText("");
        dn.setText("");
        dp.setText("");
        dt.setText("");
        parseFile();
    }
    
    private void parseFile()
    {
        boolean vStart=false;
        DefaultListModel dlm = new DefaultListModel();
        DeviceData dd;
        for(int i=0;i<data.size();i++)
        {
            String line = (String)data.get(i);
            // The start marker line itself is skipped, so numbering begins with the line after it.
            if(line.contains("///Variables Start")){
                VariableStartLine=i;
                vStart=true;
                continue;
            }
            // The flag is cleared before the vStart check, so the end marker line is never parsed.
            if(line.contains("///Variables End"))
                vStart=false;
            if(vStart)
            {
                // The first declaration gets number 1, the next 2, and so on.
                variables.add(parseLine(line,i-VariableStartLine));
            }
        }
        // List rows are built from variables in the same order, so a selected row index is also an
        // index into variables.
        for(int i=0;i<variables.size();i++)
        {
            dd=(DeviceData)variables.get(i);
            dlm.addElement(dd.getDeviceType()+" "+dd.getDeviceName()+" = "+dd.getDevicePort());
        }
        jList1.setModel(dlm);
    }
    
    /**
     * Splits on the first space, the first '=' and the first ';'. Example: "public Jaguar left =
     * new Jaguar(1);///drive" gives type "Jaguar", name "left", port "new Jaguar(1)" and comment
     * "drive". A line with no space, '=' or ';' makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public DeviceData parseLine(String ori, int num)
    {
        /*
         * public <type> jButtonA = <data>;///<comments>
         */
        String s1 = "",s2 = "",s3 = "";
        ori=ori.trim();
        s1 = ori.substring(ori.indexOf(" ")).trim();
        s2 = s1.substring(s1.indexOf(" "),s1.indexOf("="));
        s3 = s1.substring(s1.indexOf("=")+1,s1.indexOf(";"));
        s1 = s1.substring(0,s1.indexOf(" "));
        // The comment starts three characters past the first '/' in the line. The data part must
        // therefore hold no '/' of its own, or the comment is cut from the wrong place.
        return new DeviceData(s1.trim(),s2.trim(),s3.trim(),num,ori.substring(ori.indexOf("/")+3));
        
        
    }
    
    /**
     * Path tried first. When it does not exist, getData replaces it with the user's choice, and
     * later reads and saves use that replacement without asking again.
     */
    static String file="C:\\Users\\exampleuser\\Documents\\NetBeansProjects\\RobotProject\\src\\edu\\wpi\\first\\wpilibj\\templates\\Configuration.java";
    
    /**
     * Returns the file's lines in order. The first time, and whenever the stored path is missing,
     * it asks the user for the file. Any exception is logged and yields an empty list, which
     * leaves the window's list empty.
     */
    public ArrayList getData()
    {
        String strLine;
        Preferences pref = Preferences.userNodeForPackage(ProgramChooser.class);
        try 
        {
            if(!(new File(file).exists()))
            {
                final JFileChooser jfc = new JFileChooser();
                FileFilter filt = new FileFilter()
                {
                    @Override
                    public boolean accept(File f) 
                    {
                        // Only files named exactly Configuration.java can be picked; directories
                        // stay visible so the user can navigate.
                        return (f.getName().equals("Configuration.java")|| f.isDirectory());
                    }

                    @Override
                    public String getDescription() 
                    {
                        return "Configuration File";
                    }
                };

                jfc.setFileFilter(filt);
                jfc.setAcceptAllFileFilterUsed(false);
                // Opens the chooser in the folder remembered from the last pick, kept under the
                // key fileLocation in the preferences node for ProgramChooser's package.
                if(pref.get("fileLocation",null)!=null)
                    jfc.setCurrentDirectory(new File(pref.get("fileLocation", null)));
                // Cancelling or closing the chooser ends the whole program, because no file means
                // nothing to edit.
                if (!(jfc.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)) 
                    System.exit(0);

                // Both the static path and the remembered folder are updated, so the next reset
                // reads the same file directly.
                file=jfc.getSelectedFile().getAbsolutePath();
                pref.put("fileLocation", jfc.getSelectedFile().getParent());
            }
            FileInputStream fstream = new FileInputStream(file);
            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            ArrayList tempData = new ArrayList();
            while ((strLine = br.readLine()) != null) 
                tempData.add(strLine);
            br.close();
            return tempData;
        } 
        catch (Exception ex) 
        {
            Logger.getLogger(RobotConfigEditor.class.getName()).log(Level.SEVERE, null, ex);
            return new ArrayList();
        }
    }
    
    /**
     * Prints each line to standard output, one per line.
     */
    private void printArrayList(ArrayList al){for(int i=0;i<al.size();i++){System.out.println(al.get(i));}}
    
    /**
     * Overwrites the file with data, ending each element with the platform line separator. A
     * failure to open the file is logged and reported in a dialog, and the in-memory lines stay as
     * they were.
     */
    private void saveFile()
    {
        try 
        {
            FileWriter outFile = new FileWriter(file);
            PrintWriter out = new PrintWriter(outFile);
            for(int i=0;i<data.size();i++)
                out.println(data.get(i));
            out.close();
        } 
        catch (IOException ex) 
        {
            Logger.getLogger(RobotConfigEditor.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Could not save " + file);
        }
    }
    
    /**
     * Returns the index of the first entry that dd sorts before, or the size if none. Example:
     * with types Jaguar and Victor, a new Relay loses to Jaguar and sorts before Victor, giving
     * index 1. This keeps a sorted block sorted.
     */
    private int alphabatize(DeviceData dd)
    {
        for(int i=0;i<variables.size();i++)
        {
            // compare's Boolean is unboxed here, so dd is expected to differ in type or name from
            // every existing entry.
            if(dd.compare((DeviceData)variables.get(i)))
                return i;
            
        }
        return variables.size();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() 
    {

        jScrollPane1 = new JScrollPane();
        jList1 = new JList<>();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        dt = new JLabel();
        dn = new JLabel();
        dp = new JLabel();
        jScrollPane2 = new JScrollPane();
        com = new JEditorPane();
        jButton4 = new JButton();

        // Closing the window ends the program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Robot Device Editor");
        // The icon is loaded from the classpath resource /alsator/frc.png.
        setIconImage(new ImageIcon(getClass().getResource("/alsator/frc.png")).getImage());

        jList1.setFocusable(false);
        // Mouse events are forwarded; selection is read on release, when the list has already
        // updated its selected index.
        jList1.addMouseListener(new MouseAdapter() 
        {
            @Override
            public void mouseClicked(MouseEvent evt) 
            {
                jList1MouseClicked(evt);
            }
            @Override
            public void mouseReleased(MouseEvent evt) 
            {
                jList1MouseReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);

        jButton1.setText("+");
        jButton1.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent evt) 
            {
                jButton1ActionPerformed(evt);
            }
        });

        // Labelled with a dash as the remove button.
        jButton2.setText("\u2013");
        jButton2.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent evt) 
            {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Edit (Simple)");
        jButton3.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent evt) 
            {
                jButton3ActionPerformed(evt);
            }
        });

        jLabel1.setText("Device Type:");

        jLabel2.setText("Device Name:");

        jLabel3.setText("Content:");

        jLabel4.setText("Comments:");

        dt.setText("jLabel5");

        dn.setText("jLabel6");

        dp.setText("jLabel7");

        // Read-only, non-opaque pane that only shows the selected entry's comments.
        jScrollPane2.setToolTipText("");
        jScrollPane2.setEnabled(false);
        com.setEditable(false);
        com.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        com.setMinimumSize(new Dimension(0, 0));
        com.setOpaque(false);
        com.setPreferredSize(new Dimension(20, 20));
        jScrollPane2.setViewportView(com);

        jButton4.setText("Edit (Advanced)");
        jButton4.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent evt) 
            {
                jButton4ActionPerformed(evt);
            }
        });

        // Two columns: the list with its button row on the left, and the labels with the selected
        // entry's details on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton4))
                    .addComponent(jScrollPane1))
                .addGap(54, 54, 54)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(dn, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(dp, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                            .addComponent(dt, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 251, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addContainerGap())
        );
        // Vertically, the label rows stack above the comments pane, and the list sits above the
        // row of buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(dt))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(dn))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(dp))
                        .addGap(11, 11, 11)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jButton3)
                            .addComponent(jButton2)
                            .addComponent(jButton1)
                            .addComponent(jButton4))))
                .addContainerGap())
        );

        pack();
    }                        

                           
    /**
     * Clicks need no handling; all selection work happens on release.
     */
    private void jList1MouseClicked(MouseEvent evt){}                                    
                               
    /**
     * Ignores releases that leave nothing selected. Otherwise it shows the matching entry, found
     * by row index.
     */
    private void jList1MouseReleased(MouseEvent evt)
    {
        int index = jList1.getSelectedIndex();
        if(index==-1)
            return;
        DeviceData dd = (DeviceData)variables.get(index);
        com.setText(dd.getComments());
        dn.setText(dd.getDeviceName());
        dp.setText(dd.getDevicePort());
        dt.setText(dd.getDeviceType());
        // Entries whose comment holds the <<<MANUALLY EDITED>>> marker can only be changed through
        // the advanced editor.
        if(dd.getComments().contains("<<<MANUALLY EDITED>>>"))
            jButton3.setEnabled(false);
        else
            jButton3.setEnabled(true);
        jButton2.setEnabled(true);
        jButton4.setEnabled(true);
    }                                      
                                           
    /**
     * Asks the dialog for a new entry and returns early if it was not accepted.
     */
    private void jButton1ActionPerformed(ActionEvent evt)
    {
        EditConfigDialog ed= new EditConfigDialog(this,true,variables);
        ed.setVisible(true);
        if(!(ed.wasAccepted()))
            return;
        DeviceData vd=ed.getVariableData();
        int alpha=alphabatize(vd);
        // The +1 skips the start marker line. The line is built in the same layout parseLine
        // expects, so the new entry parses back after reset.
        data.add(VariableStartLine+alpha+1, "    public "+vd.getDeviceType()+" "+vd.getDeviceName()+" = "+vd.getDevicePort()+";///"+vd.getComments());
        printArrayList(data);
        saveFile();
        // Saving before reset matters, because reset rereads the file and would drop an unsaved
        // change.
        reset();
    }                                          

    /**
     * Deletes the selected declaration's line. The button is enabled only after a selection, so
     * the index is not -1 on a normal click.
     */
    private void jButton2ActionPerformed(ActionEvent evt) 
    {                                         
        data.remove(VariableStartLine+jList1.getSelectedIndex()+1);
        printArrayList(data);
        saveFile();
        reset();
    }                                         

    /**
     * Opens the dialog with the selected entry and, if accepted, rewrites that single line from
     * the returned fields.
     */
    private void jButton3ActionPerformed(ActionEvent evt) 
    {                                         
        EditConfigDialog ed= new EditConfigDialog(this,true,(DeviceData)variables.get(jList1.getSelectedIndex()));
        ed.setVisible(true);
        if(!(ed.wasAccepted()))
            return;
        DeviceData vd=ed.getVariableData();
        data.set(1+VariableStartLine+jList1.getSelectedIndex(), "    public "+vd.getDeviceType()+" "+vd.getDeviceName()+" = "+vd.getDevicePort()+";///"+vd.getComments());
        printArrayList(data);
        saveFile();
        reset();
    }                                         

    /**
     * Passes the raw source line for free-form editing. The text returned replaces the line
     * unchanged, so it must still fit parseLine's layout for the next reset.
     */
    private void jButton4ActionPerformed(ActionEvent evt) 
    {                                         
        ManualEditConfigDialog med= new ManualEditConfigDialog(this,true,(String)data.get(VariableStartLine+jList1.getSelectedIndex()+1));
        med.setVisible(true);
        if(!(med.wasAccepted()))
            return;
        data.set(1+VariableStartLine+jList1.getSelectedIndex(), med.getData());
        printArrayList(data);
        saveFile();
        reset();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) 
    {

        try 
            {
            // Uses the platform's look and feel; any failure is ignored and Swing's default stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
        catch (Exception ex) {}
        // The window is built and shown on the event dispatch thread, where Swing components are
        // meant to be created.
        EventQueue.invokeLater(new Runnable() 
        {
            @Override
            public void run() 
            {
                new RobotConfigEditor().setVisible(true);
            }
        });
    }

}
