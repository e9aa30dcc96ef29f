/*
 * Edits a project's Configuration.java by letting the user click parts of an Xbox controller
 * picture to pick a button or axis port, then bind it to a named int field. At startup the user
 * picks Configuration.java, and its folder becomes projectFolder. Devices.java in that folder is
 * scanned for joystick declarations, and Configuration.java is loaded into configFile, with each
 * marked mapped variable indexed in configVars by name. Clicks on the picture set the shared port
 * and type fields, choosing a known name in the editable combo box loads its port and type back,
 * and Save writes one marked field line and then rewrites the whole file. The hit boxes and port
 * numbers must stay in step across the click, hover and combo handlers.
 */
package alsator;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * The main Class for the xbox editor
 * 
 */
public class XboxController extends javax.swing.JFrame {

    /**
     * Creates new form XboxController
     */
    public XboxController() {
        // initComponents must run first because selectFile parents its dialog on this frame and
        // the lookups below fill combo boxes it creates.
        initComponents();
        setLocationRelativeTo(null);

        // Cancelling the file dialog ends the program inside selectFile, so the two readers below,
        // which build paths from projectFolder, only run after a file was chosen.
        projectFolder = selectFile().getParentFile();
        findJoysticks();
        // Also fills configFile, the line list that Save later edits and writes back.
        findMappedVars();
        
        //<editor-fold defaultstate="collapsed" desc="Action Listener">
        jComboBox2.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            // Typing in the name field keeps the port and mode already chosen by clicking; while
            // nothing has been chosen yet (type -1) neither branch runs. Typed names are not
            // looked up in configVars here; only the combo's action handler does that.
            @Override
            public void keyTyped(KeyEvent e) {
                if (type == 0) {
                    setButton(port);
                } else if(type == 1){
                    setAxis(port);
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
                // Same re-application on key release, so both handlers run for one keystroke.
                if (type == 0) {
                    setButton(port);
                } else if(type == 1){
                    setAxis(port);
                }
            }
        });
        //</editor-fold>
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();
        jComboBox2 = new javax.swing.JComboBox<>();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Xbox Controller Button Mapper");
        setAlwaysOnTop(true);
        setResizable(false);

