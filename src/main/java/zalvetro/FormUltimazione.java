/*
 * Shows a waiting dialog while a background thread waits until every entry of Statici.UploadThread
 * reports isConcluso. If the file named by Statici.FileTXT exists, the thread then uploads it
 * through Statici.uploadFileOtherServer, and finally it hides the dialog. A successful upload
 * empties the UploadThread list, while a failed one shows a warning and leaves the list as it is.
 * The thread is started before setVisible, so a modal dialog that blocks the caller is closed by
 * the thread's own setVisible(false).
 */
package zalvetro;

import Dati.Statici;

import java.awt.Toolkit;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class FormUltimazione extends javax.swing.JDialog {
  
	
	

   private JLabel jLabel1;
	  private JLabel jLabel2;
    /** Creates new form Form */
    public FormUltimazione(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    
    }
    
      /**
       * Returns false at the first entry not yet concluded, and true once all are, including when
       * the list is empty.
       */
      public boolean check()
    {
    	for (int i=0;i<Statici.UploadThread.size();i++)
    	if (Statici.UploadThread.get(i).isConcluso()==false){System.out.println("Attesa fine upload!!");return false;}
      	return true;
    }
    
    public void start()
    {
    new Thread()
    {
    	public void run()
    	{
    	

    		
           // Centres the dialog on the screen using its packed size.
           int x =(Toolkit.getDefaultToolkit().getScreenSize().width - getWidth()) /2;	
            int y = (Toolkit.getDefaultToolkit().getScreenSize().height - getHeight()) /2;
    	
           setLocation(x, y);
    		
    		try
    		{
    			sleep(500);
    			
    			// Polls check in a loop with no pause until it returns true.
    			while(check()==false)
    			{
    				System.out.println("Attesa fine upload");
    			}
    			
    			File file=new File(Statici.FileTXT);
    			
    			// When the file is missing nothing is uploaded and the dialog is simply hidden.
    			if (file.exists())
    			{
    			if (Statici.uploadFileOtherServer(Statici.FileTXT))
    			{
    			   Statici.UploadThread.clear();
    	        }
    			
    			else 				           	        	   
    	 		   JOptionPane.showMessageDialog (null, "Upload su FTP - Operazione conclusa con errori", "ATTENZIONE",javax.swing.JOptionPane.WARNING_MESSAGE);
    			}
    			  setVisible(false);
    			  sleep(10);
    			  
    		}
    		  catch(Exception e)
    	     {
    		   // An exception thrown before the hide is only printed, and the dialog stays
    		   // visible.
    		   e.printStackTrace();
    	     }
    		 
    		
    	}
    	
    	
    }.start();
   // For a modal dialog this call blocks the caller until the worker thread hides it.
   this.setVisible(true);
    }
    
    
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Texts and icon come from the resource map for this class. The message label is fixed at
        // 286 pixels wide, beside the icon.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(FormUltimazione.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setIcon(resourceMap.getIcon("jLabel2.icon")); // NOI18N
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(30, Short.MAX_VALUE)
                .add(jLabel2)
                .add(28, 28, 28)
                .add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 286, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(19, 19, 19))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(31, 31, 31)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel2)
                    .add(jLabel1))
                .addContainerGap(38, Short.MAX_VALUE))
        );

        pack();
    }
    
}
