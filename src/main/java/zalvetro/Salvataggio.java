/*
 * Shows a single centered label, taken from the resource map, in a small dialog with no buttons;
 * whoever shows it must hide or dispose it once the save ends, and the caller chooses the
 * modality.
 */
package zalvetro;

/**
 * "Saving" wait dialog of a scanned page.
 */
public class Salvataggio extends javax.swing.JDialog {

    public Salvataggio(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * The absolute layout stretches the label across the 280-pixel width, so the centered text
     * stays in the middle.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(Salvataggio.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 260, -1));

        getContentPane().setPreferredSize(new java.awt.Dimension(280, 60));
        pack();
    }

    private javax.swing.JLabel jLabel1;
}