        // The label is the clickable controller picture; mouse coordinates in its handlers are
        // relative to this image.
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/alsator/main.png"))); // NOI18N
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        jLabel1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                jLabel1MouseMoved(evt);
            }
        });

        jButton1.setText("Save");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel3.setText("Variable Name:");

        jLabel4.setText("Select Joystick:");

        jLabel5.setText("Comments:");

        // Editable so a new variable name can be typed; Save treats any name not in configVars as
        // a new field.
        jComboBox2.setEditable(true);
        jComboBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBox2, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, 98, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTextField3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton1)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jTextField3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * JLABEL1MOUSEMOVED. Changes the joystick picture in the center whenever
     * the user hovers a button
     * @param evt 
     */
    private void jLabel1MouseMoved(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseMoved
        // Records whether the pointer is over no region, so the hand cursor is set only when some
        // region matched.
        boolean defaultC = false;
        // Regions are tested in this order and the first match wins; bounds are exclusive, e.g.
        // pointer (300, 250) is inside the right-stick box 293..352 by 244..303, while x = 293
        // exactly is not. The same boxes appear in jLabel1MouseClicked and must be changed
        // together.
        if (isPointInside(evt, 293, 244, 352, 303)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/rightStick.png")));
        } else if (isPointInside(evt, 63, 174, 124, 237)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/leftStick.png")));
        } else if (isPointInside(evt, 140, 240, 210, 310)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/dpad.png")));
        } else if (isPointInside(evt, 183, 189, 210, 209)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/back.png")));
        } else if (isPointInside(evt, 294, 189, 322, 209)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/start.png")));
        } else if (isPointInside(evt, 394, 206, 431, 244)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/buttonA.png")));
        } else if (isPointInside(evt, 428, 169, 466, 208)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/buttonB.png")));
        } else if (isPointInside(evt, 353, 170, 390, 208)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/buttonX.png")));
        } else if (isPointInside(evt, 394, 137, 431, 174)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/buttonY.png")));
        } else if (isPointInside(evt, 43, 77, 146, 122)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/leftBumper.png")));
        } else if (isPointInside(evt, 356, 77, 458, 122)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/rightBumper.png")));
        } else if (isPointInside(evt, 103, 52, 141, 77)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/leftTrigger.png")));
        } else if (isPointInside(evt, 362, 52, 401, 77)) {
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/rightTrigger.png")));
        } else {
            defaultC = true;
            jLabel1.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Off every region the picture reverts to selectedPicture, so hovering previews a part
            // and leaving it restores the last selection.
            jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/" + selectedPicture+".png")));
        }

        if (!defaultC) {
            jLabel1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }//GEN-LAST:event_jLabel1MouseMoved

    /**
     * Shows what button was selected by changing the image back or changing it
     * to the selected button
     * @param evt 
     */
    private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        // Each stick offers three actions, and the chosen string decides the port.
        if (isPointInside(evt, 293, 244, 352, 303)) {
            Object[] possibilities = {"Axis Up(-) and Down(+)", "Axis Left(-) and Right(+)", "Button"};
            // showInputDialog returns the chosen entry from possibilities, or null if the dialog
            // is cancelled or closed.
            String option = (String) JOptionPane.showInputDialog(
                    this, "Select an action", "Select an action",
                    JOptionPane.PLAIN_MESSAGE, null,
                    possibilities, true);
            // On cancel nothing changes: neither selectedPicture nor port and type.
            if (option == null) {
                return;
            }
            if (option.equals("Button")) {
                selectedPicture = "rightStickB";
                setButton(10);
            } else if (option.contains("Up")) {
                selectedPicture = "rightStickud";
                setAxis(2);
            } else {
                selectedPicture = "rightSticklr";
                setAxis(1);
            }
        } else if (isPointInside(evt, 63, 174, 124, 237)) {
            Object[] possibilities = {"Axis Up(-) and Down(+)", "Axis Left(-) and Right(+)", "Button"};
            String option = (String) JOptionPane.showInputDialog(
                    this, "Select an action", "Select an action",
                    JOptionPane.PLAIN_MESSAGE, null,
                    possibilities, true);
            if (option == null) {
                return;
            }
            // The left stick uses button 9, axis 5 for up/down and axis 4 for left/right, the same
            // ports jComboBox2ActionPerformed maps back to the leftStick pictures.
            if (option.equals("Button")) {
                selectedPicture = "leftStickB";
                setButton(9);
            } else if (option.contains("Up")) {
                selectedPicture = "leftStickud";
                setAxis(5);
            } else {
                selectedPicture = "leftSticklr";
                setAxis(4);
            }
        } else if (isPointInside(evt, 140, 240, 210, 310)) {
            // Only an explicit Cancel aborts; OK, or closing the dialog, which returns
            // CLOSED_OPTION, goes on to select axis 6.
            if (JOptionPane.showConfirmDialog(this, "Warning, using the dpad is not recommened", "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.CANCEL_OPTION) {
                return;
            }
            selectedPicture = "dpad";
            setAxis(6);
        } else if (isPointInside(evt, 183, 189, 210, 209)) {
            // Face buttons, back, start and bumpers map straight to button ports: A 1, B 2, X 3, Y
            // 4, left bumper 5, right bumper 6, back 7, start 8.
            selectedPicture = "back";
            setButton(7);
        } else if (isPointInside(evt, 294, 189, 322, 209)) {
            selectedPicture = "start";
            setButton(8);
        } else if (isPointInside(evt, 394, 206, 431, 244)) {
            selectedPicture = "buttonA";
            setButton(1);
        } else if (isPointInside(evt, 428, 169, 466, 208)) {
            selectedPicture = "buttonB";
            setButton(2);
        } else if (isPointInside(evt, 353, 170, 390, 208)) {
            selectedPicture = "buttonX";
            setButton(3);
        } else if (isPointInside(evt, 394, 137, 431, 174)) {
            selectedPicture = "buttonY";
            setButton(4);
        } else if (isPointInside(evt, 43, 77, 146, 122)) {
            selectedPicture = "leftBumper";
            setButton(5);
        } else if (isPointInside(evt, 356, 77, 458, 122)) {
            selectedPicture = "rightBumper";
            setButton(6);
        } else if (isPointInside(evt, 103, 52, 141, 77)) {
            // Both triggers share axis 3 and only the sign of its value tells them apart, so each
            // trigger shows which sign belongs to it while the stored port is the same.
            JOptionPane.showMessageDialog(this, "if Axis 3 is positive then this trigger is being pressed");
            selectedPicture = "leftTrigger";
            setAxis(3);
        } else if (isPointInside(evt, 362, 52, 401, 77)) {
            JOptionPane.showMessageDialog(this, "if Axis 3 is negative then this trigger is being pressed");
            selectedPicture = "rightTrigger";
            setAxis(3);
        }
        // A click outside every region leaves selectedPicture, port and type unchanged and just
        // redraws the current picture.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/" + selectedPicture+".png")));
    }//GEN-LAST:event_jLabel1MouseClicked

    /**
     * Saves the port with the selected name and comment to configuration  java. Auto updates.
     * @param evt 
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The combo's current item, typed or picked, is the variable name and the key into
        // configVars; a null result means a new field.
        MapperVarInfo mvi = configVars.get(jComboBox2.getSelectedItem());
        System.out.println(configVars);
        if (mvi == null) {//add new
            // New fields are inserted at the index of the ///Variables End line found by
            // findMappedVars, so the new field sits just above that marker, which shifts down one
            // line.
            if (!configVars.containsKey("Variables End")) {
                JOptionPane.showMessageDialog(this, "Configuration.java has no ///Variables End line");
                return;
            }
            // The written line has the form findMappedVars parses, e.g. name driveX, axis port 4
            // and comment "left" give "    public int driveX = 4;///<<<Mapped
            // Var>>><<<Axis>>>left". Mode 0 writes the Button tag; any other mode writes Axis.
            configFile.add(configVars.get("Variables End").line, "    public int " + jComboBox2.getSelectedItem() + " = " + port + ";///<<<Mapped Var>>>"+(type == 0 ? "<<<Button>>>" : "<<<Axis>>>")+jTextField3.getText());
        } else {//update old
            // An existing field is overwritten in place at the configFile index recorded when the
            // file was read.
            configFile.set(mvi.line, "    public int " + jComboBox2.getSelectedItem() + " = " + port + ";///<<<Mapped Var>>>"+(type == 0 ? "<<<Button>>>" : "<<<Axis>>>")+jTextField3.getText());
        }
        // The whole list is written back and the frame is then hidden; configVars keeps the line
        // indices read at startup.
        saveFile();
        setVisible(false);
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /**
     * Updates the picture to show what button the selected variable uses when the combo box is clicked
     * @param evt 
     */
    private void jComboBox2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2ActionPerformed
        // Selecting a known name loads its stored port and mode and shows the matching picture;
        // the blank first entry and unknown typed names are not in configVars and return here with
        // nothing changed.
        MapperVarInfo mvi = configVars.get(jComboBox2.getSelectedItem());
        if(mvi == null){return;}
        // Reverses the click mapping: buttons 1 to 6 and axes 1 to 6 share numbers, so mode
        // decides the picture, e.g. port 3 is button X in mode 0 but the combined triggers picture
        // as an axis. Ports 7 to 10 exist only as buttons and ignore mode; any other port keeps
        // the previous picture.
        switch(mvi.port){
            case 1:
                if(mvi.type == 0){
                    selectedPicture="buttonA";
                }else{
                    selectedPicture="rightSticklr";
                }
                break;
            case 2:
                if(mvi.type == 0){
                    selectedPicture="buttonB";
                }else{
                    selectedPicture="rightStickud";
                }
                break;
            case 3:
                if(mvi.type == 0){
                    selectedPicture="buttonX";
                }else{
                    selectedPicture="triggers";
                }
                break;
            case 4:
                if(mvi.type == 0){
                    selectedPicture="buttonY";
                }else{
                    selectedPicture="leftSticklr";
                }
                break;
            case 5:
                if(mvi.type == 0){
                    selectedPicture="leftBumper";
                }else{
                    selectedPicture="leftStickud";
                }
                break;
            case 6:
                if(mvi.type == 0){
                    selectedPicture="rightBumper";
                }else{
                    selectedPicture="dpad";
                }
                break;
            case 7:
                selectedPicture="back";
                break;
            case 8:
                selectedPicture="start";
                break;
            case 9:
                selectedPicture="leftStickB";
                break;
            case 10:
                selectedPicture="rightStickB";
                break;
        }
        // port and type are taken from the variable, so a following Save writes them unchanged
        // unless another part is clicked first.
        type = mvi.type;
        port = mvi.port;
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/alsator/" + selectedPicture+".png")));
    }//GEN-LAST:event_jComboBox2ActionPerformed

    // <editor-fold defaultstate="collapsed" desc="Utility Functions">
    /**
     * Finds the joystick instances in the selected project
     */
    private void findJoysticks() {
        // An unreadable Devices.java yields an empty list, which ends in the single "None" entry.
        ArrayList<String> data = getDeviceData();
        DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
        for (String d : data) {
            // Declaration lines contain "public Joystick" without "new "; the name runs from 16
            // characters past the match, the length of "public Joystick ", to the first semicolon,
            // e.g. "    public Joystick driver;" gives "driver". This relies on one space after
            // the type and a semicolon on the same line.
            if (d.contains("public Joystick") && !d.contains("new ")) {
                dcbm.addElement(d.substring(d.indexOf("public Joystick") + 16,
                        d.indexOf(";")));
            }
        }
        // Keeps the joystick box from being empty when no declaration was found.
        if(dcbm.getSize() == 0) dcbm.addElement("None");
        jComboBox1.setModel(dcbm);
    }

    /**
     * Finds all the current variables which have been mapped to ports
     */
    private void findMappedVars() {
        // configFile keeps every line in order; the indices i recorded below are positions in this
        // list, and Save uses them to replace or insert lines.
        configFile = getConfigurationData();
        DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
        // The blank first entry lets the name box start empty; selecting it finds no variable.
        dcbm.addElement("");
        int i = 0;
        for (String d : configFile) {
            // Marked lines are split by fixed markers, e.g. "    public int driveX =
            // 4;///<<<Mapped Var>>><<<Axis>>>left" gives name driveX (between "int" and " =",
            // trimmed), mode 1, this line index, port 4 (between "=" and ";") and comment "left"
            // (after the last ">>>"). The port text must be an integer or parseInt throws. A
            // repeated name is listed twice, but configVars keeps the later line.
            if (d.contains("<<<Mapped Var>>>")) {
                dcbm.addElement(d.substring(d.indexOf("int") + 3,
                        d.indexOf(" =")).trim());
                configVars.put(d.substring(d.indexOf("int") + 3, d.indexOf(" =")).trim(),new MapperVarInfo(d.contains("<<<Axis>>>") ? 1 : 0, i,
                        Integer.parseInt(d.substring(d.indexOf("=") + 1,d.indexOf(";")).trim()),d.substring(d.lastIndexOf(">>>")+3)));
            }
            // The end marker is stored under the key "Variables End" with mode and port -1; its
            // line index is where Save inserts new fields.
            if(d.contains("///Variables End")){
                configVars.put("Variables End",new MapperVarInfo(-1, i, -1,""));
            }
            i++;
        }
        jComboBox2.setModel(dcbm);
    }

    /**
     * Sets the current port and type to that of the pass variable
     * @param pnum port number
     */
    public void setAxis(int pnum) {
        // Mode 1 means axis; Save and the combo handler both read type this way.
        port = pnum;
        type = 1;
    }

    /**
     * Sets the current port and type to that of the pass variable
     * @param pnum port number
     */
    public void setButton(int pnum) {
        // Mode 0 means button.
        port = pnum;
        type = 0;
    }

    /**
     * Checks if a point is inside the box defined by the 4 other parameters
     * @param evt MouseEvent
     * @param x1 x value of the first position
     * @param y1 y value of the first position
     * @param x2 x value of the second position
     * @param y2 y value of the second position
     * @return 
     */
    public boolean isPointInside(MouseEvent evt,
            int x1, int y1, int x2, int y2) {
        // Strict comparisons put each box's edges outside it; coordinates are those of the event's
        // source, the picture label.
        return evt.getX() > x1 && evt.getY() > y1 && evt.getX() < x2 && evt.getY() < y2;
    }

    /**
     * Retrieves the data from the Devices File
     * @return File as a ArrayList
     */
    public ArrayList<String> getDeviceData() {
        try {
            // The path joins projectFolder and Devices.java with the platform separator.
            FileInputStream fstream = new FileInputStream(projectFolder.getAbsolutePath()
                    + System.getProperty("file.separator") + "Devices.java");

            // Get the object of DataInputStream
            DataInputStream in = new DataInputStream(fstream);
            // Lines are decoded with the platform default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            ArrayList tempData = new ArrayList<>();
            String strLine;
            //Read File Line By Line
            while ((strLine = br.readLine()) != null) {
                tempData.add(strLine);
            }
            br.close();
            return tempData;
        } catch (Exception ex) {
            // Any failure, such as a missing file, is logged, and the method falls through to an
            // empty list rather than throwing.
            Logger.getLogger(AlsaTor.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList<>();
    }

    /**
     * Retrieves the data from the Configuration File
     * @return File as a ArrayList
     */
    public ArrayList<String> getConfigurationData() {
        try {
            // Same reading as getDeviceData, but for Configuration.java in the same folder, the
            // file the user picked.
            FileInputStream fstream = new FileInputStream(projectFolder.getAbsolutePath()
                    + System.getProperty("file.separator") + "Configuration.java");

            // Get the object of DataInputStream
            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            ArrayList tempData = new ArrayList<>();
            String strLine;
            //Read File Line By Line
            while ((strLine = br.readLine()) != null) {
                tempData.add(strLine);
            }
            br.close();
            return tempData;
        } catch (Exception ex) {
            // On failure the empty list leaves configFile empty and without a Variables End
            // marker, so saving a new name reports the missing marker.
            Logger.getLogger(AlsaTor.class.getName()).log(Level.SEVERE, null, ex);
        }
        return new ArrayList<>();
    }

    /**
     * Asks the user for the Configuration file; exits if the dialog is cancelled
     * @return the selected Configuration file
     */
    private File selectFile() {
        //this keeps the users preference
        Preferences pref = Preferences.userNodeForPackage(ProgramChooser.class);
        // The filter shows only files named exactly Configuration.java, plus folders so the user
        // can navigate.
        JFileChooser jfc = new JFileChooser();
        jfc.setFileFilter(new FileFilter() {

            @Override
            public boolean accept(File file) {
                return file.getName().equals("Configuration.java")
                        || file.isDirectory();
            }

            @Override
            public String getDescription() {
                return "Configuration File";
            }
        });
        // Without the all-files filter, the chooser offers only that one filter.
        jfc.setAcceptAllFileFilterUsed(false);
        // Starts in the folder remembered under fileLocation from an earlier run, if one was
        // stored.
        if (pref.get("fileLocation", null) != null) {
            jfc.setCurrentDirectory(new File(pref.get("fileLocation", null)));
        }
        if (jfc.showOpenDialog(this)
                != JFileChooser.APPROVE_OPTION) {
            // Cancel or error ends the program, since nothing else works without a project folder.
            System.exit(0);
        }
        // Remembers the chosen file's folder for the next start before returning.
        pref.put("fileLocation", jfc.getSelectedFile().getParent());
        return jfc.getSelectedFile();

    }

    /**
     * Writes the configuration data back to the Configuration File
     */
    private void saveFile() {

        try {
            // FileWriter truncates Configuration.java and then the whole configFile list is
            // written, one println per line, so line endings become the platform separator.
            FileWriter outFile = new FileWriter(projectFolder.getAbsolutePath()
                    + System.getProperty("file.separator") + "Configuration.java");
            PrintWriter out = new PrintWriter(outFile);
            for (int i = 0; i < configFile.size(); i++) {
                out.println(configFile.get(i));
            }
            out.close();
        } catch (IOException ex) {
            // A failure to open the file is logged and shown in a dialog; configFile still holds
            // the edit.
            Logger.getLogger(AlsaTor.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Could not save Configuration.java");
        }
    }
    //</editor-fold>

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Nimbus is used when installed; otherwise the default look and feel stays, and any
            // failure here is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(XboxController.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(XboxController.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(XboxController.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(XboxController.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built on the event dispatch thread, and its constructor shows the
                // file chooser before the frame appears.
                new XboxController().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    /**
     * Joystick names from Devices.java, or "None".
     */
    private javax.swing.JComboBox jComboBox1;
    /**
     * Editable name box: a blank entry plus each mapped variable name.
     */
    private javax.swing.JComboBox jComboBox2;
    /**
     * Controller picture; its icon is /alsator/<name>.png for both hover previews and
     * selectedPicture.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField jTextField3;
    // End of variables declaration//GEN-END:variables
    /**
     * Contains the current picture
     */
    private String selectedPicture = "main";
    /**
     * The Selected port
     */
    public int port = -1;
    /**
     * Current Mode
     */
    public int type = -1;
    /**
     * The Project Folder to be worked with
     */
    public File projectFolder;
    /**
     * Stores the Configuration File data
     */
    ArrayList<String> configFile = new ArrayList<>();
    /**
     * Stores the current mapped variables
     */
    HashMap<String,MapperVarInfo> configVars = new HashMap<>();
}
