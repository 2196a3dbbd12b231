/*
 * Shows a modal dialog that lists the scanned page images in a folder, each beside the barcode
 * text decoded for it. The constructor fills a two-column table in two passes: the first adds one
 * row per png or jpg file, and the second recompresses each image into a jpg copy, deletes the
 * source, puts a thumbnail in column 1 and any accepted decode text in column 0. Two parallel
 * lists, fl and fl_bcode, hold each row's image path and raw decode text by row index, and the
 * double-click handler keeps them in step with the table when a page is edited or removed.
 * isAcceptBarcode filters decode text against wildcard patterns read from a config file, and a
 * toggle button collapses or restores the rows that have decode text.
 */
package zalvetro;

import Dati.NString;
import Dati.Statici;

import java.awt.Cursor;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class FrmSummary extends javax.swing.JDialog {

    private String folder = "";
    /**
     * Set by jButton1 so that its own closing of the dialog skips the cancel confirmation in
     * formWindowClosing.
     */
    private boolean chiusuraok = false;
    /**
     * Path of the image file shown in each table row, indexed like the rows; double-clicks read it
     * back to open and reload the page.
     */
    ArrayList<String> fl=new ArrayList();
    /**
     * Decode text for each row, in the same order as fl, stored raw (without the HTML wrapping
     * shown in the cell) and empty when there is none or it was rejected.
     */
    ArrayList<String> fl_bcode=new ArrayList();
    /**
     * Read once in the constructor from the first line of ./model-one.conf.
     */
    private boolean oneModel=false;
    private boolean stthread=true;
    public String path_to_delete="";
    public ArrayList<String> file_to_upload=new ArrayList();
    
    /**
     * Renders column 1, which starts as the File added in the first constructor pass and is then
     * replaced by an ImageIcon thumbnail; one renderer instance serves every cell, so Icon only
     * holds the last icon drawn.
     */
    class IconRenderer extends javax.swing.table.DefaultTableCellRenderer {
        ImageIcon Icon;
        @Override
        public java.awt.Component getTableCellRendererComponent(javax.swing.JTable  table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                try {
                    // Matching on the class name lets values that are not icons, such as the
                    // initial File, fall through without a ClassCastException.
                    if (value.getClass().getName().indexOf("ImageIcon") > -1) {
                        Icon = (ImageIcon) value;

                        setIcon(Icon);
                    }

                } catch (Exception e) {
                    setText(value.toString());
                }

                
                return this;

        }
    }
    //restituisce true se il barcode e' accettabile
    public static boolean isAcceptBarcode(String v)
    {
        // Patterns are reloaded from the working directory on every call, one per line, so edits
        // to the file apply to the next decode checked.
        ArrayList<String> accept_barcode=new ArrayList<String>();
         BufferedReader mbr;
         try {
             mbr=new BufferedReader(new FileReader("./model-barcode-accept.conf"));
            String regx="";
           while ((regx=mbr.readLine())!=null)
                {                    
                    accept_barcode.add(regx);
                }
           mbr.close();
        } catch (Exception e) {
            // A missing or unreadable pattern file is only logged and leaves the list empty, which
            // the next check turns into acceptance of everything.
            e.printStackTrace();
        }
        
        if (accept_barcode.size()==0) return true;
            
        // Empty decode text is accepted; the constructor filters it out separately before calling
        // this.
        if (NString.IsNullOrEmpty(v)) return true;
                
        // Returns on the first matching pattern; lines with no asterisk fit none of the three
        // shapes and are skipped.
        for(int i=0;i<accept_barcode.size();i++)
        {
            // Shape "*text*": contains match. A lone "*" also lands here, since its first and last
            // index are both 0, and matches any value.
            if (accept_barcode.get(i).indexOf("*")==0 && accept_barcode.get(i).lastIndexOf("*")==accept_barcode.get(i).length()-1)
            {
                if (v.indexOf(accept_barcode.get(i).replace("*", ""))>-1)
                    return true;
            }
            else
            if (accept_barcode.get(i).indexOf("*")==0 && accept_barcode.get(i).lastIndexOf("*")==0)
            {
                // Values shorter than the pattern body cannot end with it, and the length check
                // keeps substring from getting a negative start.
                if ( v.length() < accept_barcode.get(i).replace("*", "").length()    ) continue;
                
                if (v.substring(v.length()-accept_barcode.get(i).replace("*", "").length()).equals(accept_barcode.get(i).replace("*", "")) )
                 return true;
            }
            else
            if (accept_barcode.get(i).indexOf("*")>0 && accept_barcode.get(i).lastIndexOf("*")==accept_barcode.get(i).indexOf("*"))
            {
                if (v.length() >= accept_barcode.get(i).replace("*", "").length() && v.substring(0,accept_barcode.get(i).replace("*", "").length()).equals(accept_barcode.get(i).replace("*", "")) )
                 return true;
            }
            else
                continue;
        }
                
        return false;
    }
    
    /** Creates new form FrmSummary */
    public FrmSummary(java.awt.Frame parent, boolean modal,String folder) {
        super(parent, modal);
        
        initComponents();
        jButton3.setText(Statici.translateMessage("Without data decode"));
        
         try
      {
            // The icon file is resolved against the working directory; failing to load it only
            // logs and leaves the default icon.
            this.setIconImage(javax.imageio.ImageIO.read(new File("./set_scanner.png")));
        } catch (Exception ex)
      {
          ex.printStackTrace();
      }
        this.folder=folder;
        tblGrid1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        File fold=new File(folder);
        DefaultTableModel aModel = (DefaultTableModel) tblGrid1.getModel();        
        // A missing file and an empty file (readLine returns null, so equals throws) both land in
        // the catch and leave oneModel false.
        try (BufferedReader br=new BufferedReader(new FileReader("./model-one.conf"))) {
                    oneModel=br.readLine().equals("yes");
            } catch (Exception exce) {
            oneModel=false;                
            }
        if (fold.exists())
        {
            
           // First pass: one row per image so the table has its final row count before thumbnails
           // are filled in by index.
           for(File fx: fold.listFiles()){
               
               // Only names ending in png or jpg become rows.
               if (!fx.getAbsolutePath().endsWith("png") && !fx.getAbsolutePath().endsWith("jpg")) continue;
                // Names ending in png.jpg are the jpg copies the second pass writes for png
                // sources, so they are not listed as pages again.
                if (fx.getAbsolutePath().endsWith("png.jpg")) continue;
               Object p[]=new Object[3];
               p[0]=""; //nessun barcode
               p[1]=fx.getAbsoluteFile();
               aModel.addRow(p);
               
            }
           
            tblGrid1.setModel(aModel);
        } 
            tblGrid1.setModel(aModel);
            tblGrid1.setTableColAlignment(javax.swing.SwingConstants.CENTER, 0);
            tblGrid1.setTableColAlignment(javax.swing.SwingConstants.CENTER, 1);
            
            int i=0;
            // Column 1 must get IconRenderer before thumbnails are set, or the default renderer
            // would show the icon's text.
            tblGrid1.getColumnModel().getColumn(1).setCellRenderer(new IconRenderer());
            if (fold.exists())
            for(File fx: fold.listFiles()){
                if (!fx.getAbsolutePath().endsWith("png") && !fx.getAbsolutePath().endsWith("jpg")) continue;
                if (fx.getAbsolutePath().endsWith("png.jpg")) continue;
                try{
                    BufferedImage p = null;
                    // A png is converted to a jpg next to it named with ".jpg" appended, and the
                    // png is then deleted so only the compressed copy remains.
                    if (fx.getAbsolutePath().endsWith("png"))
                    {
                        Statici.midiumQualityJpg(fx.getAbsolutePath(), fx.getAbsolutePath()+".jpg");
                        fx.delete();
                        p=ImageIO.read(new File(fx.getAbsolutePath()+".jpg"));
                        fl.add(fx.getAbsolutePath()+".jpg");
                    }
                    else if (fx.getAbsolutePath().endsWith("jpg") && fx.getAbsolutePath().indexOf(".png")==-1)
                    {
                        Statici.midiumQualityJpg(fx.getAbsolutePath(), fx.getAbsolutePath()+"_cmp.jpg");
                        fx.delete();
                        p=ImageIO.read(new File(fx.getAbsolutePath()+"_cmp.jpg"));
                        fl.add(fx.getAbsolutePath()+"_cmp.jpg");
                    }
                    else
                    {
                        p=ImageIO.read(new File(fx.getAbsolutePath()));
                        fl.add(fx.getAbsolutePath());
                    }
                    // The 350 by 350 bound matches the row height of 350 set in initComponents.
                    tblGrid1.setValueAt(new ImageIcon(Statici.scale(p, Statici.SCALE_TO_FIT, 350, 350)), i, 1);
                    
                    // The decode file takes its name from the original path, not from the
                    // converted image. An image without one reads as an empty decode.
                    File dec=new File(fx.getAbsoluteFile()+".ldvdec");
                    BufferedReader br =new BufferedReader(dec.exists() ? new FileReader(dec) : new StringReader(""));
                    String r="",rx="";
                    String prima="";
                    int c=0;
                    // Concatenates all lines, each followed by a newline, and counts them. A file
                    // with lines "A" and "B" gives "A\nB\n" with c equal to 2.
                    while((rx=br.readLine())!=null){r+=rx+"\n";if (++c==1) prima=rx;}
                    // A one-line file gives that line without its trailing newline, so "A" stays
                    // "A" for the barcode check and the cell.
                    if (c==1) r=prima;
                    br.close();
                    // An empty decode file shows no text, so the "Without data decode" toggle keeps
                    // its row.
                    if (!NString.IsNullOrEmpty(r) && isAcceptBarcode(r)) 
                    {
                        // The raw text goes into fl_bcode before HTML wrapping, so the detail
                        // dialog receives plain text.
                        fl_bcode.add(r);
                        // Wrapping in html and turning newlines into br tags makes a multi-line
                        // decode show as separate lines in the cell.
                        r="<html>"+r.replace("\n", "<br/>")+"</html>";
                        tblGrid1.setValueAt(r, i, 0);
                    }
                    else
                    {
                        tblGrid1.setValueAt("", i, 0);
                        fl_bcode.add("");
                    }
                    // i names the next table row to fill and advances only when this image was
                    // processed without an exception.
                    i++;
                   }catch (Exception e) {e.printStackTrace();}
             
             

            }
        tblGrid1.repaint();
        
    }
        

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jProgressBar1 = new javax.swing.JProgressBar();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid1 = new com.fenvevo.table.TblGrid();

        // Closing from the title bar is left to formWindowClosing, which disposes only after the
        // user confirms.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(FrmSummary.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setBackground(resourceMap.getColor("Form.background")); // NOI18N
        setName("Form"); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jButton1.setFont(resourceMap.getFont("jButton1.font")); // NOI18N
        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(430, 10, 90, -1));

        jButton3.setText(resourceMap.getString("jButton3.text")); // NOI18N
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton3.setName("jButton3"); // NOI18N
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 10, -1, -1));

        jProgressBar1.setName("jProgressBar1"); // NOI18N
        jPanel1.add(jProgressBar1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 210, 20));

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        tblGrid1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Decode Data", "Pages"
            }
        ) {
            // Both columns are read-only, so edits happen only through the detail dialog opened by
            // a double-click.
            boolean[] canEdit = new boolean [] {
            false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblGrid1.setFont(resourceMap.getFont("tblGrid1.font")); // NOI18N
        tblGrid1.setName("tblGrid1"); // NOI18N
        // Every row starts at 350 pixels, the height jButton3ActionPerformed restores when showing
        // rows again.
        tblGrid1.setRowHeight(350);
        tblGrid1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGrid1MouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid1);
        tblGrid1.getColumnModel().getColumn(0).setHeaderValue(resourceMap.getString("tblGrid1.columnModel.title1")); // NOI18N
        tblGrid1.getColumnModel().getColumn(1).setResizable(false);
        tblGrid1.getColumnModel().getColumn(1).setPreferredWidth(250);
        tblGrid1.getColumnModel().getColumn(1).setHeaderValue(resourceMap.getString("tblGrid1.columnModel.title0")); // NOI18N

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 531, Short.MAX_VALUE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 528, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 44, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Marks the closing as intended, hands a fixed page address to Browser.GoToUrl and hides the
     * dialog without disposing it.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        
        chiusuraok=true;
        
       
        
        Browser.GoToUrl("http://www.vendor.example/html/demogpod.html");
        
        setVisible(false);
        
}//GEN-LAST:event_jButton1ActionPerformed
     
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // With chiusuraok set, closing from the title bar does nothing, since the close operation
        // is DO_NOTHING_ON_CLOSE.
        if (!chiusuraok)
        {
            int rs=JOptionPane.showConfirmDialog(null, Statici.translateMessage("Are you sure to cancel all job ?"), "ATTENTION!!",
   JOptionPane.YES_NO_OPTION,
   JOptionPane.WARNING_MESSAGE);
            if(rs == JOptionPane.YES_OPTION)
            {
                setVisible(false);
                dispose();
            }
        }
        
         
    }//GEN-LAST:event_formWindowClosing

    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
       
    }//GEN-LAST:event_formWindowClosed

    /**
     * On a double-click, the selected row's image path and decode text go to a modal
     * FrmSummaryDet, and the row is updated or removed when it returns.
     */
    private void tblGrid1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGrid1MouseClicked
       
        if (evt.getClickCount()==2)        
        {
             FrmSummaryDet frmSummaryDet= new FrmSummaryDet(null, true,fl.get(tblGrid1.getSelectedRow()),fl_bcode.get(tblGrid1.getSelectedRow()));
             frmSummaryDet.setLocationRelativeTo(this);
             // The detail dialog is modal, so this call blocks until it is hidden and its elimina
             // and barcode fields can be read.
             frmSummaryDet.setVisible(true);
             if (!frmSummaryDet.elimina)
             {
                try {
                        // Rereads the image from its path so the thumbnail matches the file as it
                        // is on disk after the detail dialog returns.
                        BufferedImage p2=ImageIO.read(new File(fl.get(tblGrid1.getSelectedRow())));
                        tblGrid1.setValueAt(new ImageIcon(Statici.scale(p2, Statici.SCALE_TO_FIT, 350, 350)), tblGrid1.getSelectedRow(), 1);
                        // The returned barcode is stored plain, both in the cell and in fl_bcode.
                        tblGrid1.setValueAt(frmSummaryDet.barcode, tblGrid1.getSelectedRow(), 0);
                        fl_bcode.set(tblGrid1.getSelectedRow(), frmSummaryDet.barcode);
                    } catch (Exception e) {e.printStackTrace();}
                   frmSummaryDet.dispose();
                   frmSummaryDet=null;
             }
             else
             {
                 frmSummaryDet.dispose();
                 // Both lists are trimmed before removeRow, because the selected row index can
                 // change once the row is gone; this keeps list indexes equal to row indexes.
                 fl.remove(tblGrid1.getSelectedRow());
                 fl_bcode.remove(tblGrid1.getSelectedRow());
                 ((DefaultTableModel) tblGrid1.getModel()).removeRow(tblGrid1.getSelectedRow());
             }
             
        }
    }//GEN-LAST:event_tblGrid1MouseClicked

    /**
     * Toggles between hiding and showing the rows that have decode text, using the button caption
     * as the state: a caption without the translated "All" means rows are currently shown.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        
        if (jButton3.getText().indexOf(Statici.translateMessage("All"))==-1) //nasconde quelli con decode
        {
            for(int i=0;i<tblGrid1.getRowCount();i++)
            {
                // A row counts as decoded when column 0 holds a non-empty value; it is shrunk to
                // one pixel because JTable rejects row heights below one.
                if (tblGrid1.getValueAt(i, 0)!=null && !NString.IsNullOrEmpty(tblGrid1.getValueAt(i, 0).toString()))
                   tblGrid1.setRowHeight(i, 1);
            }
            tblGrid1.repaint();
            jButton3.setText(Statici.translateMessage("All"));
            
        }
        else
        {
            jButton3.setText(Statici.translateMessage("Without data decode"));
             for(int i=0;i<tblGrid1.getRowCount();i++)
            {
                // Restores decoded rows to 350 pixels, the height used for every row at start.
                if (tblGrid1.getValueAt(i, 0)!=null && !NString.IsNullOrEmpty(tblGrid1.getValueAt(i, 0).toString()))
                  tblGrid1.setRowHeight(i,350);
            }
              tblGrid1.repaint();
              jButton3.setText(Statici.translateMessage("Without data decode"));
              
        }
       
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Launches the dialog alone on a fixed folder; the extra listener ends the process
                // when the window is closed.
                FrmSummary dialog = new FrmSummary(new javax.swing.JFrame(), true,"C:/temp_ldv/20132410094203");
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JProgressBar jProgressBar1;
    private javax.swing.JScrollPane jScrollPane1;
    private com.fenvevo.table.TblGrid tblGrid1;
    // End of variables declaration//GEN-END:variables

}
