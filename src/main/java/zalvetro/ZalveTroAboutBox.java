/*
 * Shows the application's title, version, vendor and home page, read from the resource map of this
 * class, in a fixed-size modal dialog that its one button closes.
 */
package zalvetro;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * About box: title, version, vendor and home page of the application.
 */
public class ZalveTroAboutBox extends javax.swing.JDialog {

    /**
     * Modality is set in initComponents, so every caller gets a modal box whatever parent it
     * passes.
     */
    public ZalveTroAboutBox(java.awt.Frame parent) {
        super(parent);
        initComponents();
    }

    private void initComponents() {

        appTitleLabel = new javax.swing.JLabel();
        versionLabel = new javax.swing.JLabel();
        vendorLabel = new javax.swing.JLabel();
        homepageLabel = new javax.swing.JLabel();
        closeButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        ResourceMap resourceMap = Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(ZalveTroAboutBox.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        // Setting modal before the dialog is shown makes setVisible(true) block the caller until
        // Close disposes the box.
        setModal(true);
        setName("Form"); // NOI18N
        // The dialog is not resizable because the labels sit at absolute positions in a 360x170
        // content pane.
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The title font, like every text here, is a resource entry, so it changes with the
        // resources rather than the code.
        appTitleLabel.setFont(resourceMap.getFont("appTitleLabel.font")); // NOI18N
        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N
        getContentPane().add(appTitleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, -1, -1));

        versionLabel.setText(resourceMap.getString("Application.version")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N
        getContentPane().add(versionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

        vendorLabel.setText(resourceMap.getString("Application.vendor")); // NOI18N
        vendorLabel.setName("vendorLabel"); // NOI18N
        getContentPane().add(vendorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 75, -1, -1));

        homepageLabel.setText(resourceMap.getString("Application.homepage")); // NOI18N
        homepageLabel.setName("homepageLabel"); // NOI18N
        getContentPane().add(homepageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The button disposes rather than hides, as the window close does, so both ways
                // out release the dialog's resources.
                dispose();
            }
        });
        getContentPane().add(closeButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 130, 80, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(360, 170));
        pack();
    }

    private javax.swing.JLabel appTitleLabel;
    private javax.swing.JButton closeButton;
    private javax.swing.JLabel homepageLabel;
    private javax.swing.JLabel vendorLabel;
    private javax.swing.JLabel versionLabel;
}
