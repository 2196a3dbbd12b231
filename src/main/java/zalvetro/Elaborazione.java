/*
 * Shows a borderless wait dialog with an icon and a message label, centred on its parent and with
 * a wait cursor. Both constructors build the same components through initComponents. The second
 * then replaces the resource-loaded text and title with the caller's values, so those calls must
 * come after initComponents. The close button does nothing, so the dialog goes away only when code
 * hides or disposes it.
 */
package zalvetro;

import java.awt.Cursor;

import javax.swing.JLabel;

public class Elaborazione extends javax.swing.JDialog {

	private JLabel jLabel1;
	private JLabel jLabel2;

	public Elaborazione(java.awt.Component parent, boolean modal) {
		// The owner is the parent only when it is a Window, otherwise null. Modal true gives the
		// default modality type and false gives a modeless dialog.
		super(parent instanceof java.awt.Window ? (java.awt.Window) parent : null, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
		initComponents();
		this.setLocationRelativeTo(parent);		
		Cursor cur = new Cursor(java.awt.Cursor.WAIT_CURSOR);
		this.setCursor(cur);
	}
	
    public Elaborazione(java.awt.Component parent, boolean modal,String messaggio,String Titolo) {
	super(parent instanceof java.awt.Window ? (java.awt.Window) parent : null, modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
	initComponents();
	this.setLocationRelativeTo(parent);		
	Cursor cur = new Cursor(java.awt.Cursor.WAIT_CURSOR);
	this.setCursor(cur);
	jLabel1.setText(messaggio);
	this.setTitle(Titolo);
}

private void initComponents() {

    jLabel1 = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();

    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    // Font, texts and icon are read from the ZalveTroApp resource map for this class, under the
    // Form.title, jLabel1.* and jLabel2.* keys.
    org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(Elaborazione.class);
    setTitle(resourceMap.getString("Form.title")); // NOI18N
    setName("Form");
    setUndecorated(true);
    
    jLabel1.setFont(resourceMap.getFont("jLabel1.font"));
    jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
    jLabel1.setName("jLabel1");

    jLabel2.setIcon(resourceMap.getIcon("jLabel2.icon")); // NOI18N
    jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
    jLabel2.setName("jLabel2");

    // The icon label is fixed at 48 by 63 pixels on the left. The message takes the remaining
    // width and sits 22 pixels below the top.
    org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(layout.createSequentialGroup()
            .add(jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 48, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(jLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 63, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .add(layout.createSequentialGroup()
            .add(22, 22, 22)
            .add(jLabel1))
    );

    pack();
}

}
