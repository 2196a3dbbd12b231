/*
 * Dialog for stepping through a list of image files and typing a code for each, then saving every
 * coded image under that code. setListaFile must run first: it fills listaFile, creates the
 * parallel listaCodice array and shows the entry at pos. The next and previous buttons store the
 * typed code at pos, then move pos with wrap-around, skipping entries whose code contains
 * "scartato". Apply checks that every code is filled in, then saves on a background thread and
 * hides the dialog. The dialog also hides when every entry has been discarded or the user confirms
 * cancelling.
 */
package zalvetro;

import Dati.Statici;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class ViewNoProcess extends javax.swing.JDialog {
    private String[] listaFile = null;//listaFile[0] corrisponde al listaCodice[0]
    /**
     * One entry per file: null until a code is stored, "scartato" once discarded, and during
     * saving the code followed by "_" and Statici.nowEnglish().
     */
    private String[] listaCodice = null;
    private Component chiamante = null;
    /**
     * Index of the entry shown in noProcess1; read and written by navigation, apply and
     * setListaFile.
     */
    int pos=0;
    
    
    private void setMano() {
        btnApplica.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
        btnAnnulla.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
        btnPrec.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
        btnSucc.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
        
        // Only keyReleased acts; the typed and pressed callbacks are left empty.
        noProcess1.getTxtCodice2().addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {              
                // Enter in the code field works like the next button.
                if (e.getKeyCode()==KeyEvent.VK_ENTER)
                {
                    // btnSuccActionPerformed never reads its event, so null is accepted.
                    btnSuccActionPerformed(null);   
                    
                }
            }
        });
        
    }
    // <editor-fold defaultstate="collapsed" desc=" constructor ">
    public ViewNoProcess(java.awt.Component parent, boolean modal,int index) {
        // chiamante is kept so setListaFile can switch the caller's cursor; setListaFile must be
        // called before any button is used, since navigation reads listaFile and listaCodice.
        initComponents();    
        chiamante=parent;
        setModal(modal);
        setLocationRelativeTo(parent);                
        setMano();
    }

    /**
     * Leaves chiamante null, so setListaFile, which sets that component's cursor, needs a dialog
     * built with the other constructor.
     */
    public ViewNoProcess() { initComponents(); setMano(); }
    //</editor-fold>

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        btnElimina = new javax.swing.JButton();
        btnSucc = new javax.swing.JButton();
        btnPrec = new javax.swing.JButton();
        btnApplica = new javax.swing.JButton();
        btnAnnulla = new javax.swing.JButton();
        lblLDV = new javax.swing.JLabel();
        noProcess1 = new NoProcess();

        // The window's close box does nothing, so the dialog is left only through apply, cancel or
        // discarding every entry.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        // Title, button texts and the counter font come from the resource map for this class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(ViewNoProcess.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setBounds(new java.awt.Rectangle(0, 0, 800, 600));
        setName("Form"); // NOI18N
        // Each component below is placed at a fixed x,y; a width or height of -1 keeps the
        // component's preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        btnElimina.setText(resourceMap.getString("btnElimina.text")); // NOI18N
        btnElimina.setName("btnElimina"); // NOI18N
        btnElimina.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEliminaActionPerformed(evt);
            }
        });
        getContentPane().add(btnElimina, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 20, -1, -1));

        btnSucc.setText(resourceMap.getString("btnSucc.text")); // NOI18N
        btnSucc.setName("btnSucc"); // NOI18N
        btnSucc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSuccActionPerformed(evt);
            }
        });
        getContentPane().add(btnSucc, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 20, -1, -1));

        btnPrec.setText(resourceMap.getString("btnPrec.text")); // NOI18N
        btnPrec.setName("btnPrec"); // NOI18N
        btnPrec.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPrecActionPerformed(evt);
            }
        });
        getContentPane().add(btnPrec, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 20, -1, -1));

        btnApplica.setText(resourceMap.getString("btnApplica.text")); // NOI18N
        btnApplica.setName("btnApplica"); // NOI18N
        btnApplica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnApplicaActionPerformed(evt);
            }
        });
        getContentPane().add(btnApplica, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 480, -1, -1));

        btnAnnulla.setText(resourceMap.getString("btnAnnulla.text")); // NOI18N
        btnAnnulla.setName("btnAnnulla"); // NOI18N
        btnAnnulla.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnnullaActionPerformed(evt);
            }
        });
        getContentPane().add(btnAnnulla, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 480, -1, -1));

        lblLDV.setFont(resourceMap.getFont("lblLDV.font")); // NOI18N
        lblLDV.setText(resourceMap.getString("lblLDV.text")); // NOI18N
        lblLDV.setName("lblLDV"); // NOI18N
        getContentPane().add(lblLDV, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 20, 90, -1));

        noProcess1.setName("noProcess1"); // NOI18N
        getContentPane().add(noProcess1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        // pack resizes the dialog to its preferred size, replacing the 800x600 size set above.
        pack();
    }// </editor-fold>

    
    
    private void btnSuccActionPerformed(java.awt.event.ActionEvent evt) {
        setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        // Saves the code typed for the shown entry before moving, so it is kept when the user
        // comes back.
        if (pos<listaFile.length) {
            listaCodice[pos]=noProcess1.getCodice();
            // When every entry is discarded there is nothing left to code, so the dialog hides
            // without saving.
            if (checkScartate()){
                JOptionPane.showMessageDialog(null, "Avete annullato eliminato tutte le lettere di vettura, l'operazione verrà annullata ");
                this.setVisible(false);
                return;
            }
           // Reaching here means at least one entry lacks "scartato", so the loop stops. Example
           // with three files, pos=2 and codes {"scartato", null, "X"}: pos wraps to 0, is skipped
           // as discarded, then stops at 1, and the label reads "2/3".
           while (true) {
            pos++;
            if (pos>listaCodice.length-1) pos=0;
            if (listaCodice==null || listaCodice[pos]==null) {
                noProcess1.setImage(listaFile[pos]);
                noProcess1.setCodice(listaCodice[pos]);
                setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                break;
            }
            else
                if (listaCodice[pos].indexOf("scartato")==-1)
                {
                    noProcess1.setImage(listaFile[pos]);
                    noProcess1.setCodice(listaCodice[pos]);
                    setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                    break;
                }
            }
        }
                
        // Counter is one-based: pos 0 of 4 shows "1/4".
        lblLDV.setText(String.valueOf(pos+1)+"/"+String.valueOf(listaCodice.length));
        setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        
        
    }
    

    private void btnPrecActionPerformed(java.awt.event.ActionEvent evt) {
        setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        // The first check runs before the current code is stored; the second runs after it,
        // catching the case where the stored code is itself the last discard.
        if (checkScartate()){
                JOptionPane.showMessageDialog(null, "Avete annullato eliminato tutte le lettere di vettura, l'operazione verrà annullata ");
                this.setVisible(false);
                return;
        }
        if (pos>=0) {
            listaCodice[pos]=noProcess1.getCodice();
            if (checkScartate()){
                noProcess1.setImage(null);
                noProcess1.setCodice("");
                JOptionPane.showMessageDialog(null, "Avete annullato eliminato tutte le lettere di vettura, l'operazione verrà annullata ");
                // Goes through the cancel confirmation instead of hiding directly; the panel is
                // cleared first so no image stays on screen.
                btnAnnullaActionPerformed(null);
                return;
            }
            while (true) {
                pos--;
                // Wraps backwards: from pos 0 with five files the next candidate is pos 4.
                if (pos<0) pos=listaFile.length-1;
                if (listaCodice==null || listaCodice[pos]==null) {
                    noProcess1.setImage(listaFile[pos]);
                    noProcess1.setCodice(listaCodice[pos]);
                    break;
                }
                else
                    if (listaCodice[pos].indexOf("scartato")==-1)
                    {
                        noProcess1.setImage(listaFile[pos]);
                        noProcess1.setCodice(listaCodice[pos]);
                        break;
                    }
            }
            lblLDV.setText(String.valueOf(pos+1)+"/"+String.valueOf(listaCodice.length));
            setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        }
        
        setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    }

   private void btnApplicaActionPerformed(java.awt.event.ActionEvent evt) {
       // Stores the shown code first so the emptiness check below also covers it.
       listaCodice[pos]=noProcess1.getCodice();
       // con un codice vuoto si torna alla navigazione invece di salvare
       for (String cod : listaCodice) {
        // Dashes and spaces alone count as empty: "- - " becomes "  " and then "". Discarded
        // entries hold "scartato" and pass. On the first empty code, apply acts like the next
        // button.
        if (cod==null || cod.replace("-","").trim().equals("")) {
                btnSuccActionPerformed(evt);
                return;
            }
        }
       
       
        setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        btnApplica.setEnabled(false);
        btnAnnulla.setEnabled(false);
        btnSucc.setEnabled(false);
        btnPrec.setEnabled(false);
        btnElimina.setEnabled(false);
        noProcess1.getTxtCodice2().setEnabled(false);
        
        // Saving runs on its own thread; the buttons and the code field are disabled first so the
        // save cannot be started twice, cancelled midway or see the codes changed under it.
        Thread salvaFile = new Thread() {
            public void run() {
                int ff=0;
                for (int i=0;i<listaFile.length;i++) {
                    // Only an exact "scartato" is skipped here, while navigation skips any code
                    // containing that word.
                    if (listaCodice[i]==null || listaCodice[i].equals("") || listaCodice[i].equals("scartato")) {
                        //non fare nulla
                    }
                    else {
                        // The timestamp is written back into listaCodice, so the name check and
                        // the upload below use the stamped code.
                        listaCodice[i]=listaCodice[i]+"_"+Statici.nowEnglish();
                        // Reset for each file so a suffix found for an earlier file is not reused.
                        ff=0;
                        try {
                            //--------------------------------------------------------------------------------------
                            File esiste=new File(Statici.basicFolder+"/"+listaCodice[i]+".jpg");
                            // On a name clash, suffixes _0 to _254 are probed for a free name, and
                            // ff records the free suffix plus one.
                            if (esiste.exists()) {
                                // Example: if CODE.jpg and CODE_0.jpg exist but CODE_1.jpg does
                                // not, ff becomes 2 and the image is written as CODE_1.jpg.
                                for (int ix=0;ix<255;ix++){
                                    esiste=new File(Statici.basicFolder+"/"+listaCodice[i]+"_"+String.valueOf(ix)+".jpg");
                                    if (!esiste.exists()){
                                        ff=ix+1;
                                        break;
                                    }
                                }
                            }
                            if (ff==0) {
                                // The source image goes through Statici.minimalQualityJpg into
                                // basicFolder, and only the file name is passed to
                                // Statici.uploadFile.
                                Statici.minimalQualityJpg(listaFile[i],Statici.basicFolder+"/"+listaCodice[i]+".jpg");
                                Statici.uploadFile(listaCodice[i]+".jpg");
                            } else {
                                Statici.minimalQualityJpg(listaFile[i],Statici.basicFolder+"/"+listaCodice[i]+"_"+String.valueOf(ff-1)+".jpg");
                                Statici.uploadFile(listaCodice[i]+"_"+String.valueOf(ff-1)+".jpg");
                            }
                            //--------------------------------------------------------------------------------------
                            try {
                                // Companion files sit next to the source: for "dir/a.tif" these
                                // are "dir/a.png.jpg", "dir/a.png" and "dir/a.tif.ldvdec". A
                                // source name without a dot makes substring throw, which the local
                                // catch prints.
                                File f = new File(listaFile[i].substring(0, listaFile[i].lastIndexOf("."))+".png.jpg");
                                f.delete();   
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                File f = new File(listaFile[i].substring(0, listaFile[i].lastIndexOf("."))+".png");
                                f.delete();   
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            
                            try {
                                File f2 = new File(listaFile[i]+".ldvdec");
                                f2.delete();  
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure on one file is reported and the loop goes on with the next
                            // file.
                            JOptionPane.showMessageDialog(null, "Salvataggio non eseguito per " + listaFile[i] + ": " + e.getMessage());
                        }
                    }
                }
                // Runs after the loop ends, so the dialog hides only when every file has been
                // processed.
                setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                setVisible(false);
            }
        };
        
        salvaFile.start();
        
        
    }
    
    
    private void btnAnnullaActionPerformed(java.awt.event.ActionEvent evt) {
        int res=JOptionPane.showConfirmDialog(null, "Siete sicuri di voler annullare l'operazione ?","Info",JOptionPane.OK_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE);
        // Only the cancel choice keeps the dialog open.
        if (res==JOptionPane.CANCEL_OPTION) return;
        setVisible(false);
    }
    
    /**
     * Counts entries whose code contains "scartato" anywhere. It returns true only when that count
     * equals the number of files, for example three discarded out of three.
     */
    private boolean checkScartate(){
        int scartato=0;
        for (int i=0;i<listaCodice.length;i++) {
            if (listaCodice!=null && listaCodice[i]!=null && listaCodice[i].indexOf("scartato")>-1) scartato++;
        }
        if (scartato==listaFile.length) {
            return true;
        }
        else
            return false;
    }
    
    /**
     * Marks the shown entry as discarded by putting "scartato" in the code field;
     * btnSuccActionPerformed then stores it and moves to the next entry that is not discarded.
     */
    private void btnEliminaActionPerformed(java.awt.event.ActionEvent evt) {
        //butto il pezzo
        int res=JOptionPane.showConfirmDialog(null, "Siete sicuri di voler eliminare questa lettera vettura ?","Attenzione !!!",JOptionPane.YES_NO_OPTION);
        // Only an explicit No leaves the entry as it was.
        if (res==JOptionPane.NO_OPTION) return;
        
        noProcess1.setCodice("scartato");
        btnSuccActionPerformed(null);
    }

    

    

    
    // Variables declaration - do not modify
    private javax.swing.JButton btnAnnulla;
    private javax.swing.JButton btnApplica;
    private javax.swing.JButton btnElimina;
    private javax.swing.JButton btnPrec;
    private javax.swing.JButton btnSucc;
    private javax.swing.JLabel lblLDV;
    private NoProcess noProcess1;
    // End of variables declaration

    public String[] getListaFile() {
        return listaFile;
    }

    public void setListaFile(String[] listaFile) {
        // The caller's cursor shows busy while each file is read with ImageIO; a file that cannot
        // be read only prints its stack trace.
        chiamante.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
        
        this.listaFile = listaFile;
        for (int i=0;i<listaFile.length;i++) {
            try {
                ImageIO.read(new File(listaFile[i]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        
        
        if (listaFile!=null && listaFile.length>0) {
            // Shows the entry at pos, which is 0 on a new dialog.
            noProcess1.setImage(listaFile[pos]);
           
            // A new array of nulls, so every entry starts uncoded and any earlier codes are
            // dropped.
            listaCodice=new String[listaFile.length];
            // Counter starts at the current position, for example "1/6" for six files.
            lblLDV.setText(String.valueOf(pos+1)+"/"+String.valueOf(listaCodice.length));
        }
        else
            this.setVisible(false);
        
        chiamante.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    }
}
