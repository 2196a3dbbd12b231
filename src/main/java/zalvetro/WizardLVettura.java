/*
 * Drives the main window of a document-scanning workflow. Six icon labels start a TWAIN scan,
 * import picked files, or open the scanner, model and proxy settings. A command line passed in
 * Statici.commandLine can start a scan or a folder import without user input. The three main paths
 * (x6 scan, x4 import, command line) each fill a fresh folder under c:/temp_ldv and point
 * Statici.fromfolder at it. RemindTask2 then runs on a java.util.Timer 500 ms later to convert
 * PDFs, decode barcodes, rename files, show FrmSummary and upload the chosen files. State is
 * shared mostly through Statici static fields, so a folder must be set before the timer task
 * starts.
 */
package zalvetro;

import Dati.NString;
import Dati.PDFtoImage;
import Dati.PDfImages;
import Dati.ReadDecode;
import Dati.Statici;

import com.google.zxing.oned.Code128BlackBox2TestCase;
import com.talsavia.PDF2PNG;

import ij.IJ;
import ij.ImagePlus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.filechooser.FileFilter;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import uk.co.mmscomputing.concurrent.Semaphore;
import uk.co.mmscomputing.device.scanner.Scanner;
import uk.co.mmscomputing.device.scanner.ScannerIOException;
import uk.co.mmscomputing.device.scanner.ScannerIOMetadata;
import uk.co.mmscomputing.device.scanner.ScannerListener;
import uk.co.mmscomputing.device.twain.TwainIOMetadata;
import uk.co.mmscomputing.device.twain.TwainImageInfo;
import uk.co.mmscomputing.device.twain.TwainSource;

/**
 * The frame is also the scanner listener: the constructor registers it with the device, so update
 * receives every negotiation, acquired page, state change and error for the window's lifetime.
 */
public class WizardLVettura extends JFrame implements ScannerListener {

    /**
     * Created in the constructor; x1MouseClicked and jButton2ActionPerformed call reinit on it
     * after their modal settings dialogs close.
     */
    ImpostazioniProxy pset = null;
    /**
     * Device obtained once in the constructor; selectDevice, selectDevice2, getScan and
     * caricascanner all work on this same instance.
     */
    private Scanner scanner;
    ImagePlus imp = null;
    /**
     * Page counter for saved scans, incremented before each write in update and never reset.
     * Numbering therefore continues across several scans in the same session rather than
     * restarting in each new folder.
     */
    private int count = 0;

