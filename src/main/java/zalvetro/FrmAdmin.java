/*
 * Asks for the administrator password before the proxy and FTP settings are opened. The caller
 * shows the dialog modally and reads check once setVisible returns: OK with the right password
 * sets it and hides the dialog, a wrong one only warns and keeps the dialog open, and Cancel
 * clears it. Closing the window leaves check as it was.
 */
package zalvetro;

import Dati.Statici;

import javax.swing.JOptionPane;

/**
 * Modal password dialog that guards the proxy and FTP settings. check is set when the typed
 * password equals the password entry of proprieta.ini (empty where unset).
 */
public class FrmAdmin extends javax.swing.JDialog {

    public boolean check = false;

    public FrmAdmin(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * The layout is absolute, in pixels, and every visible text comes from the resource map of
     * this class in the application's context.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        txtPassword = new javax.swing.JPasswordField();
        btnOk = new javax.swing.JButton();
        btnAnnulla = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(FrmAdmin.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, -1, -1));

        txtPassword.setName("txtPassword"); // NOI18N
        getContentPane().add(txtPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 12, 180, -1));

        btnOk.setText(resourceMap.getString("btnOk.text")); // NOI18N
        btnOk.setName("btnOk"); // NOI18N
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        getContentPane().add(btnOk, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 50, 80, -1));

        btnAnnulla.setText(resourceMap.getString("btnAnnulla.text")); // NOI18N
        btnAnnulla.setName("btnAnnulla"); // NOI18N
        btnAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnnullaActionPerformed(evt);
            }
        });
        getContentPane().add(btnAnnulla, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 50, 90, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(290, 85));
        pack();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        // The field's char array becomes a String and is compared in full; with no password entry
        // the default empty string matches an empty field.
        if (String.valueOf(txtPassword.getPassword()).equals(Statici.properties.getProperty("password", ""))) {
            check = true;
            // Hiding, not disposing, ends the caller's modal wait while the dialog and its check
            // field stay readable.
            setVisible(false);
        } else {
            JOptionPane.showMessageDialog(this, "Password errata", "ATTENTION !!", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void btnAnnullaActionPerformed(java.awt.event.ActionEvent evt) {
        // Resetting check makes a dialog shown again after a success report the cancel.
        check = false;
        setVisible(false);
    }

    private javax.swing.JButton btnAnnulla;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPasswordField txtPassword;
}
