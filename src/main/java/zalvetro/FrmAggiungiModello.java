/*
 * A dialog that sets up a document model: a reference image, a rectangle marked on that image, a
 * list of text entries and three checkboxes, all saved as small files in the working directory.
 * The constructor fills the widgets from those files, and each time the window is activated the
 * saved rectangle is read back and drawn again. The image comes from a chosen file or from a
 * scanner, whose result arrives in update. Mouse handlers draw a rubber-band rectangle in XOR mode
 * and share the corner fields. Save writes the checkbox flags, model-name.conf and the entry list;
 * the rectangle is written by its own button.
 */
package zalvetro;

import Dati.NString;
import Dati.Statici;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import uk.co.mmscomputing.device.scanner.Scanner;
import uk.co.mmscomputing.device.scanner.ScannerIOException;
import uk.co.mmscomputing.device.scanner.ScannerIOMetadata;
import uk.co.mmscomputing.device.scanner.ScannerListener;

/**
 * Implements ScannerListener so that scanner events reach update once jButton2ActionPerformed has
 * registered this dialog with the device.
 */
public class FrmAggiungiModello extends javax.swing.JDialog implements ScannerListener {

    /**
     * Start corner of the rectangle: the press point, or the first corner loaded from
     * model-barcode.conf.
     */
    int prec_posx = 0,prec_posy=0 ;
    /**
     * End corner last drawn. The value -1 means no rectangle is on screen, so a press has nothing
     * to erase.
     */
    int prec_prec_posx=-1,prec_prec_posy=-1;
    /**
     * Graphics of drawPanel, taken once in the constructor and set to XOR mode. All rectangle
     * drawing and erasing goes through it.
     */
    Graphics2D g2d = null;

    /**
     * Set only by jButton2ActionPerformed. selectDevice2, caricascanner and getScan all use it, so
     * they depend on that handler having run first.
     */
    private Scanner scanner;
    /**
     * True only while jButton7ActionPerformed is removing an entry. jList1MouseClicked returns at
     * once while it is set.
     */
    private boolean removed=false;
    /**
     * Index of the entry last clicked in jList1, which jButton6ActionPerformed replaces in Edit
     * mode. It is -1 until the first click.
     */
    private int editIndex=-1;