    /**
     * Progress of the last acquired page as kept by update: 0 when a page arrives, 1 only after
     * its PNG has been written, so a failed write leaves it at 0.
     */
    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Builds a 14-digit stamp, year first then month, day, hour, minute and second, so stamps
     * compare in time order as plain strings.
     */
    public static String now() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(cal.getTime());
    }
    private static final long serialVersionUID = 1L;
    private int step = 0;
    private static Elaborazione elabInCorso = null;

    /**
     * Returns an HTML fragment that every caller appends to the jLabel1 prompt. It is empty when
     * both ./model.png and ./scanner-setting.conf exist in the working directory. With neither
     * file present, it returns two red lines, one for the model and one for the scanner.
     */
    public String CheckModel() {
        File model = new File("./model.png");
        File config = new File("./model-barcode.conf");
        File configscan = new File("./scanner-setting.conf");
        String s = "";

        // When the model image is missing, the barcode configuration is deleted as well, so a
        // model-barcode.conf never survives without its model.png.
        if (!model.exists()) {
            s = "<br><font  color='#FF0000' size=2>* Model not set</font>";
            if (config.exists()) {
                config.delete();
            }
        }

        if (!configscan.exists()) {
            s += "<br><font  color='#FF0000' size=2>* Scanner not set</font>";
        }

        return s;
    }
      /**
       * Chooses which settings file selectDevice2 reads and which file the NEGOTIATE branch of
       * update writes; it is also passed to SelezioneScanner.
       */
      private boolean manual = false;

    public void recuperoScansioni(final String text, final String titolo) {
       
    }

    /**
     * Creates new form WizardLVettura
     */
    public WizardLVettura(java.awt.Frame parent, boolean modal) {
        // initComponents must run first: every Swing field used below is null until it has built
        // them.
        initComponents();
        try {
            // A missing or unreadable icon only prints a stack trace; the window is still built.
            this.setIconImage(ImageIO.read(new File("./icona.png")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fixed 795 x 700 size is reused for centring below and restored by
        // formWindowStateChanged when the window is maximised.
        this.setSize(795, 700);
        this.jButton6.setVisible(true);
        // Posizione-al-centro

        int x = (Toolkit.getDefaultToolkit().getScreenSize().width - 795) / 2;
        // Centres the window on the primary screen. On a 1920 x 1080 screen, x = (1920 - 795) / 2
        // = 562 and y = (1080 - 700) / 2 = 190.
        int y = (Toolkit.getDefaultToolkit().getScreenSize().height - 700) / 2;
        this.setLocation(x, y);
        x1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        x2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        x3.setCursor(new Cursor(Cursor.HAND_CURSOR));
        x4.setCursor(new Cursor(Cursor.HAND_CURSOR));
        x5.setCursor(new Cursor(Cursor.HAND_CURSOR));
        x6.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // Of the x4 and x5 labels, which share the bottom row, only x4 (file import) is shown at
        // start.
        x5.setVisible(false);
        x4.setVisible(true);

        jLabel5.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel6.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // The batch handlers jButton6 to jButton11 are hidden here, so they run only if these
        // buttons are made visible.
        jButton6.setVisible(false);
        jButton7.setVisible(false);
        jButton8.setVisible(false);

        jButton9.setVisible(false);
        jButton10.setVisible(false);
        jButton11.setVisible(false);

        // Initial prompt plus any missing-setup warnings from CheckModel; formMouseMoved, x2, x3
        // and RemindTask2 rebuild exactly this text.
        jLabel1.setText("<html><center>" + Statici.translateMessage("Select files or Insert documents into the scanner") + this.CheckModel() + "</center></html>");
        
        // Hover effect shared by all six icon labels. It looks up the label's name plus "_on.icon"
        // on enter and plus ".icon" on exit, in the TestIcon resource map. Each name set in
        // initComponents therefore needs both keys there. It runs alongside each label's own
        // MouseMoved handler.
        MouseListener ml = new MouseListener(){

            public void mouseClicked(MouseEvent e) {
                
            }

            public void mousePressed(MouseEvent e) {
                
            }

            public void mouseReleased(MouseEvent e) {
                
            }

            public void mouseEntered(MouseEvent e) {
                 ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).getContext().getResourceMap(TestIcon.class);
                 JLabel p = (JLabel) e.getSource();
                 p.setIcon(resourceMap.getIcon(p.getName() + "_on.icon"));
            }

            public void mouseExited(MouseEvent e) {
                 ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).getContext().getResourceMap(TestIcon.class);
                 JLabel p = (JLabel) e.getSource();
                 p.setIcon(resourceMap.getIcon(p.getName() + ".icon"));
            }
        };
        this.x1.addMouseListener(ml);
        this.x2.addMouseListener(ml);
        this.x3.addMouseListener(ml);
        this.x4.addMouseListener(ml);
        this.x5.addMouseListener(ml);
        this.x6.addMouseListener(ml);
        this.pset = new ImpostazioniProxy();


        getContentPane().setBackground(Color.WHITE);




        if (Statici.LoadLdvConf() != null) {

        } else {
        }

        // The factor label is filled from Statici.fatt but hidden further down; ConvertFromPDF
        // uses its own factor, not this one.
        this.lblFattore.setText("RES x " + String.valueOf(Statici.fatt));
        this.jButton1.setVisible(false);

        this.btnAvanti.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.btnConfigura.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.btnFromFile.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // The folder for saved scans must exist before update writes the first page into it.
        File fout = new File(Statici.basicFolder);
        fout.mkdirs();

        // From here on the frame receives scanner events through update.
        this.scanner = Scanner.getDevice();
        this.scanner.addListener(this);

        // Hides every classic button, the progress bar and the checkbox, leaving the icon labels,
        // the prompt and the two link labels as the visible controls.
        this.btnAvanti.setVisible(false);
        this.btnConfigura.setVisible(false);
        this.jButton1.setVisible(false);
        this.jButton2.setVisible(false);
        this.btnFromFile.setVisible(false);
        this.progress.setVisible(false);
        this.jButton3.setVisible(false);
        this.jCheckBox1.setVisible(false);

        this.jButton5.setVisible(false);
        this.jButton4.setVisible(false);
        this.lblFattore.setVisible(false);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jButton3 = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        btnAvanti = new javax.swing.JButton();
        btnConfigura = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        lblFattore = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        btnFromFile = new javax.swing.JButton();
        progress = new javax.swing.JProgressBar();
        jCheckBox1 = new javax.swing.JCheckBox();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        x6 = new javax.swing.JLabel();
        x1 = new javax.swing.JLabel();
        x2 = new javax.swing.JLabel();
        x3 = new javax.swing.JLabel();
        x4 = new javax.swing.JLabel();
        x5 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jButton11 = new javax.swing.JButton();

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(zalvetro.ZalveTroApp.class).getContext().getResourceMap(WizardLVettura.class);
        jButton3.setText(resourceMap.getString("jButton3.text")); // NOI18N
        jButton3.setName("jButton3"); // NOI18N

        // Closing is handled by the confirmation listener added in formWindowOpened, so the
        // default action must do nothing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setBackground(resourceMap.getColor("Form.background")); // NOI18N
        setBounds(new java.awt.Rectangle(0, 0, 800, 600));
        setName("Form"); // NOI18N
        // Window events are forwarded to the form* methods further down; windowOpened installs the
        // real close handler.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent evt) {
                formWindowActivated(evt);
            }
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // Moving over the frame background restores the default prompt through formMouseMoved.
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                formMouseMoved(evt);
            }
        });
        addWindowStateListener(new java.awt.event.WindowStateListener() {
            public void windowStateChanged(java.awt.event.WindowEvent evt) {
                formWindowStateChanged(evt);
            }
        });
        // Absolute layout: every component below carries hard-coded x, y, width and height, so
        // moving one can overlap another.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel6.setFont(resourceMap.getFont("jLabel6.font")); // NOI18N
        jLabel6.setForeground(resourceMap.getColor("jLabel6.foreground")); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N
        jLabel6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel6MouseClicked(evt);
            }
        });
        getContentPane().add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(700, 620, 80, -1));

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setForeground(resourceMap.getColor("jLabel1.foreground")); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 580, 760, 60));

        btnAvanti.setText(resourceMap.getString("btnAvanti.text")); // NOI18N
        btnAvanti.setName("btnAvanti"); // NOI18N
        btnAvanti.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAvantiActionPerformed(evt);
            }
        });
        getContentPane().add(btnAvanti, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 30, 20, -1));

        btnConfigura.setText(resourceMap.getString("btnConfigura.text")); // NOI18N
        btnConfigura.setName("btnConfigura"); // NOI18N
        btnConfigura.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfiguraActionPerformed(evt);
            }
        });
        getContentPane().add(btnConfigura, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 20, 20, -1));

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setIcon(resourceMap.getIcon("jLabel2.icon")); // NOI18N
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 790, 380));

        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 10, 20, -1));

        jButton2.setText(resourceMap.getString("jButton2.text")); // NOI18N
        jButton2.setName("jButton2"); // NOI18N
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 10, 20, -1));

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 0, -1, -1));

        lblFattore.setText(resourceMap.getString("lblFattore.text")); // NOI18N
        lblFattore.setName("lblFattore"); // NOI18N
        getContentPane().add(lblFattore, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N
        getContentPane().add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 50, -1));

        btnFromFile.setText(resourceMap.getString("btnFromFile.text")); // NOI18N
        btnFromFile.setName("btnFromFile"); // NOI18N
        btnFromFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFromFileActionPerformed(evt);
            }
        });
        getContentPane().add(btnFromFile, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 10, 20, -1));

        progress.setName("progress"); // NOI18N
        getContentPane().add(progress, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 20, 20, -1));

        jCheckBox1.setBackground(resourceMap.getColor("jCheckBox1.background")); // NOI18N
        jCheckBox1.setText(resourceMap.getString("jCheckBox1.text")); // NOI18N
        jCheckBox1.setName("jCheckBox1"); // NOI18N
        jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });
        getContentPane().add(jCheckBox1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 20, 20, -1));

        jButton4.setText(resourceMap.getString("jButton4.text")); // NOI18N
        jButton4.setName("jButton4"); // NOI18N
        getContentPane().add(jButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 20, 20, -1));

        jButton5.setText(resourceMap.getString("jButton5.text")); // NOI18N
        jButton5.setName("jButton5"); // NOI18N
        getContentPane().add(jButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 20, 20, -1));

        // The icon row sits at y = 440 in 130-pixel slots: x2 at 0, x3 at 130, x1 at 260, x5 at
        // 400, x4 at 530, x6 at 660.
        x6.setIcon(resourceMap.getIcon("x6.icon")); // NOI18N
        x6.setName("x6"); // NOI18N
        x6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                x6MouseClicked(evt);
            }
        });
        x6.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                x6MouseMoved(evt);
            }
        });
        getContentPane().add(x6, new org.netbeans.lib.awtextra.AbsoluteConstraints(660, 440, 130, -1));

        x1.setIcon(resourceMap.getIcon("x1.icon")); // NOI18N
        x1.setName("x1"); // NOI18N
        x1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                x1MouseClicked(evt);
            }
        });
        x1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                x1MouseMoved(evt);
            }
        });
        getContentPane().add(x1, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 440, -1, -1));

        x2.setIcon(resourceMap.getIcon("x2.icon")); // NOI18N
        x2.setName("x2"); // NOI18N
        x2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                x2MouseClicked(evt);
            }
        });
        x2.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                x2MouseDragged(evt);
            }
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                x2MouseMoved(evt);
            }
        });
        getContentPane().add(x2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 440, 130, -1));

        x3.setIcon(resourceMap.getIcon("x3.icon")); // NOI18N
        x3.setName("x3"); // NOI18N
        x3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                x3MouseClicked(evt);
            }
        });
        x3.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                x3MouseMoved(evt);
            }
        });
        getContentPane().add(x3, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 440, 130, -1));

        x4.setIcon(resourceMap.getIcon("x4.icon")); // NOI18N
        x4.setName("x4"); // NOI18N
        x4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                x4MouseClicked(evt);
            }
        });
        x4.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                x4MouseMoved(evt);
            }
        });
        getContentPane().add(x4, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 440, 130, -1));

        x5.setIcon(resourceMap.getIcon("x5.icon")); // NOI18N
        x5.setName("x5"); // NOI18N
        x5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                x5MouseClicked(evt);
            }
        });
        x5.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                x5MouseMoved(evt);
            }
        });
        getContentPane().add(x5, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 440, 130, -1));

        jLabel5.setIcon(resourceMap.getIcon("jLabel5.icon")); // NOI18N
        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N
        jLabel5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel5MouseClicked(evt);
            }
        });
        getContentPane().add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        jButton6.setText(resourceMap.getString("jButton6.text")); // NOI18N
        jButton6.setName("jButton6"); // NOI18N
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 610, -1, -1));

        jButton7.setText(resourceMap.getString("jButton7.text")); // NOI18N
        jButton7.setName("jButton7"); // NOI18N
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton7, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 610, -1, -1));

        jButton8.setText(resourceMap.getString("jButton8.text")); // NOI18N
        jButton8.setName("jButton8"); // NOI18N
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton8, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 610, -1, -1));

        jButton9.setText(resourceMap.getString("jButton9.text")); // NOI18N
        jButton9.setName("jButton9"); // NOI18N
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton9, new org.netbeans.lib.awtextra.AbsoluteConstraints(230, 610, -1, -1));

        jButton10.setText(resourceMap.getString("jButton10.text")); // NOI18N
        jButton10.setName("jButton10"); // NOI18N
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton10, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 610, -1, -1));

        jButton11.setText(resourceMap.getString("jButton11.text")); // NOI18N
        jButton11.setName("jButton11"); // NOI18N
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton11, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 610, -1, -1));

        // pack sizes the frame from these constraints, but the constructor then overrides it with
        // setSize(795, 700).
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the library's device selection; any failure is silently ignored.
     */
    public void selectDevice() {
        try {
            this.scanner.select();
        } catch (Exception e) {
        }
    }

    /**
     * Non-manual mode reads ./scanner-setting.conf, while manual mode reads setting_piano.ini in
     * the user's home directory. Only the first line is used, as a device name. A non-empty name
     * is selected and scanning starts at once through getScan. An empty file only opens the
     * library's selector and starts no scan.
     */
    public void selectDevice2() {
        File f = null;

        if (!this.isManual()) {
            f = new File("./scanner-setting.conf");
        } else {
            f = new File(System.getProperty("user.home") + "/setting_piano.ini");
        }
        // With no settings file the selection dialog runs first, then the method calls itself
        // once the dialog has written the file.
        if (!f.exists()) {
            this.caricascanner();
            if (f.exists()) this.selectDevice2();
        } else {
            try {
                BufferedReader fr = new BufferedReader(new FileReader(f));
                String str = fr.readLine();
                fr.close();
                // A null first line (empty file) and a blank line are treated alike.
                if (str == null || str.equals("")) {
                    this.scanner.select();
                } else {
                    // select throws if the name matches no device; the catch below then shows the
                    // error text instead of scanning.
                    this.scanner.select(str);
                    this.getScan();
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.jLabel1.setText("Errore scansione !!");
            }
        }
    }

    /**
     * Disables the six icon labels, then acquires on a separate thread so the event thread is not
     * blocked while waitToExit waits for the scan session to end. Afterwards, either RemindTask2
     * takes over the folder or the labels are re-enabled and the prompt restored.
     */
    public void getScan() {


        this.x1.setEnabled(false);
        this.x2.setEnabled(false);
        this.x3.setEnabled(false);
        this.x4.setEnabled(false);
        this.x5.setEnabled(false);
        this.x6.setEnabled(false);

        new Thread() {

            @Override
            public void run() {
                String error = "";
                try {
                    // A failed acquire still falls through to waitToExit and the branches below.
                    scanner.acquire();
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                } catch (ScannerIOException e) {
                    error = "<br><font  color='#FF0000' size=2>* Errore scansione precedente </font>";
                }
                scanner.waitToExit();
                ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).
                        getContext().getResourceMap(WizardLVettura.class);

                // Taken after x6, x4 and command-line runs, which set Statici.fromdirectory. Pages
                // saved by update are handed to RemindTask2, which runs 500 ms later on a Timer
                // thread and re-enables the labels itself.
                if (Statici.fromdirectory && !Statici.disabilitarilevamento) {
                    progress.setIndeterminate(true);
                    jLabel2.setIcon(resourceMap.getIcon("jLabel2_on.icon"));
                    btnAvanti.setVisible(false);
                    btnConfigura.setVisible(false);
                    jLabel1.setText("<html>scansione cartella:" + Statici.fromfolder + "</html>");
                    java.util.Timer tx = new java.util.Timer();
                    tx.schedule(new RemindTask2(), 500);
                } else if (Statici.disabilitarilevamento) {
                    x1.setEnabled(true);
                    x2.setEnabled(true);
                    x3.setEnabled(true);
                    x4.setEnabled(true);
                    x5.setEnabled(true);
                    x6.setEnabled(true);
                    jLabel2.setIcon(resourceMap.getIcon("jLabel2.icon"));
                    jLabel1.setText("<html><center>Posizionare i documenti nello scanner</center></html>");
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    // With detection on, RemindTask2 ends a command-line run once the folder is
                    // processed.
                    if (Statici.terminate) {
                        System.exit(0);
                    }
                }
            }
        }.start();
    }

    /**
     * Manual mode switches selectDevice2 and update to the setting_piano.ini file. The whole frame
     * is disabled, so the isEnabled guards in btnAvanti and btnConfigura ignore clicks. The error
     * paths in update call setEnabled(true).
     */
    public void ManualScan() {
        this.setManual(true);
        this.setEnabled(false);
        this.selectDevice2();
    }

    /**
     * Dispatches on the event type. ACQUIRED saves one page. NEGOTIATE stores the chosen device
     * name and sets capabilities before the transfer. STATECHANGE only logs. EXCEPTION shows the
     * error through ImageJ.
     */
    @SuppressWarnings("static-access")
    public void update(ScannerIOMetadata.Type type, ScannerIOMetadata metadata) {
        {
            Salvataggio etx = new Salvataggio(this, true);
            if (type.equals(ScannerIOMetadata.ACQUIRED)) {
                // Step goes to 0 as soon as a page arrives and to 1 only after its file is
                // written.
                this.setStep(0);
                TwainSource source = ((TwainIOMetadata) metadata).getSource();
                try {
                    // Image information is only logged; a failure here doesn't stop the page from
                    // being saved.
                    TwainImageInfo imageInfo = new TwainImageInfo(source);
                    imageInfo.get();
                    System.out.println(imageInfo.toString());
                } catch (Exception e) {
                    System.out.println("3" + '\b' + getClass().getName() + ".update:\n\tCannot retrieve image information.\n\t" + e);
                }

                System.out.println("Operazione di salvataggio");
                try {
                    this.count++;
                    jLabel1.setText("Salvataggio in corso ...");
                    // The file name is the running count formatted with the {0:000} pattern plus
                    // "_SCAN.png", placed in Statici.basicFolder. x6MouseClicked points that
                    // folder at the same directory RemindTask2 later processes.
                    ImageIO.write(metadata.getImage(), "png", new File(Statici.basicFolder + "/" + NString.Format("{0:000}", String.valueOf(count)) + "_SCAN.png"));
                    this.setStep(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.setEnabled(true);
                }
                // Drops the page image from the metadata once it has been written.
                metadata.setImage(null);

                try {
                    new uk.co.mmscomputing.concurrent.Semaphore(0, true).tryAcquire(2000, null);
                } catch (InterruptedException e) {
                    IJ.error(e.getMessage());
                    this.setEnabled(true);
                }
            } else if (type.equals(ScannerIOMetadata.NEGOTIATE)) {
                // Remembers the selected device name: setting.ini in the home directory when not
                // manual, setting_piano.ini there when manual. The manual file is the one
                // selectDevice2 reads back in manual mode.
                try {
                    FileWriter f = null;
                    if (!this.isManual()) {
                        f = new FileWriter(System.getProperty("user.home") + "/setting.ini");
                    } else {
                        f = new FileWriter(System.getProperty("user.home") + "/setting_piano.ini");
                    }
                    f.write(scanner.getSelectedDeviceName());
                    f.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.setEnabled(true);
                }


                try {
                    // TWAIN capabilities: units, X/Y resolution at 300, pixel type
                    TwainSource twainsource = ((TwainIOMetadata) metadata).getSource();
                    twainsource.getCapability(258).setCurrentValue(0);
                    twainsource.getCapability(4376).setCurrentValue(300);
                    twainsource.getCapability(4377).setCurrentValue(300);
                    twainsource.getCapability(4376).setDefaultValue(300);
                    twainsource.getCapability(4377).setDefaultValue(300);
                    twainsource.getCapability(257).setCurrentValue(2);
                    twainsource.setShowProgressBar(true);
                    // The device's own dialog appears only when Statici.ricoh is set, which
                    // jCheckBox1 controls.
                    twainsource.setShowUserInterface(Statici.ricoh);
                } catch (ScannerIOException e) {
                    IJ.error(e.getMessage());
                    this.setEnabled(true);
                }
            } else if (type.equals(ScannerIOMetadata.STATECHANGE)) {
                System.out.println("Cambio stato " + String.valueOf(metadata.getState()));

                // Only logs; nothing here reacts to the end of the session, since getScan's
                // waitToExit covers that.
                if (metadata.isFinished()) {
                    System.out.println("Cambio stato = FINITO");
                }
            } else if (type.equals(ScannerIOMetadata.EXCEPTION)) {
                IJ.error(metadata.getException().toString());
            }
        }
    }

    /**
     * The guard stops scans while ManualScan has disabled the frame. The three buttons are
     * disabled before selectDevice2 so a second click can't start another acquisition.
     */
    private void btnAvantiActionPerformed(java.awt.event.ActionEvent evt) {
        if (!this.isEnabled()) {
            return;
        }
        this.btnConfigura.setEnabled(false);
        this.btnAvanti.setEnabled(false);
        this.btnFromFile.setEnabled(false);
        this.jLabel1.setText(Statici.translateMessage("Scanning..."));
        this.selectDevice2();
    }

    /**
     * Uses its own device instance only to fill the list, so the frame's scanner selection is
     * untouched and manual mode plays no part.
     */
    public static void ConfigurazioneScanner(Component c) {
        Scanner scanner2 = Scanner.getDevice();
        try {
            SelezioneScanner selScan = new SelezioneScanner(c, true);
            selScan.setScannerList(scanner2.getDeviceNames());
            selScan.setModal(true);
            selScan.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is modal, so this returns only after it closes; selectDevice2 relies on that to
     * check for the settings file right afterwards.
     */
    public void caricascanner() {
        try {
            SelezioneScanner selScan = new SelezioneScanner(this, true);
            selScan.setManual(this.isManual());
            selScan.setScannerList(this.scanner.getDeviceNames());
            selScan.setModal(true);
            selScan.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scanner configuration from this button always uses the non-manual settings file.
     */
    private void btnConfiguraActionPerformed(java.awt.event.ActionEvent evt) {
        if (!this.isEnabled()) {
            return;
        }
        this.setManual(false);
        this.caricascanner();
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt) {
    }

    /**
     * Maximising is turned back into the fixed 795 x 700 size, since the absolute layout doesn't
     * grow with the window.
     */
    private void formWindowStateChanged(java.awt.event.WindowEvent evt) {

        if (evt.getNewState() == MAXIMIZED_BOTH) {
            this.setSize(795, 700);
        }
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {


    }

    /**
     * Adds three fixed paths to the shared lstNoProc list; the button is hidden by the
     * constructor.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        this.lstNoProc.add("C:/daelaborare/20110201165110/temp_1.png");
        this.lstNoProc.add("C:/daelaborare/20110201165110/temp_2.png");
        this.lstNoProc.add("C:/daelaborare/20110201165110/temp_3.png");
    }

    /**
     * reinit is called only after the modal ProxySetting dialog has closed, so pset sees whatever
     * the dialog saved.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        ProxySetting ps = new ProxySetting();
        ps.setModal(true);
        ps.setSize(500, 350);
        ps.setLocationRelativeTo(this);
        ps.setVisible(true);
        this.pset.reinit();
    }

    /**
     * The processing step, run on the event thread for the button or with a null event from the
     * timer tasks. It converts every PDF in Statici.fromfolder to images, then decodes barcodes
     * over the folder, then renames files through ReadDecode. Any exception prints a trace and
     * skips the remaining steps. The cursor is restored either way.
     */
    private void btnFromFileActionPerformed(java.awt.event.ActionEvent evt) {


        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        this.jLabel1.setText("<html><center>" + Statici.translateMessage("checking and converting images") + "..." + "</center></html>");
        
        try {


            progress.setIndeterminate(true);
            ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).
                    getContext().getResourceMap(WizardLVettura.class);
            this.jLabel2.setIcon(resourceMap.getIcon("jLabel2_on.icon"));

            // Recupero elenco file  sulla directory
            Thread.sleep(500);

             // After a 500 ms pause, the PDF pass runs only for folder work. If the folder is
             // missing, listFiles returns null and the loop throws, so nothing is decoded.
             if (Statici.fromdirectory) {
                 File searchPDf = new File(Statici.fromfolder);
                 for (File fpdf : searchPDf.listFiles()) {
                    // The match is case-insensitive and checks only the ending, so "a.pdf" and
                    // "A.PDF" both pass.
                    if (fpdf.getName().toUpperCase().endsWith("PDF")) {

                        // ConvertFromPDF reads its input from Statici.frompdf, so the field is set
                        // before each call.
                        Statici.frompdf = fpdf.getAbsolutePath();
                        System.out.println(Statici.frompdf);
                        ConvertFromPDF();
                    }
                }
            }

            // Decodes the whole folder, including images just produced from the PDFs;
            // Statici.decodewithocr chooses the OCR decoder.
            Code128BlackBox2TestCase p = new Code128BlackBox2TestCase(Statici.fromfolder,false);
            if (Statici.decodewithocr) {
                 p.decodeOCR();
            } else {
                 p.decode();
            }

            ReadDecode px = new ReadDecode(Statici.fromfolder, jLabel1);
            // The returned array is not used by the code below.
            String[] scarti = px.RenameAll();

            if (scarti.length > 0) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Converts Statici.frompdf into images in Statici.fromfolder with a fixed factor of 3.17,
     * independent of Statici.fatt.
     */
    public void ConvertFromPDF() {
        String filename = Statici.frompdf;

        float fatt = 3.17F;

        System.out.println("Conversione pdf con fattore " + String.valueOf(fatt));

        PDF2PNG.Decode(filename, Statici.fromfolder,fatt);
    }

    /**
     * Timer task that converts Statici.frompdf first, so that field must be set before scheduling.
     * It then runs the folder processing and stops the progress animation.
     */
    class RemindTask extends java.util.TimerTask {

        public RemindTask() {
        }

        public void run() {

            ConvertFromPDF();
            btnFromFileActionPerformed(null);
            progress.setIndeterminate(false);
            ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).getContext().getResourceMap(WizardLVettura.class);
            jLabel2.setIcon(resourceMap.getIcon("jLabel2.icon"));
        }
    }

    /**
     * Shared continuation for scans, imports and command-line runs, executed on the Timer's
     * thread. It processes the folder, shows the modal summary, uploads the files picked there,
     * cleans up, restores the idle window, and exits when Statici.terminate is set.
     */
    class RemindTask2 extends java.util.TimerTask {

        public RemindTask2() {
        }

        @SuppressWarnings("empty-statement")
        public void run() {
            ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).getContext().getResourceMap(WizardLVettura.class);
            jLabel2.setIcon(resourceMap.getIcon("jLabel2_on.icon"));
            try {
                btnFromFileActionPerformed(null);
                // FrmSummary is modal, so setVisible blocks until the user closes it; only then
                // are its file_to_upload and path_to_delete read.
                FrmSummary jTos = new FrmSummary(null, true, Statici.fromfolder);
                jTos.setLocationRelativeTo(getParent());
                jTos.setVisible(true);
                jLabel1.setText("<html><center>Uploading..</center></html>");
                if (jTos.file_to_upload.size() > 0) {
                    for (String fx : jTos.file_to_upload) {
                        // Display name from the path. For example "D:\out\123.pdf" becomes
                        // "D:/out/123.pdf", then "123.pdf", then "123".
                        String nome = fx.replace("\\", "/");
                        nome = nome.substring(nome.lastIndexOf("/") + 1).replace(".pdf", "");
                        jLabel1.setText("<html><center>Uploading  " + nome + " ...</center></html>");
                        // Each file goes to the other server first, then through uploadFile. An
                        // exception in either jumps to the catch, skipping the remaining uploads,
                        // the cleanup and dispose.
                        Statici.uploadFileOtherServer(fx);
                        Statici.uploadFile(fx, true);
                   }
                    if (!NString.IsNullOrEmpty(jTos.path_to_delete) ) {
                        // Delete the non-PDF files, then the folder
                        File fx = new File(jTos.path_to_delete + "/");
                        for (File fxx : fx.listFiles()) {
                             // Any path containing ".pdf" in any case is kept. Since File.delete
                             // can't remove a non-empty directory, the folder itself disappears
                             // only if no PDF remains in it.
                             if (fxx.getAbsolutePath().toLowerCase().indexOf(".pdf") == -1) {
                                 fxx.delete();
                             }
                         }
                        fx.delete();
                     }
                }
                jTos.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after both success and caught failure, so the window always returns to idle
            // here.
            x1.setEnabled(true);
            x2.setEnabled(true);
            x3.setEnabled(true);
            x4.setEnabled(true);
            x5.setEnabled(true);
            x6.setEnabled(true);
            jLabel2.setIcon(resourceMap.getIcon("jLabel2.icon"));
            jLabel1.setText("<html><center>" + Statici.translateMessage("Select files or Insert documents into the scanner") + CheckModel() + "</center></html>");
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // Set by command-line runs in formWindowActivated, so an unattended run ends once its
            // folder has been handled.
            if (Statici.terminate) {
                System.exit(0);
            }
        }
    

    }

    /**
     * Opens the brochure page, then installs the real close handler. windowOpened fires once per
     * window, so the listener is added only once.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        Browser.GoToUrl(Statici.translateMessage("http://www.dataorg.it/html/brochure.html"));
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent ev) {
                // annullaTutto, read through isAnnullaTutto, is set as soon as closing is
                // requested, whatever the user answers.
                annullaTutto = true;
                int rs = JOptionPane.showConfirmDialog(null, Statici.translateMessage("Are you sure to exit ?"), "INFO", JOptionPane.YES_NO_OPTION);
                if (rs == JOptionPane.YES_OPTION) {
                    annullaTutto = true;
                    setVisible(false);
                    dispose();
                    System.exit(0);
                }
            }
        });


        this.btnFromFile.setVisible(false);
    }

    /**
     * The flag is read in update during negotiation, so it applies to the next scan.
     */
    private void jCheckBox1ActionPerformed(java.awt.event.ActionEvent evt) {
        Statici.ricoh = this.jCheckBox1.isSelected();
    }

    /**
     * Imports picked files. They are copied into a fresh folder as a counter formatted with
     * {0:000} plus "_IMPORT" and their own extension. Processing is then handed to RemindTask2, as
     * after a scan.
     */
    private void x4MouseClicked(java.awt.event.MouseEvent evt) {
     FileDialog jF = new FileDialog();
            
            jF.setFileFilter(new javax.swing.filechooser.FileFilter() {

                @Override
                public boolean accept(File f) {
                    // Directories must pass the filter so the user can navigate into them.
                    if (f.isDirectory()) {
                        return true;
                    }
                    // The check is case-sensitive on the name's ending, so "photo.jpg" is listed
                    // but "PHOTO.JPG" isn't.
                    if (f.getName().endsWith("jpg") || f.getName().endsWith("png") || f.getName().endsWith("gif") || f.getName().endsWith("pdf")) {
                        return true;
                    }
                    return false;
                }
                @Override
                public String getDescription() {
                    return "File Image (*.jpg, *.png, *.gif, *.pdf) ";
                }
            });
            jF.setMultiSelectionEnabled(true);
            int n = jF.showOpenDialog(this);
            // Only cancel returns here; other results fall through to the null and empty checks
            // below.
            if (n == javax.swing.JFileChooser.CANCEL_OPTION) {
                return;
            }

            if (jF.getSelectedFiles() == null) {
                return;
            }

            if (jF.getSelectedFiles().length == 0) {
                return;
            }


        this.x1.setEnabled(false);
        this.x2.setEnabled(false);
        this.x3.setEnabled(false);
        this.x4.setEnabled(false);
        this.x5.setEnabled(false);
        this.x6.setEnabled(false);

        try {
            // A new folder per import, so repeated imports never mix files.
            String directory = "c:/temp_ldv/" + NString.Now("yyyyddMMHHmmss");
            File mk = new File(directory);
            mk.mkdirs();
            int cc = 0;
            String ext = "";
            for (File xh : jF.getSelectedFiles()) {
                cc++;
                // The extension is taken after the last dot of the canonical path. The second
                // selected file "a.b.png" gets extension "png" and counter 2.
                ext = xh.getCanonicalPath().substring(xh.getCanonicalPath().lastIndexOf(".") + 1);
                NString.copyfile(xh.getCanonicalPath(), directory + "/" + NString.Format("{0:000}", String.valueOf(cc)) + "_IMPORT." + ext);
            }
           
            // These shared fields tell getScan-style processing and RemindTask2 which folder to
            // work on.
            Statici.fromdirectory = true;
            Statici.fromfolder = directory;

            // Always taken here, since the flag was just set. RemindTask2 re-enables the labels
            // when it finishes.
            if (Statici.fromdirectory) {
                progress.setIndeterminate(true);
                ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).
                        getContext().getResourceMap(WizardLVettura.class);
                jLabel2.setIcon(resourceMap.getIcon("jLabel2_on.icon"));
                btnAvanti.setVisible(false);
                btnConfigura.setVisible(false);
                jLabel1.setText("<html>scansione cartella:" + Statici.fromfolder + "</html>");
                java.util.Timer tx = new java.util.Timer();
                tx.schedule(new RemindTask2(), 500);
            }
        } catch (Exception e) {
            // A failed import gives the window back, with the error.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, e.toString());
            this.x1.setEnabled(true);
            this.x2.setEnabled(true);
            this.x3.setEnabled(true);
            this.x4.setEnabled(true);
            this.x5.setEnabled(true);
            this.x6.setEnabled(true);
        }

    }

    private void x5MouseClicked(java.awt.event.MouseEvent evt) {

    }

    /**
     * Starts a scan into a fresh folder. basicFolder makes update save pages there, and fromfolder
     * with fromdirectory makes getScan hand that folder to RemindTask2. formWindowActivated calls
     * this with a null event, which is safe because the event is never read.
     */
    private void x6MouseClicked(java.awt.event.MouseEvent evt) {
        if (!this.x6.isEnabled()) {
            return;
        }
        this.btnConfigura.setEnabled(false);
        this.btnAvanti.setEnabled(false);
        this.btnFromFile.setEnabled(false);
        this.jLabel1.setText(Statici.translateMessage("Scanning ..."));
        ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).
                getContext().getResourceMap(WizardLVettura.class);
        this.jLabel2.setIcon(resourceMap.getIcon("jLabel2_on.icon"));

        // The temporary folder must exist before update writes the first page into it.
        String directory = "c:/temp_ldv/" + NString.Now("yyyyddMMHHmmss");
        File mk = new File(directory);
        mk.mkdirs();
        Statici.basicFolder = directory;
        Statici.fromdirectory = true;
        Statici.fromfolder = directory;
        this.selectDevice2();
    }

    /**
     * Runs the scanner selection in non-manual mode, then rebuilds the prompt, since CheckModel
     * now sees whether scanner-setting.conf was written.
     */
    private void x2MouseClicked(java.awt.event.MouseEvent evt) {
        if (!this.x2.isEnabled()) {
            return;
        }
        this.setManual(false);
        this.caricascanner();
        this.jLabel1.setText("<html><center>" + Statici.translateMessage("Select files or Insert documents into the scanner") + this.CheckModel() + "</center></html>");
    }

    /**
     * The proxy dialog opens only when FrmAdmin reports check as true after closing; pset.reinit
     * runs in both cases.
     */
    private void x1MouseClicked(java.awt.event.MouseEvent evt) {
        if (!this.x1.isEnabled()) {
            return;
        }

        FrmAdmin frmAdmin = new FrmAdmin(null, true);
        frmAdmin.setLocationRelativeTo(this);
        frmAdmin.setVisible(true);
        
        if (frmAdmin.check) {
            ProxySetting ps = new ProxySetting();
            ps.setModal(true);
            ps.setSize(500, 350);
            ps.setLocationRelativeTo(this);
            ps.setVisible(true);
        }

        this.pset.reinit();
    }

    /**
     * The prompt is rebuilt after the modal model dialog, so the missing-model warning disappears
     * once ./model.png exists.
     */
    private void x3MouseClicked(java.awt.event.MouseEvent evt) {
        if (!this.x3.isEnabled()) {
            return;
        }
        FrmAggiungiModello frmAggiungiModello = new FrmAggiungiModello(null, true);
        frmAggiungiModello.setLocationRelativeTo(this);
        frmAggiungiModello.setVisible(true);
        this.jLabel1.setText("<html><center>" + Statici.translateMessage("Select files or Insert documents into the scanner") + this.CheckModel() + "</center></html>");
    }

    /**
     * Runs on every activation, but Statici.commandLine is cleared before any work, so a command
     * line is acted on once. "--scan" anywhere in it starts a scan. Any other value is taken as a
     * folder to import. Both set Statici.terminate, so the program exits when RemindTask2
     * finishes.
     */
    private void formWindowActivated(java.awt.event.WindowEvent evt) {

         if (!NString.IsNullOrEmpty(Statici.commandLine)) {
            if ( Statici.commandLine.indexOf("--scan") > -1 ) {
                Statici.commandLine = "";
                Statici.terminate = true;
                x6MouseClicked(null);
            } else  {  // Import della cartella
                String directory = "c:/temp_ldv/" + NString.Now("yyyyddMMHHmmss");
                File mk = new File(directory);
                mk.mkdirs();
                int cc = 0;
                String folder = Statici.commandLine;
                Statici.commandLine = "";
                Statici.terminate = true;

                this.x1.setEnabled(false);
                this.x2.setEnabled(false);
                this.x3.setEnabled(false);
                this.x4.setEnabled(false);
                this.x5.setEnabled(false);
                this.x6.setEnabled(false);

                try {
                    // Backslashes become slashes so Windows-style paths from the command line
                    // resolve.
                    File list = new File(folder.replace("\\", "/"));
                    for (File xh : list.listFiles()) {
                            cc++;
                            // Only jpg, png and pdf endings are copied, unlike x4, which also
                            // offers gif. cc counts every entry, so numbers can skip. With "a.txt"
                            // then "b.png", b is copied under counter 2.
                            if ( xh.getAbsolutePath().toLowerCase().endsWith("jpg") || xh.getAbsolutePath().toLowerCase().endsWith("png") || xh.getAbsolutePath().toLowerCase().endsWith("pdf")) {
                                String ext = xh.getCanonicalPath().substring(xh.getCanonicalPath().lastIndexOf(".") + 1);
                                NString.copyfile(xh.getCanonicalPath(), directory + "/" + NString.Format("{0:000}", String.valueOf(cc)) + "_IMPORT." + ext);
                            }
                    }
                } catch (Exception e) {
                    // A folder that can't be read ends the run as failed, with nothing processed.
                    e.printStackTrace();
                    // The run exits with status 1 before any processing.
                    System.exit(1);
                }

                Statici.fromdirectory = true;
                Statici.fromfolder = directory;

                if (Statici.fromdirectory) {
                    progress.setIndeterminate(true);
                    ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).
                            getContext().getResourceMap(WizardLVettura.class);
                    jLabel2.setIcon(resourceMap.getIcon("jLabel2_on.icon"));
                    btnAvanti.setVisible(false);
                    btnConfigura.setVisible(false);
                    jLabel1.setText("<html>scansione cartella:" + Statici.fromfolder + "</html>");
                    java.util.Timer tx = new java.util.Timer();
                    tx.schedule(new RemindTask2(), 500);
                }
            }

         }
    }

    private void x2MouseDragged(java.awt.event.MouseEvent evt) {

    }

    /**
     * Each hover text is written only while its label is enabled, so status messages shown during
     * processing are not overwritten.
     */
    private void x2MouseMoved(java.awt.event.MouseEvent evt) {
        if (!this.x2.isEnabled()) {
            return;
        }
        this.jLabel1.setText("<html><font  color='#000000' size=5>" + Statici.translateMessage("Scanner Settings") + "</font>");

    }

    private void x3MouseMoved(java.awt.event.MouseEvent evt) {
        if (!this.x3.isEnabled()) {
            return;
        }
        this.jLabel1.setText("<html><font  color='#000000' size=5>" + Statici.translateMessage("Model Settings") + "</font>");
    }

    private void x1MouseMoved(java.awt.event.MouseEvent evt) {
        if (!this.x1.isEnabled()) {
            return;
        }

        // This text is fixed and not passed through Statici.translateMessage.
        this.jLabel1.setText("<html><font  color='#000000' size=5>Proxy / FTP Settings </font>");
    }

    private void x6MouseMoved(java.awt.event.MouseEvent evt) {
        if (!this.x6.isEnabled()) {
            return;
        }
        this.jLabel1.setText("<html><font  color='#000000' size=5>" + Statici.translateMessage("Start scan") + "</font>");
    }

    /**
     * x1's enabled state stands for "not busy", since all six labels are disabled and enabled
     * together.
     */
    private void formMouseMoved(java.awt.event.MouseEvent evt) {
        if (!this.x1.isEnabled()) {
            return;
        }
        this.jLabel1.setText("<html><center>" + Statici.translateMessage("Select files or Insert documents into the scanner") + this.CheckModel() + "</center></html>");
    }

    /**
     * The guard checks x4, which is enabled and disabled together with x5.
     */
    private void x5MouseMoved(java.awt.event.MouseEvent evt) {
        if (!this.x4.isEnabled()) {
            return;
        }
        this.jLabel1.setText("<html><font  color='#000000' size=5>Visualizza lista elaborazioni</font>");
    }

    private void x4MouseMoved(java.awt.event.MouseEvent evt) {
        if (!this.x4.isEnabled()) {
            return;
        }
        this.jLabel1.setText("<html><font  color='#000000' size=5>" + Statici.translateMessage("Select files") + "</font>");
    }

    /**
     * Batch job on c:/temp_ldv/massiva. Each jpg with a readable barcode in its .ldvdec file is
     * appended to a <barcode>.bcc list. Images without one are copied to c:/temp_ldv/scarti. Each
     * .bcc list is then turned into one PDF, and the program exits.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {

        try {
           String directory = "c:/temp_ldv/massiva"  ;
             File mk = new File(directory);
            mk.mkdirs();

            mk = new File("c:/temp_ldv/scarti" );
            mk.mkdirs();


            Statici.fromdirectory = true;
            Statici.fromfolder = directory;

            if (Statici.fromdirectory) {
                progress.setIndeterminate(true);
                ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).
                        getContext().getResourceMap(WizardLVettura.class);
                jLabel2.setIcon(resourceMap.getIcon("jLabel2_on.icon"));
                btnAvanti.setVisible(false);
                btnConfigura.setVisible(false);
                jLabel1.setText("<html>Folder scanning :" + Statici.fromfolder + "</html>");
          
            }


            File fold = new File("c:\\temp_ldv\\massiva");
            for (File fx : fold.listFiles()) {

                if (fx.getAbsolutePath().endsWith("jpg")) {
                     System.out.println(fx.getAbsolutePath()   +"\n");
                    File testfile = new File(fx.getAbsoluteFile()+ ".ldvdec");
                    // File.length returns 0 for a missing file too, so a jpg with no .ldvdec file
                    // is treated the same as one with an empty file.
                    if (testfile.length() == 0) {
                        // The whole destination path is lower-cased. "C:\temp_ldv\massiva\A.jpg"
                        // is copied to "c:\temp_ldv\scarti\a.jpg".
                        NString.copyfile(fx.getAbsolutePath(),fx.getAbsolutePath().toLowerCase().replace("massiva","scarti"));
                        testfile.delete();
                    } else {
                        try {
                            BufferedReader br = new BufferedReader(new FileReader(testfile));
                            String bcode = br.readLine();
                            br.close();

                            // Now write the group file
                            BufferedWriter bw = null;
                            File ttf = null;

                            // Pages with the same barcode end up in one list. The file is created
                            // when absent and appended to otherwise, never cleared here.
                            ttf = new File("c:\\temp_ldv\\massiva\\"+bcode+".bcc");
                            if (ttf.exists()) {
                                 bw =  new BufferedWriter(new FileWriter(ttf,true));
                            } else {
                                bw =  new BufferedWriter(new FileWriter(ttf,false));
                            }
                            bw.write(fx.getAbsolutePath().replace("\\", "/") + "\n");
                            bw.flush();
                            bw.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            // con i file bcc faccio il pdf
            fold = new File("c:\\temp_ldv\\massiva");
            // The folder is listed again so the .bcc files written in the first pass are seen.
            // "123.bcc" produces "123_" plus a timestamp plus "000.pdf" from the paths it lists.
            for (File fx : fold.listFiles()) {
                if (fx.getAbsolutePath().endsWith("bcc")) {
                    ArrayList<String> Files = new ArrayList<String>();
                    BufferedReader brx = new BufferedReader(new FileReader(fx));
                    String bcode = "";

                    while ((bcode = brx.readLine()) != null ) {
                        Files.add(bcode);
                    }
                    brx.close();
                    PDFtoImage.encode(fx.getAbsolutePath().replace(".bcc","_"+NString.Now("yyyyddMMHHmmss")+"000.pdf"), Files.toArray(new String[0]));
                }
            }
            

            // The job ends the program only after all PDFs are written; an exception skips the
            // exit.
            System.exit(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits .bcc files whose first line holds several paths run together. split treats ".jpg" as
     * a regular expression and drops trailing empty pieces. "a.jpgb.jpg" becomes ["a", "b"] and is
     * rewritten as "a.jpg" and "b.jpg" on separate lines. Only the first line is read, and the
     * rewrite replaces the whole file.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {

        File xx = new File("C:\\progettiweb\\cliente\\GeniusPODs\\dist\\files");
        for (File x : xx.listFiles()) {
            if (x.getAbsolutePath().endsWith("bcc")) {
                try {
                    BufferedReader ff = new BufferedReader(new FileReader(x));
                    String s = ff.readLine();
                    ff.close();
                    String ss[] = s.split(".jpg");

                    // A single piece means nothing followed a ".jpg": "a.jpg" splits to ["a"] and
                    // is left untouched.
                    if (ss.length != 1) {
                        BufferedWriter ff2 = new BufferedWriter(new FileWriter(x.getAbsoluteFile(), false));
                        for (String k : ss) {
                            ff2.write(k + ".jpg" + "\n");
                        }
                        ff2.flush();
                        ff2.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Turns each line of a CSV listing of file paths into a Windows "ren" command. A fixed folder
     * prefix is stripped from both names. In the new name, ".jpg_cmp." becomes ".png.". Lines end
     * with CRLF for the command interpreter.
     */
    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            BufferedReader ff = new BufferedReader(new FileReader("C:\\progettiweb\\cliente\\GeniusPODs\\dist\\XXX.CSV"));
            BufferedWriter ff2 = new BufferedWriter(new FileWriter("C:\\progettiweb\\cliente\\GeniusPODs\\dist\\XXX.CMD", false));
            String s = "";
            while ((s = ff.readLine()) != null) {
                ff2.write("ren \""+s.replace("C:\\Users\\Utente\\Desktop\\20141402141828\\","")+"\" \""+s.replace(".jpg_cmp.",".png.").replace("C:\\Users\\Utente\\Desktop\\20141402141828\\","") +"\""+"\r\n");
            }
             ff.close();
             ff2.flush();
             ff2.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same batch as jButton6ActionPerformed: group jpgs by their decoded barcode into .bcc lists,
     * copy undecoded ones to scarti, build one PDF per list, then exit.
     */
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
           String directory = "c:/temp_ldv/massiva"  ;
             File mk = new File(directory);
            mk.mkdirs();

            mk = new File("c:/temp_ldv/scarti" );
            mk.mkdirs();


            Statici.fromdirectory = true;
            Statici.fromfolder = directory;

            if (Statici.fromdirectory) {
                progress.setIndeterminate(true);
                ResourceMap resourceMap = Application.getInstance(ZalveTroApp.class).
                        getContext().getResourceMap(WizardLVettura.class);
                jLabel2.setIcon(resourceMap.getIcon("jLabel2_on.icon"));
                btnAvanti.setVisible(false);
                btnConfigura.setVisible(false);
                jLabel1.setText("<html>Folder scanning:" + Statici.fromfolder + "</html>");

            }

            File fold = new File("c:\\temp_ldv\\massiva");
            for (File fx : fold.listFiles()) {

                if (fx.getAbsolutePath().endsWith("jpg")) {
                     System.out.println(fx.getAbsolutePath()   +"\n");
                    File testfile = new File(fx.getAbsoluteFile()+ ".ldvdec");
                    // Missing and empty .ldvdec files both give length 0 and send the image to
                    // scarti.
                    if (testfile.length() == 0) {
                        NString.copyfile(fx.getAbsolutePath(),fx.getAbsolutePath().toLowerCase().replace("massiva","scarti"));
                        testfile.delete();
                    } else {
                        try {
                            BufferedReader br = new BufferedReader(new FileReader(testfile));
                            String bcode = br.readLine();
                            br.close();

                            // Now write the group file
                            BufferedWriter bw = null;
                            File ttf = null;

                            // Appends to the barcode's list when it exists, creating it otherwise.
                            ttf = new File("c:\\temp_ldv\\massiva\\"+bcode+".bcc");
                            if (ttf.exists()) {
                                 bw =  new BufferedWriter(new FileWriter(ttf,true));
                            } else {
                                bw =  new BufferedWriter(new FileWriter(ttf,false));
                            }
                            bw.write(fx.getAbsolutePath().replace("\\", "/") + "\n");
                            bw.flush();
                            bw.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            // con i file bcc faccio il pdf
            fold = new File("c:\\temp_ldv\\massiva");
            // Re-lists the folder so the lists from the first pass are included.
            for (File fx : fold.listFiles()) {
                if (fx.getAbsolutePath().endsWith("bcc")) {
                    ArrayList<String> Files = new ArrayList<String>();
                    BufferedReader brx = new BufferedReader(new FileReader(fx));
                    String bcode = "";

                    while ((bcode = brx.readLine()) != null ) {
                        Files.add(bcode);
                    }
                    brx.close();
                    PDFtoImage.encode(fx.getAbsolutePath().replace(".bcc","_"+NString.Now("yyyyddMMHHmmss")+"000.pdf"), Files.toArray(new String[0]));
                }
            }


            System.exit(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renumbers images from one folder into c:/temp_ldv/jpg. pngs are re-encoded through
     * Statici.midiumQualityJpg and jpgs are copied. Other files are skipped without using a
     * number. The first matching file gets 3554 formatted with {0:00000}. A failure on one file is
     * ignored and the loop goes on.
     */
    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {
        File fold = new File("c:\\temp_ldv\\scarti_pre\\scarti_pre3");
        int cc = 3553;
        for (File fx : fold.listFiles()) {
            try {
                if (fx.getAbsolutePath().endsWith("png")) {
                    cc++;
                    System.out.println(fx.getAbsolutePath()+"\n");
                    Statici.midiumQualityJpg(fx.getAbsolutePath(),"c:\\temp_ldv\\jpg\\"+NString.Format("{0:00000}", cc) +".jpg");

                } else if (fx.getAbsolutePath().endsWith("jpg")) {
                    cc++;
                    NString.copyfile(fx.getAbsolutePath(),"c:\\temp_ldv\\jpg\\"+ NString.Format("{0:00000}", cc)+".jpg");

                   }
                } catch (Exception e) {
                }
        }
    }

    /**
     * For each jpg in c:/temp_ldv/jpg whose .ldvdec file is missing or empty, FrmSummaryDet opens
     * in ldvdec_only mode, one image at a time.
     */
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        File ff = new File("c:/temp_ldv/jpg");
        for (File fx : ff.listFiles()) {
            if (fx.getAbsolutePath().endsWith("jpg")) {
               File ffx = new File(fx.getAbsolutePath()+".ldvdec");
               if (!ffx.exists()) {
                   FrmSummaryDet frm = new FrmSummaryDet(null,true,fx.getAbsolutePath(),"");
                   // ldvdec_only must be set before setVisible, because the modal dialog blocks
                   // there until closed.
                   frm.ldvdec_only = true;
                   frm.setLocationRelativeTo(this);
                   frm.setVisible(true);
                   frm.dispose();
               } else  if (ffx.length() == 0) {
                  FrmSummaryDet frm = new FrmSummaryDet(null,true,fx.getAbsolutePath(),"");
                  frm.ldvdec_only = true;
                  frm.setLocationRelativeTo(this);
                  frm.setVisible(true);
                  frm.dispose();
               }
            }
        }

    }

    /**
     * The about box is shown relative to this frame.
     */
    private void jLabel5MouseClicked(java.awt.event.MouseEvent evt) {
       ZalveTroAboutBox about = new ZalveTroAboutBox(this);
       about.setLocationRelativeTo(this);
       about.setVisible(true);
    }

    private void jLabel6MouseClicked(java.awt.event.MouseEvent evt) {
        Browser.GoToUrl("http://www.vendor.example/html/guide.html");
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAvanti;
    private javax.swing.JButton btnConfigura;
    private javax.swing.JButton btnFromFile;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton11;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel lblFattore;
    private javax.swing.JProgressBar progress;
    private javax.swing.JLabel x1;
    private javax.swing.JLabel x2;
    private javax.swing.JLabel x3;
    private javax.swing.JLabel x4;
    private javax.swing.JLabel x5;
    private javax.swing.JLabel x6;
    // End of variables declaration//GEN-END:variables
    /**
     * Lista file non elaborati
     */
    public static ArrayList<String> lstNoProc = new ArrayList<String>();
    int transferCount = 0;

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }
    /**
     * Set by the close handler from formWindowOpened; exposed through isAnnullaTutto.
     */
    private boolean annullaTutto = false;

    public boolean isAnnullaTutto() {
        return annullaTutto;
    }

    /**
     * Background job that the caller configures before start. chiamante must be set, since it is
     * hidden when the job ends. With Statici.bordero off, it decodes and renames only when nFiles
     * is above 0. With nFiles at 0 it does nothing and leaves the caller visible. With bordero on,
     * it builds the bordero PDFs through PDfImages.
     */
    private static class ThreadImpl extends Thread {

        public JLabel lblInfo = null;
        public WizardLVettura chiamante;

        public ThreadImpl() {
        }
        private int nFiles = 0;
        private Scanner scan = null;

        public void setNFiles(int nFiles) {
            this.nFiles = nFiles;
        }

        private String check(String s) {
            return s;
        }

        public void run() {
            if (!Statici.bordero) {
                if (nFiles > 0) {
                    try {
                        // Decodes basicFolder, where scans are saved, but renames in
                        // Statici.fromfolder; the two coincide after x6MouseClicked.
                        Code128BlackBox2TestCase px = new Code128BlackBox2TestCase(Statici.basicFolder,true);
                        px.decode();
                        ReadDecode px2 = new ReadDecode(Statici.fromfolder, null);
                        px2.RenameAll();

                      
                        // lstNoProc is the static list shared with the frame; any entry triggers
                        // the warning that some documents weren't read.
                        if (lstNoProc.size() > 0) {
                            JOptionPane.showMessageDialog(null, "Alcune lettere di vettura non sono state interpretate. Premere ok per inserire il codice corretto", "Info...", JOptionPane.WARNING_MESSAGE);
                        }
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(null, "Elaborazione non eseguita a causa del seguente errore" + e.getMessage());
                        e.printStackTrace();
                    }
                    this.chiamante.setVisible(false);
                }
            } else {
                try {
                    PDfImages pp = new PDfImages(nFiles);
                    System.out.println("inizio thread invio pdf");
                    pp.getBordero();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, "Elaborazione non eseguita a causa del seguente errore" + e.getMessage());
                    e.printStackTrace();
                }
                this.chiamante.setVisible(false);
            }
        }

        public Scanner getScan() {
            return scan;
        }

        public void setScan(Scanner scan) {
            this.scan = scan;
        }
    }
}
