/*
 * Lets the user pick one scanner from a list filled by the caller and stores the choice in a
 * settings file. setScannerList and setManual must be called before the dialog is shown, since OK
 * reads both the selection and the manual flag when it is pressed. The dialog has no owner frame
 * and is placed relative to the given component instead.
 */
package zalvetro;

import java.io.FileWriter;

import javax.swing.DefaultListModel;

/**
 * Modal list of the scanners. OK writes the chosen name, or an empty line when none is chosen, as
 * the first line of ./scanner-setting.conf, or of setting_piano.ini in the user's home when manual.
 * Cancel writes nothing.
 */
public class SelezioneScanner extends javax.swing.JDialog {

    /**
     * This flag chooses only the destination file; the list and the written text are the same
     * either way.
     */
    private boolean manual = false;

    public SelezioneScanner(java.awt.Component parent, boolean modal) {
        // The null owner lets any Component be passed as parent; the parent is used only for
        // placement below.
        super((java.awt.Frame) null, modal);
        initComponents();
        setLocationRelativeTo(parent);
    }

    public void setScannerList(String[] names) {
        // Each call builds a new model, so earlier names are dropped; an empty array leaves
        // nothing to select, and OK then writes an empty line.
        DefaultListModel model = new DefaultListModel();
        for (String name : names) {
            model.addElement(name);
        }
        lstScanner.setModel(model);
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        lstScanner = new javax.swing.JList();
        btnOk = new javax.swing.JButton();
        btnAnnulla = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(SelezioneScanner.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jScrollPane1.setName("jScrollPane1"); // NOI18N
        // Single selection keeps getSelectedValue to one name.
        lstScanner.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        lstScanner.setName("lstScanner"); // NOI18N
        jScrollPane1.setViewportView(lstScanner);
        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 300, 120));

        btnOk.setText(resourceMap.getString("btnOk.text")); // NOI18N
        btnOk.setName("btnOk"); // NOI18N
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        getContentPane().add(btnOk, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 160, 80, -1));

        btnAnnulla.setText(resourceMap.getString("btnAnnulla.text")); // NOI18N
        btnAnnulla.setName("btnAnnulla"); // NOI18N
        btnAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnnullaActionPerformed(evt);
            }
        });
        getContentPane().add(btnAnnulla, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 160, 90, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(320, 195));
        pack();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        String name = lstScanner.getSelectedValue() == null ? "" : lstScanner.getSelectedValue().toString();
        try {
            FileWriter f = null;
            if (!manual) {
                f = new FileWriter("./scanner-setting.conf");
            } else {
                f = new FileWriter(System.getProperty("user.home") + "/setting_piano.ini");
            }
            // FileWriter without append replaces the whole file, so afterwards the name line is
            // all it holds.
            f.write(name + "\n");
            f.close();
        } catch (Exception e) {
            // A write failure is only printed and the dialog still closes, so the caller sees the
            // same outcome as on success.
            e.printStackTrace();
        }
        setVisible(false);
    }

    private void btnAnnullaActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    private javax.swing.JButton btnAnnulla;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JList lstScanner;
}