    /**
     * initComponents must run first because every later line uses the widgets it creates. Each
     * file is read in its own try block, so a missing or short file leaves only its own widgets at
     * their defaults.
     */
    public FrmAggiungiModello(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        try{
            setIconImage(ImageIO.read(new File("./set_scanner.png")));
        }catch(Exception e){
            e.printStackTrace();
        }
        // This model is set on jList1 before the entries are loaded, because the loading loop
        // casts the list model to DefaultListModel.
        DefaultListModel model=new DefaultListModel();

        this.jButton6.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.jButton7.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.exinvoce2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.expod1.setCursor(new Cursor(Cursor.HAND_CURSOR));

        this.jList1.setModel(model);

        try{
            // The saved image is scaled to fit 250 by 350, the size of drawPanel. If the file is
            // missing, the label keeps its resource text.
            BufferedImage bf=Statici.scale(ImageIO.read(new File("./model.png")), Statici.SCALE_TO_FIT, 250, 350);
            img.setIcon(new ImageIcon(bf));
            img.setSize(bf.getWidth(),bf.getHeight());
        }catch(Exception e){}

        // If model-name.conf cannot be read, the default stays. Only the exact text "NOMODEL"
        // ticks jCheckBox1; for example, a file holding "./model.png" leaves it unticked.
        String modelfilename="./model.png";
        try{
            BufferedReader mdl_name=new BufferedReader(new FileReader("./model-name.conf"));
            modelfilename=mdl_name.readLine();
            mdl_name.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        if(!modelfilename.equals("NOMODEL")){
            jCheckBox1.setSelected(false);
        }else{
            jCheckBox1.setSelected(true);
        }
        // model-one.conf holds a yes or no line for chkONE and then one for jCheckBox2, the same
        // order jButton3ActionPerformed writes. For example, "yes" then "no" ticks only chkONE. If
        // the second line is missing, readLine gives null and the exception is caught after chkONE
        // is already set.
        try(BufferedReader mdone=new BufferedReader(new FileReader("./model-one.conf"))){
            chkONE.setSelected(mdone.readLine().equals("yes"));
            jCheckBox2.setSelected(mdone.readLine().equals("yes"));
        }catch(Exception e){
            e.printStackTrace();
        }

        try{
            // Each line of the file, blank lines included, becomes one entry in file order, which
            // is the order the save writes them in.
            BufferedReader mbr=new BufferedReader(new FileReader("./model-barcode-accept.conf"));
            String regx="";
            while((regx=mbr.readLine())!=null){
                ((DefaultListModel)this.jList1.getModel()).addElement(regx);
            }
            mbr.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        // In XOR mode, drawing the same red rectangle twice restores the pixels under it. The
        // press, drag and activation handlers rely on this to erase the old rectangle.
        g2d = (Graphics2D)drawPanel.getGraphics();
        g2d.setXORMode(Color.RED);
        
        jButton1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton3.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton4.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jButton5.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The page-size combo box is created and placed by initComponents but hidden here.
        jComboBox1.setVisible(false);


    }

    /**
     * Builds every widget at a fixed position with AbsoluteLayout. Texts, fonts, colours and the
     * icon come from the resource map of this class, and each event is wired to one of the handler
     * methods below.
     */
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jComboBox1 = new javax.swing.JComboBox();
        jButton2 = new javax.swing.JButton();
        drawPanel = new javax.swing.JPanel();
        img = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        posx = new javax.swing.JLabel();
        posy = new javax.swing.JLabel();
        posxx = new javax.swing.JLabel();
        posyy = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jButton5 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        chkONE = new javax.swing.JCheckBox();
        jLabel5 = new javax.swing.JLabel();
        txtRegExpr = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jCheckBox2 = new javax.swing.JCheckBox();
        exinvoce2 = new javax.swing.JLabel();
        expod1 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(FrmAggiungiModello.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("Form"); // NOI18N
        // Each activation, not only the first, calls formWindowActivated, which reloads and
        // redraws the saved rectangle.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
        });
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 70, 160, -1));

        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "A4 210x297mm", "A5 148x210mm", "Lettera 216x275mm", "Legale 216x354mm", "Personalizzato" }));
        jComboBox1.setName("jComboBox1"); // NOI18N
        getContentPane().add(jComboBox1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 200, 160, -1));

        jButton2.setText(resourceMap.getString("jButton2.text")); // NOI18N
        jButton2.setName("jButton2"); // NOI18N
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 50, 160, 20));

        drawPanel.setBackground(resourceMap.getColor("drawPanel.background")); // NOI18N
        drawPanel.setName("drawPanel"); // NOI18N
        drawPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                drawPanelMousePressed(evt);
            }
        });
        drawPanel.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                drawPanelMouseDragged(evt);
            }
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                drawPanelMouseMoved(evt);
            }
        });
        drawPanel.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        img.setBackground(resourceMap.getColor("img.background")); // NOI18N
        img.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        img.setText(resourceMap.getString("img.text")); // NOI18N
        img.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        img.setName("img"); // NOI18N
        img.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        // img sits at 0,0 and is top-aligned and left-aligned. Mouse coordinates on drawPanel
        // therefore match pixel positions in the scaled image, and those are the numbers saved for
        // the rectangle.
        drawPanel.add(img, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 250, 360));

        getContentPane().add(drawPanel, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 50, 250, 360));

        jButton3.setFont(resourceMap.getFont("jButton3.font")); // NOI18N
        jButton3.setText(resourceMap.getString("jButton3.text")); // NOI18N
        jButton3.setName("jButton3"); // NOI18N
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(510, 370, 90, 40));

        jButton4.setText(resourceMap.getString("jButton4.text")); // NOI18N
        jButton4.setActionCommand(resourceMap.getString("jButton4.actionCommand")); // NOI18N
        jButton4.setName("jButton4"); // NOI18N
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 160, 160, -1));

        posx.setText(resourceMap.getString("posx.text")); // NOI18N
        posx.setName("posx"); // NOI18N
        getContentPane().add(posx, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 100, 30, 20));

        posy.setText(resourceMap.getString("posy.text")); // NOI18N
        posy.setName("posy"); // NOI18N
        getContentPane().add(posy, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 130, 30, 20));

        posxx.setText(resourceMap.getString("posxx.text")); // NOI18N
        posxx.setName("posxx"); // NOI18N
        getContentPane().add(posxx, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 100, 40, 20));

        posyy.setText(resourceMap.getString("posyy.text")); // NOI18N
        posyy.setName("posyy"); // NOI18N
        getContentPane().add(posyy, new org.netbeans.lib.awtextra.AbsoluteConstraints(570, 130, 30, 20));

        jLabel7.setBackground(resourceMap.getColor("jLabel7.background")); // NOI18N
        jLabel7.setIcon(resourceMap.getIcon("jLabel7.icon")); // NOI18N
        jLabel7.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jLabel7.setName("jLabel7"); // NOI18N
        jLabel7.setOpaque(true);
        getContentPane().add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 150, 360));

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, -1));

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 100, -1, 20));

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 130, -1, 20));

        jCheckBox1.setText(resourceMap.getString("jCheckBox1.text")); // NOI18N
        jCheckBox1.setName("jCheckBox1"); // NOI18N
        jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        getContentPane().add(jCheckBox1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 410, 230, -1));

        jButton5.setText(resourceMap.getString("jButton5.text")); // NOI18N
        jButton5.setName("jButton5"); // NOI18N
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 370, 70, 40));

        jLabel4.setForeground(resourceMap.getColor("jLabel4.foreground")); // NOI18N
        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 570, -1));

        chkONE.setText(resourceMap.getString("chkONE.text")); // NOI18N
        chkONE.setName("chkONE"); // NOI18N
        chkONE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkONEActionPerformed(evt);
            }
        });
        getContentPane().add(chkONE, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 430, 320, -1));

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 230, 150, 20));

        txtRegExpr.setText(resourceMap.getString("txtRegExpr.text")); // NOI18N
        txtRegExpr.setName("txtRegExpr"); // NOI18N
        txtRegExpr.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtRegExprFocusGained(evt);
            }
        });
        getContentPane().add(txtRegExpr, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 250, 160, 20));

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        jList1.setName("jList1"); // NOI18N
        // A click puts the entry into edit mode. The selection listener below has an empty body.
        jList1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jList1MouseClicked(evt);
            }
        });
        jList1.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 310, 160, 50));

        jButton6.setText(resourceMap.getString("jButton6.text")); // NOI18N
        jButton6.setName("jButton6"); // NOI18N
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(500, 280, 50, -1));

        jButton7.setText(resourceMap.getString("jButton7.text")); // NOI18N
        jButton7.setName("jButton7"); // NOI18N
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton7, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 280, 50, -1));

        jCheckBox2.setText(resourceMap.getString("jCheckBox2.text")); // NOI18N
        jCheckBox2.setName("jCheckBox2"); // NOI18N
        jCheckBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });
        getContentPane().add(jCheckBox2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 450, -1, -1));

        exinvoce2.setForeground(resourceMap.getColor("exinvoce2.foreground")); // NOI18N
        exinvoce2.setText(resourceMap.getString("exinvoce2.text")); // NOI18N
        exinvoce2.setName("exinvoce2"); // NOI18N
        exinvoce2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                exinvoce2MouseClicked(evt);
            }
        });
        getContentPane().add(exinvoce2, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 470, -1, -1));

        expod1.setForeground(resourceMap.getColor("expod1.foreground")); // NOI18N
        expod1.setText(resourceMap.getString("expod1.text")); // NOI18N
        expod1.setName("expod1"); // NOI18N
        expod1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                expod1MouseClicked(evt);
            }
        });
        getContentPane().add(expod1, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 450, -1, -1));

        jLabel6.setForeground(resourceMap.getColor("jLabel6.foreground")); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 430, 240, -1));

        pack();
    }

    /**
     * The filter accepts folders and names ending in jpg, png or gif. The check is case-sensitive
     * and needs no dot, so "photo.JPG" is hidden.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        FileDialog jF=new FileDialog();
        jF.setFileFilter(new javax.swing.filechooser.FileFilter(){
            public boolean accept(File f) {
                if (f.isDirectory()) {
                    return true;
                }
                if (!f.getName().endsWith("jpg") && !f.getName().endsWith("png") && !f.getName().endsWith("gif")) {
                    return false;
                }
                return true;
            }

            public String getDescription() {
                return "File Image (*.jpg, *.png, *.gif) ";
            }            
        });
        int n=jF.showOpenDialog(this);
        // Only the cancel result returns early. Any other result goes on, and a failure below is
        // caught.
        if(n==javax.swing.JFileChooser.CANCEL_OPTION)
            return;
        try{
            // The chosen file goes through Statici.minimalQualityJpg into ./model.tmp.jpg, which
            // is then read back. The same scaling is used for the label and for ./model.png, so
            // the saved model has the size that is shown.
            Statici.minimalQualityJpg(jF.getSelectedFile().getAbsolutePath(), "./model.tmp.jpg");
            BufferedImage p=ImageIO.read(new File("./model.tmp.jpg"));
            System.out.println(jF.getSelectedFile().getAbsolutePath());
            this.img.setIcon(new ImageIcon(Statici.scale(p, Statici.SCALE_TO_FIT, 250, 350)));
            ImageIO.write(Statici.scale(p, Statici.SCALE_TO_FIT, 250, 350), "png", new File("./model.png"));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Gets the scanner, registers this dialog for its events, then selects a device and may start
     * a scan. The saved rectangle is deleted and jCheckBox1 unticked whether or not a scan starts,
     * so Save asks for a new area next.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        scanner = Scanner.getDevice();
        scanner.addListener(this);
        selectDevice2();
        File conf=new File("./model-barcode.conf");
        conf.delete();
        jCheckBox1.setSelected(false);
    }

    /**
     * Saves the settings. model-one.conf is written before the area check, so it is saved even
     * when the method stops at the warning.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        // oneModel stays "no" in this method, so the value written to model-name.conf depends only
        // on jCheckBox1.
        String oneModel="no";
        try{
            BufferedWriter bw=new BufferedWriter(new FileWriter("./model-one.conf"));
            bw.write((chkONE.isSelected()?"yes":"no")+"\n");
            bw.write((this.jCheckBox2.isSelected()?"yes":"no")+"\n");
            bw.flush();
            bw.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        // This static flag changes the running program at once, before and apart from any file
        // being read.
        Statici.decodewithocr=jCheckBox2.isSelected();

        // With no saved area and jCheckBox1 unticked, a warning is shown and the dialog stays
        // open. model-name.conf and the entry list are then not written.
        File conf=new File("./model-barcode.conf");
        if(!conf.exists()){
            if(!this.jCheckBox1.isSelected()){
                JOptionPane.showMessageDialog(null,"Set decode area","ATTENTION !!",JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        
        try{
            BufferedWriter bw=new BufferedWriter(new FileWriter("./model-name.conf"));
            // "NOMODEL" is the value the constructor checks to tick jCheckBox1 again on the next
            // opening.
            if(jCheckBox1.isSelected() || oneModel.equals("yes"))
                bw.write("NOMODEL");
            else
                bw.write("./model.png");
            bw.flush();
            bw.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        try{
            // The whole file is rewritten, one entry per line, so removed entries are dropped. The
            // constructor reads them back in the same order.
            BufferedWriter bw=new BufferedWriter(new FileWriter("./model-barcode-accept.conf"));
            for(int i=0;i<this.jList1.getModel().getSize();i++){
                bw.write(((DefaultListModel)this.jList1.getModel()).getElementAt(i).toString()+"\n");
            }
            bw.flush();
            bw.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        // The dialog is hidden, not disposed.
        setVisible(false);
    }

    /**
     * Overwrites model-board-free text with the four label texts as "x,y,xx,yy". For example, a
     * press at 20,30 and a drag to 200,90 write "20,30,200,90". Before any press the labels still
     * hold their resource texts, and those are what get written.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        try{
            BufferedWriter bf=new BufferedWriter(new FileWriter("./model-barcode.conf",false));
            bf.write(posx.getText()+","+posy.getText()+","+posxx.getText()+","+posyy.getText());
            bf.flush();
            bf.close();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void drawPanelMouseMoved(java.awt.event.MouseEvent evt) {

    }

    /**
     * For example, with the start at 20,30 and the last end at 200,90, a drag to 210,95 redraws
     * 20,30 by 180x60 to erase it, then draws 20,30 by 190x65.
     */
    private void drawPanelMouseDragged(java.awt.event.MouseEvent evt) {
        if(g2d!=null){
            // XOR mode: redrawing the previous rectangle erases it
            g2d.drawRect(prec_posx, prec_posy, prec_prec_posx-prec_posx,prec_prec_posy-prec_posy);
            g2d.drawRect(prec_posx, prec_posy, evt.getX()-prec_posx,evt.getY()-prec_posy);
            // The end corner goes both to the labels that jButton4 saves and to the fields the
            // next erase uses.
            posxx.setText(String.valueOf(evt.getX()));
            posyy.setText(String.valueOf(evt.getY()));
            prec_prec_posx=evt.getX();
            prec_prec_posy=evt.getY();
        }
    }

    /**
     * Erases the rectangle on screen, if any, and starts a new one at the press point. posxx and
     * posyy keep the old end corner until the first drag.
     */
    private void drawPanelMousePressed(java.awt.event.MouseEvent evt) {
        if(prec_prec_posx>-1){
            g2d.drawRect(prec_posx, prec_posy, prec_prec_posx-prec_posx,prec_prec_posy-prec_posy);            
        }
        prec_posx=evt.getX();
        prec_posy=evt.getY();
        // Resetting to -1 marks that no end corner has been drawn yet for the new rectangle.
        prec_prec_posx=-1;
        prec_prec_posy=-1;
        posx.setText(String.valueOf(prec_posx));
        posy.setText(String.valueOf(prec_posy));        
    }

    private void jCheckBox1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Closes without writing. Changes already made on disk stay: model.png from loading or
     * scanning, a saved rectangle, or one deleted by jButton2. List edits are kept only in memory.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Reads the single "x,y,xx,yy" line, sets the corner fields and draws the rectangle. For
     * example, "20,30,200,90" draws at 20,30 with size 180x60. A missing file, fewer than four
     * parts or a non-number is caught silently and nothing is drawn.
     */
    private void formWindowActivated(java.awt.event.WindowEvent evt) {
        String pos="";
        try{
            BufferedReader br=new BufferedReader(new FileReader("./model-barcode.conf"));
            pos=br.readLine();
            br.close();

                if(!NString.IsNullOrEmpty(pos)){
                    int posxt=Integer.valueOf(pos.split(",")[0]);
                    int posyt=Integer.valueOf(pos.split(",")[1]);
                    int posxt1=Integer.valueOf(pos.split(",")[2]);
                    int posyt1=Integer.valueOf(pos.split(",")[3]);
                    // Setting the end corner from the file lets the next press erase this loaded
                    // rectangle.
                    prec_posx=posxt;
                    prec_prec_posx=posxt1;

                    prec_posy=posyt;
                    prec_prec_posy=posyt1;
                    g2d.drawRect(posxt, posyt, posxt1-posxt, posyt1-posyt);
                    posx.setText(String.valueOf(posxt));
                    posy.setText(String.valueOf(posyt));
                    posxx.setText(String.valueOf(posxt1));
                    posyy.setText(String.valueOf(posyt1));
                }
        }catch(Exception e){}
    }

    private void chkONEActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * The button text doubles as the mode: "+" appends the field text, while "Edit", set by
     * jList1MouseClicked, replaces the entry at editIndex. Empty text only resets to add mode.
     * Every path ends in add mode with a cleared field.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        if(NString.IsNullOrEmpty(this.txtRegExpr.getText())){
            jButton6.setText("+");
            txtRegExpr.setText("");
            return;
        }

        DefaultListModel model=((DefaultListModel)this.jList1.getModel());
        if(jButton6.getText().equals("+"))
            model.addElement(txtRegExpr.getText());
        else{
            // Edit mode is entered only by clicking an entry, so this is the index that was
            // clicked, whatever the selection is now.
            model.setElementAt(txtRegExpr.getText(), editIndex);
        }
        jButton6.setText("+");
        txtRegExpr.setText("");
    }

    /**
     * Removes the selected entry, if any, and returns to add mode. This matters because removing
     * shifts later indices, so the old editIndex would then name a different entry.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {        
        removed=true;
        DefaultListModel model=((DefaultListModel)this.jList1.getModel());
        int sel=jList1.getSelectedIndex();
        if(sel!=-1)
            model.remove(sel);
        jButton6.setText("+");
        txtRegExpr.setText("");        
        removed=false;
    }

    private void jList1ValueChanged(javax.swing.event.ListSelectionEvent evt) {
        
    }

    /**
     * Selecting all lets typing replace the loaded entry instead of adding to it.
     */
    private void txtRegExprFocusGained(java.awt.event.FocusEvent evt) {
        txtRegExpr.selectAll();
    }

    /**
     * Loads the clicked entry into the field and switches jButton6 to Edit. Asking for focus
     * selects the whole text through txtRegExprFocusGained.
     */
    private void jList1MouseClicked(java.awt.event.MouseEvent evt) {
        if(removed)
            return;
        if(jList1.getSelectedIndex()==-1)
            return;
        editIndex=jList1.getSelectedIndex();
        txtRegExpr.setText(((DefaultListModel)this.jList1.getModel()).getElementAt(editIndex).toString());
        jButton6.setText("Edit");
        txtRegExpr.requestFocus();
    }

    private void jCheckBox2ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Copies example set 1 over the working config files and model.png, using backslash paths. It
     * then hides this dialog and opens a new modal one, so the constructor reloads everything;
     * setVisible blocks until that new dialog closes.
     */
    private void expod1MouseClicked(java.awt.event.MouseEvent evt) {
        NString.copyfile("examples\\1-model-barcode-accept.conf", ".\\model-barcode-accept.conf");
        NString.copyfile("examples\\1-model-barcode.conf", ".\\model-barcode.conf");
        NString.copyfile("examples\\1-model-name.conf", ".\\model-name.conf");
        NString.copyfile("examples\\1-model-one.conf", ".\\model-one.conf");
        NString.copyfile("examples\\1-model.png", ".\\model.png");
        this.setVisible(false);
        FrmAggiungiModello frmAggiungiModello=new FrmAggiungiModello(null, true);
        frmAggiungiModello.setLocationRelativeTo(this);
        frmAggiungiModello.setVisible(true);
    }

    /**
     * Same as expod1MouseClicked with example set 3. It also writes base-folder.conf as the
     * working directory's canonical path plus "\example_doc". A failure in that write is caught
     * silently and the new dialog still opens.
     */
    private void exinvoce2MouseClicked(java.awt.event.MouseEvent evt) {
        NString.copyfile("examples\\3-model-barcode-accept.conf", ".\\model-barcode-accept.conf");
        NString.copyfile("examples\\3-model-barcode.conf", ".\\model-barcode.conf");
        NString.copyfile("examples\\3-model-name.conf", ".\\model-name.conf");
        NString.copyfile("examples\\3-model-one.conf", ".\\model-one.conf");
        NString.copyfile("examples\\3-model.png", ".\\model.png");
        try{
        String here=new File(".").getCanonicalPath()+"\\example_doc";
        BufferedWriter bw=new BufferedWriter(new FileWriter("./base-folder.conf"));
        bw.write(here);
        bw.flush();
        bw.close();
        }catch(Exception e){}
         this.setVisible(false);
        FrmAggiungiModello frmAggiungiModello=new FrmAggiungiModello(null, true);
        frmAggiungiModello.setLocationRelativeTo(this);
        frmAggiungiModello.setVisible(true);
    }

    public static int compare2image(String filemodel,String filetocompare,boolean onlyBarcode){
        // Not implemented: always returns 0
        return 0;
    }

    /**
     * Scores every entry whose path ends in "png" against the model and prints "score path" lines,
     * highest score first. The folder must be an existing directory, because listFiles is used
     * without a check. The arrays are sized for all entries, and cc counts only those filled.
     */
    public static void compareModelToImageFolder(String model,String folder){
        File x=new File(folder);
        HashMap<String, Integer> hm=new HashMap<String, Integer>();
        String[] ff=new String[x.listFiles().length];
        int[] vv=new int[x.listFiles().length];
        int cc=0;
        for(File g:x.listFiles()){
            if(g.getAbsolutePath().endsWith("png")){
                vv[cc]=compare2image(model, g.getAbsolutePath(), false);
                ff[cc]=g.getAbsolutePath();
                cc++;
            }
        }
        // Each pass moves the highest remaining score to position i, and the path moves with it so
        // the pairs stay matched. For example, scores 3,7,5 end as 7,5,3. With every score 0,
        // nothing is swapped and the listFiles order is kept.
        for (int i = 0; i < cc; i++) {
          for (int j = i + 1; j < cc; j++) {
            if (vv[i] < vv[j]) {
              int swap = vv[i];
              String swp=ff[i];
              vv[i] = vv[j];
              ff[i] = ff[j];
              vv[j] = swap;
              ff[j] = swp;
            }
          }
        }

        for(int i=0;i<cc;i++)
            System.out.println(vv[i]+" "+ff[i]);
    }

    public static void main(String args[]){
       compare2image("./model.png", "c:/temp_ldv/modelex.png", false);
    }

    /**
     * If acquire throws ScannerIOException, the cursor goes back to default and no Elaborazione
     * dialog is created. After a successful acquire the wait cursor stays until update handles the
     * acquired image.
     */
    public void getScan() {
        try {
            scanner.acquire();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            Elaborazione elaborazione = new Elaborazione(this, true);
        } catch (ScannerIOException e1) {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Shows the device names from the scanner in a modal SelezioneScanner, so setVisible blocks
     * until it closes, then restores the cursor.
     */
    public void caricascanner() {


        try {
            SelezioneScanner selScan = new SelezioneScanner(this, true);
            selScan.setScannerList(scanner.getDeviceNames());
            selScan.setModal(true);
            selScan.setVisible(true);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no scanner-setting.conf it shows the scanner choice dialog, and goes on only once the
     * file exists. An empty first line opens the library's own device selection and does not scan.
     * A device name selects that device and starts the scan at once.
     */
    public void selectDevice2() {
        File f = new File("./scanner-setting.conf");
     if (!f.exists()) {
         caricascanner();
         // The repeat call runs only if the choice dialog created the file. It then takes the else
         // branch, so the recursion is never more than one level deep.
         if (f.exists()) selectDevice2();
    } else {
         try {
            FileReader ffr = new FileReader(f);
            BufferedReader fr = new BufferedReader(ffr);
            String str = fr.readLine();
            fr.close();
           if (str == null || str.equals("")) {
                  scanner.select();
            } else {
                scanner.select(str);
                getScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    }

    /**
     * Handles only ACQUIRED events; all other metadata types are ignored. The image is scaled to
     * 250 by 350, saved to ./model.png and read back for the label. The inner catch lets the
     * cursor set in getScan be reset even if the display fails.
     */
    public void update(ScannerIOMetadata.Type type, ScannerIOMetadata metadata) {
         if (type.equals(ScannerIOMetadata.ACQUIRED)) {
            try {
                ImageIO.write(Statici.scale(metadata.getImage(), Statici.SCALE_TO_FIT,250,350), "png", new File("./model.png"));
                try {
                    img.setVerticalAlignment(javax.swing.SwingConstants.TOP);
                    this.img.setIcon(new ImageIcon(ImageIO.read(new File("./model.png"))));
                } catch (Exception t) {
                }
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
    }

    private javax.swing.JCheckBox chkONE;
    private javax.swing.JPanel drawPanel;
    private javax.swing.JLabel exinvoce2;
    private javax.swing.JLabel expod1;
    private javax.swing.JLabel img;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JCheckBox jCheckBox2;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JList jList1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * posx, posy, posxx and posyy show the rectangle corners. Their texts are exactly what
     * jButton4ActionPerformed saves, so they are the only source for model-barcode.conf.
     */
    private javax.swing.JLabel posx;
    private javax.swing.JLabel posxx;
    private javax.swing.JLabel posy;
    private javax.swing.JLabel posyy;
    private javax.swing.JTextField txtRegExpr;

}
