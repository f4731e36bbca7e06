/*
 * A fixed-size Swing window for editing eight numeric bot settings and sending them to the server
 * through the owning client. The constructor takes each setting as a decimal string and builds the
 * widgets in initComponents. setModels then clamps each value into a fixed range and installs a
 * spinner model for it. Only the table-count and robot-count rows stay visible; the other six
 * labels and spinners are hidden but still hold values. OK joins all eight spinner values into one
 * colon-separated command for the client's send method and hides the window, while cancel only
 * hides it.
 */
package wgf.okey101.client;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

public class BotManagementFrame extends JFrame {

    /**
     * Owning client window, used to place this frame in the constructor and as the channel that
     * receives the settings command on OK.
     */
    okeyclient parent;

    /**
     * Every argument must parse as a decimal int, or Integer.parseInt throws NumberFormatException
     * before the window is positioned. A value that parses but lies outside its range is not
     * rejected; setModels replaces it with a fallback.
     */
    public BotManagementFrame(okeyclient okeyParent, String maxTable, String openTableDelay,String joinTableDelay, String timePerTurn, String connectedTime, String connectionFrequency,String openTableFrequency, String maxRobotNo) {
        this.parent = okeyParent;
        // initComponents has to run before setModels, because setModels dereferences spinner
        // fields that are only created here; swapping the two calls would throw
        // NullPointerException.
        initComponents();

        // The argument order here matches setModels' parameter order and the field order of the
        // outgoing message, so all three must change together.
        setModels(Integer.parseInt(maxTable),Integer.parseInt(openTableDelay),Integer.parseInt(joinTableDelay),Integer.parseInt(timePerTurn),Integer.parseInt(connectedTime),Integer.parseInt(connectionFrequency),Integer.parseInt(openTableFrequency),Integer.parseInt(maxRobotNo));
        // This puts the frame's top-left corner, not its centre, at the parent's midpoint: a
        // parent at (100, 50) sized 800x600 places this frame at (500, 350).
        this.setLocation(parent.getX() + parent.getWidth() / 2, parent.getY() + parent.getHeight() / 2);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // Creates eight spinners and eight text fields used as captions; jTextFieldN captions the
        // Nth setting in constructor order, and each pair shares one row in the layout below.
        _spMaxTable = new JSpinner();
        jTextField1 = new JTextField();
        _spOpenTableDelay = new JSpinner();
        jTextField2 = new JTextField();
        _spJoinTableDelay = new JSpinner();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        _spTimePerTurn = new JSpinner();
        _spConnectedTime = new JSpinner();
        jTextField5 = new JTextField();
        jTextField6 = new JTextField();
        _spConnectionFrequency = new JSpinner();
        jTextField7 = new JTextField();
        _spOpenTableFrequency = new JSpinner();
        _BtnOk = new JButton();
        _btnCancel = new JButton();
        jTextField8 = new JTextField();
        _spMaxRobotNo = new JSpinner();
        setTitle("Bot Yönetim Paneli");
        setName("_frmManagementPanel");
        setResizable(false);
        _spMaxTable.setAutoscrolls(true);
        _spMaxTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        _spMaxTable.setDoubleBuffered(true);
        // Caption fields are made non-editable and borderless so they read as static labels.
        jTextField1.setEditable(false);
        jTextField1.setFont(new Font("Tahoma", 0, 10));
        jTextField1.setText("Maksimum Oyun Masası Sayısı");
        jTextField1.setBorder(null);
        jTextField2.setEditable(false);
        jTextField2.setFont(new Font("Tahoma", 0, 10));
        jTextField2.setText("Masa Açma Bekleme Süresi (sn)");
        jTextField2.setBorder(null);
        // jTextField2 through jTextField7 are hidden here, and setModels later hides their
        // spinners, so only the rows for jTextField1 and jTextField8 are shown.
        jTextField2.setVisible(false);
        jTextField3.setEditable(false);
        jTextField3.setFont(new Font("Tahoma", 0, 10));
        jTextField3.setText("Masaya Oturma Bekleme Süresi (sn)");
        jTextField3.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jTextField3.setVisible(false);
        jTextField4.setEditable(false);
        jTextField4.setFont(new Font("Tahoma", 0, 10));
        jTextField4.setText("Bir Elin Minimum Süresi (sn)");
        jTextField4.setBorder(null);
        jTextField4.setVisible(false);
        jTextField5.setEditable(false);
        jTextField5.setFont(new Font("Tahoma", 0, 10));
        jTextField5.setText("Minimum Salona Başla Kalma Süresi (sn)");
        jTextField5.setBorder(null);
        jTextField5.setVisible(false);
        jTextField6.setEditable(false);
        jTextField6.setFont(new Font("Tahoma", 0, 10));
        jTextField6.setText("Salona Giriş çıkış Sıklığı (sn)");
        jTextField6.setBorder(null);
        jTextField6.setVisible(false);
        jTextField7.setEditable(false);
        jTextField7.setFont(new Font("Tahoma", 0, 10));
        jTextField7.setText("Masa Açma Sıklığı (sn)");
        jTextField7.setBorder(null);
        jTextField7.setDisabledTextColor(new Color(240, 240, 240));
        jTextField7.setDoubleBuffered(true);
        jTextField7.setMargin(new Insets(0, 0, 0, 0));
        jTextField7.setSelectedTextColor(new Color(240, 240, 240));
        jTextField7.setVisible(false);
        _BtnOk.setText("Tamam");
        // The anonymous listener only forwards to the private handler, so the command-building
        // logic lives in a single method.
        _BtnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _BtnOkActionPerformed(evt);
            }
        });
        _btnCancel.setText("Vazgeç");
        _btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                _btnCancelActionPerformed(evt);
            }
        });
        jTextField8.setEditable(false);
        jTextField8.setFont(new Font("Tahoma", 0, 10));
        jTextField8.setText("Salon Maksimum Robot Sayısı");
        jTextField8.setBorder(null);
        jTextField8.setDisabledTextColor(new Color(240, 240, 240));
        jTextField8.setDoubleBuffered(true);
        jTextField8.setMargin(new Insets(0, 0, 0, 0));
        jTextField8.setSelectedTextColor(new Color(240, 240, 240));
        // GroupLayout needs every component placed in both a horizontal and a vertical group; both
        // are given below.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, OK and cancel share one sequence with a stretchable gap between them.
        // Below that, each caption sits left of its spinner, with spinners fixed at 41 pixels wide
        // and several captions given 181 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(_BtnOk)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(_btnCancel)
                .addGap(47, 47, 47))
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jTextField1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(_spMaxTable, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jTextField4)
                .addComponent(jTextField3, GroupLayout.Alignment.LEADING)
                .addComponent(jTextField2)
                .addComponent(jTextField5, GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(_spJoinTableDelay, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spOpenTableDelay, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spTimePerTurn, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spConnectedTime, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jTextField6, GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE)
                .addComponent(jTextField7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(_spConnectionFrequency, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spOpenTableFrequency, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createSequentialGroup()
                .addComponent(jTextField8, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(_spMaxRobotNo, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(36, Short.MAX_VALUE)));
        // Vertically, the rows run top to bottom in constructor order, then the buttons. Each row
        // is baseline-aligned so the caption text lines up with the spinner value. By default
        // GroupLayout treats invisible components as absent, so the hidden rows take no space.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spMaxTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spOpenTableDelay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spJoinTableDelay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spTimePerTurn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spConnectedTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTextField6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spConnectionFrequency, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTextField7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spOpenTableFrequency, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTextField8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(_spMaxRobotNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 21, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(_BtnOk)
                .addComponent(_btnCancel))
                .addGap(20, 20, 20)));
        // pack sizes the frame from the current preferred sizes. It runs before setModels hides
        // six spinners, and this class does not pack again, so the frame keeps the size computed
        // here.
        pack();
    }//GEN-END:initComponents

    /**
     * Every spinner is read, visible or hidden, so the six hidden ones send whatever setModels
     * installed: the constructor value or its fallback. Each value is an Integer from a
     * SpinnerNumberModel, so toString yields plain decimal digits.
     */
    private void _BtnOkActionPerformed(ActionEvent evt) {
        String maxTable = _spMaxTable.getValue().toString();
        String openTableDelay = _spOpenTableDelay.getValue().toString();
        String joinTableDelay = _spJoinTableDelay.getValue().toString();
        String timePerTurn = _spTimePerTurn.getValue().toString();
        String connectedTime = _spConnectedTime.getValue().toString();
        String connectionFrequency = _spConnectionFrequency.getValue().toString();
        String openTableFrequency = _spOpenTableFrequency.getValue().toString();
        String maxRobotNo = _spMaxRobotNo.getValue().toString();

        // The command is the code 114 followed by the eight values in constructor order, separated
        // by colons. For example, values 4, 10, 5, 20, 10, 3, 3, 30 give
        // "114:4:10:5:20:10:3:3:30".
        String msg = "114:" + maxTable + ":" + openTableDelay + ":" + joinTableDelay + ":" + timePerTurn + ":" + connectedTime + ":" + connectionFrequency + ":" + openTableFrequency + ":" + maxRobotNo;
        parent.send(msg);
        // The frame is hidden, not disposed, so the same instance and its spinner values remain if
        // it is shown again.
        setVisible(false);
    }

    /**
     * Cancel hides without sending; spinner edits stay in this instance but reach the server only
     * through a later OK.
     */
    private void _btnCancelActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

   // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton _BtnOk;
    private JButton _btnCancel;
    /**
     * Six of these spinners are hidden in setModels, but the OK handler still reads and sends
     * their values.
     */
    private JSpinner _spConnectedTime;
    private JSpinner _spConnectionFrequency;
    private JSpinner _spJoinTableDelay;
    private JSpinner _spMaxRobotNo;
    private JSpinner _spMaxTable;
    private JSpinner _spOpenTableDelay;
    private JSpinner _spOpenTableFrequency;
    private JSpinner _spTimePerTurn;
    /**
     * Read-only captions; each one is paired by row with the spinner for the same setting.
     */
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JTextField jTextField7;
    private JTextField jTextField8;
    // End of variables declaration//GEN-END:variables

    private void setModels(int maxTable, int openTableDelay, int joinTableDelay, int timePerTurn, int connectedTime, int connectionFrequency, int openTableFrequency, int maxRobotNo) {
        // Each setting follows one pattern: a value inside its inclusive range becomes the
        // spinner's start value, and anything else, negatives included, is replaced by a fallback.
        // For maxTable the range is 0 to 10 with step 1, so an input of 12 starts the spinner at
        // 0.
        if (maxTable >= 0 && maxTable <= 10) {
            _spMaxTable.setModel(new SpinnerNumberModel(maxTable, 0, 10, 1));
        } else {
            _spMaxTable.setModel(new SpinnerNumberModel(0, 0, 10, 1));
        }

        // The step is 10 over 10 to 120. An in-range value off the step grid, such as 15, is kept
        // as given, and the arrows move it from there: 15 steps up to 25, then 35.
        if (openTableDelay >= 10 && openTableDelay <= 120) {
            _spOpenTableDelay.setModel(new SpinnerNumberModel(openTableDelay, 10, 120, 10));
        } else {
            _spOpenTableDelay.setModel(new SpinnerNumberModel(10, 10, 120, 10));
        }
        // Hidden, but its model value is still part of the OK command.
        _spOpenTableDelay.setVisible(false);

        // joinTableDelay: range 5 to 60, step 5, with a fallback of 5, the range minimum.
        if (joinTableDelay >= 5 && joinTableDelay <= 60) {
            _spJoinTableDelay.setModel(new SpinnerNumberModel(joinTableDelay, 5, 60, 5));
        } else {
            _spJoinTableDelay.setModel(new SpinnerNumberModel(5, 5, 60, 5));
        }
        _spJoinTableDelay.setVisible(false);

        // timePerTurn: range 20 to 120, step 10, with a fallback of 20.
        if (timePerTurn >= 20 && timePerTurn <= 120) {
            _spTimePerTurn.setModel(new SpinnerNumberModel(timePerTurn, 20, 120, 10));
        } else {
            _spTimePerTurn.setModel(new SpinnerNumberModel(20, 20, 120, 10));
        }
        _spTimePerTurn.setVisible(false);

        // connectedTime: range 10 to 120, step 10, with a fallback of 10.
        if (connectedTime >= 10 && connectedTime <= 120) {
            _spConnectedTime.setModel(new SpinnerNumberModel(connectedTime, 10, 120, 10));
        } else {
            _spConnectedTime.setModel(new SpinnerNumberModel(10, 10, 120, 10));
        }
        _spConnectedTime.setVisible(false);

        // connectionFrequency and the openTableFrequency below share the range 3 to 20, step 1,
        // with a fallback of 3.
        if (connectionFrequency >= 3 && connectionFrequency <= 20) {
            _spConnectionFrequency.setModel(new SpinnerNumberModel(connectionFrequency, 3, 20, 1));
        } else {
            _spConnectionFrequency.setModel(new SpinnerNumberModel(3, 3, 20, 1));
        }
        _spConnectionFrequency.setVisible(false);

        if (openTableFrequency >= 3 && openTableFrequency <= 20) {
            _spOpenTableFrequency.setModel(new SpinnerNumberModel(openTableFrequency, 3, 20, 1));
        } else {
            _spOpenTableFrequency.setModel(new SpinnerNumberModel(3, 3, 20, 1));
        }
        _spOpenTableFrequency.setVisible(false);

        // maxRobotNo is one of only two settings left visible; its range is 0 to 100 with step 1.
        if (maxRobotNo >= 0 && maxRobotNo <= 100) {
            _spMaxRobotNo.setModel(new SpinnerNumberModel(maxRobotNo, 0, 100, 1));
        } else {
            // Unlike every other setting, the fallback here is 30, not the range minimum: an input
            // of 150 starts the spinner at 30.
            _spMaxRobotNo.setModel(new SpinnerNumberModel(30, 0, 100, 1));
        }
    }
}
