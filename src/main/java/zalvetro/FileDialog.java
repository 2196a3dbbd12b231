/*
 * Extends the Swing file chooser so that its file name field is replaced by an editable combo box
 * that suggests matching names as the user types, and so that the last directory is kept in
 * ./base-folder.conf. The constructor sets fg to this chooser, restores the saved directory, then
 * calls dis. dis installs the combo with a key listener that completes names and handles Enter,
 * and a chooser property listener that copies the selected names into the combo's editor. Every
 * approve or cancel writes the current directory back to the file.
 */
package zalvetro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class FileDialog extends JFileChooser{
	
	/**
	 * Refers to this chooser once the constructor runs. The listeners installed by dis use it, so
	 * it must be set before dis is called.
	 */
	JFileChooser fg=null;
     /**
      * Takes the place of the chooser's own name field. Its editor is found by scanning its
      * children for a JTextField.
      */
     final JComboBox jtf=new JComboBox();
     
     boolean pausa=false;
  
     // sostituisce il campo del nome file con una combo editabile che propone il completamento
     private JComboBox dis(JFileChooser jf) 
     {
   	
	  	     
         // Breadth-first search of the chooser's component tree. Only the first JTextField met is
         // replaced, and the method always returns null.
         LinkedList<Component> queue = new LinkedList<Component>();
         queue.add(jf);
         while(queue.size()!=0) 
         {
        	 Component[] c = ((Container)queue.removeFirst()).getComponents();
        	 for(int i=0; i<c.length; i++) 
         	 {
        		if (c[i] instanceof JTextField){ 
        			
        			this.jtf.setEditable(true);
        			this.jtf.setVisible(true);
        			this.jtf.setEnabled(true);
        			
        			int cc=0;
        			
        			// cc ends as the index of the last JTextField child of the combo, or 0 if
        			// there is none. That child receives the key listener.
        			for (int x=0;x<jtf.getComponents().length;x++)
                     if(jtf.getComponents()[x] instanceof JTextField)
                     {
                    	 cc=x;
                     }
        			 
        			
        			 Dimension dim=this.jtf.getSize();
           			 // Keeps the current width but fixes the preferred height at 22 pixels.
           			 dim.setSize(dim.getWidth(), 22);
        			 this.jtf.setPreferredSize(dim);
        			 
        			 this.jtf.setAutoscrolls(true);
                     this.jtf.getComponents()[cc].addKeyListener(new   KeyListener()
                     {
        				
        						public void keyTyped(KeyEvent e){}
        						public void keyPressed(KeyEvent e){}
        						public void keyReleased(KeyEvent e) 
        						{
        							
                                    // Pressing Up while suggestions exist but none is selected
                                    // selects the last one.
                                    if(e.getKeyCode()==KeyEvent.VK_UP && jtf.getItemCount()>0 && jtf.getSelectedIndex()==-1) 
        								{						
                                    	jtf.setSelectedIndex(jtf.getItemCount()-1);
        								}
        								
        								if(e.getKeyCode()==KeyEvent.VK_ENTER) 
        								{
        									// Backslashes become slashes, so text holding any
        									// separator is treated as a full path. Anything else
        									// is taken as a name inside the current directory.
        									String prf=((JTextField)e.getSource()).getText().replace("\\","/");
        									
        									if (prf.indexOf("/")>-1)
        									{
        										File fx=new File(prf);
        										// A directory is entered rather than chosen: the
        										// chooser moves there under a wait cursor, the field
        										// is cleared and key handling stops.
        										if (fx.isDirectory()){fg.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));fg.setCurrentDirectory(fx);e.consume();fg.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));((JTextField)e.getSource()).setText("");return;}
        										// The file is selected even when it is missing. In
        										// that case a warning is shown, focus returns to the
        										// combo and nothing is approved.
        										fg.setSelectedFile(fx);
        										
        									   if (!fx.exists())
        									   {
        										   JOptionPane.showMessageDialog (null,fx.getAbsolutePath()+" "+"Impossibile trovare il file. Verificare che il percorso e il nome del file siano corretti.", "Attenzione",javax.swing.JOptionPane.WARNING_MESSAGE);
        										  
                        						    fg.requestFocus();
        										    e.consume();
        									     	jtf.requestFocus();
        										    return;										   
        									   }
        										 
        										// Approving closes the chooser with the approve
        										// result and fires the action listener that saves
        										// the current directory.
        										fg.approveSelection();
        									}
        									
        								    else 
        								    {
        								    	File fx=new File(fg.getCurrentDirectory().getPath()+"/"+prf);
        								    	if (fx.isDirectory()){fg.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));fg.setCurrentDirectory(fx);e.consume();fg.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));((JTextField)e.getSource()).setText("");return;}
        								    	fg.setSelectedFile(fx);
        								    	
        								    	if (!fx.exists())
         									   {
         										   JOptionPane.showMessageDialog (null,fx.getAbsolutePath()+" "+"Impossibile trovare il file. Verificare che il percorso e il nome del file siano corretti.", "Attenzione",javax.swing.JOptionPane.WARNING_MESSAGE);
         										   
         										  
                         						    fg.requestFocus();
         										    e.consume();
         									     	jtf.requestFocus();
         										    return;										   
         									   }
        								    	
        								    	fg.approveSelection();
        								    }	
        								}
        								System.out.println(e.getKeyCode());
        								// Only keys other than the arrows and Enter, such as
        								// letters or Backspace, rebuild the suggestion list.
        								if (e.getKeyCode()!=KeyEvent.VK_RIGHT && e.getKeyCode()!=KeyEvent.VK_LEFT && e.getKeyCode()!=KeyEvent.VK_UP && e.getKeyCode()!=KeyEvent.VK_DOWN && e.getKeyCode()!=KeyEvent.VK_ENTER)
        								{
        								// Searches the current directory by default. With a
        								// separator in the text it searches the part up to and
        								// including the last slash, so a/b/re lists a/b/.
        								File fx=new File(fg.getCurrentDirectory().getPath());
        								
        								java.util.ArrayList matches=new java.util.ArrayList();
        								
        								String prf=((JTextField)e.getSource()).getText().replace("\\","/");
        								String oldprf=((JTextField)e.getSource()).getText();
        								
        								
        								if (prf.indexOf("/")>-1)
        								{
        									fx=new File(prf.substring(0,prf.lastIndexOf("/")+1));
        									System.out.println(prf.substring(0,prf.lastIndexOf("/")+1));
        								}
        								
        								// Empty text gives no suggestions and leaves the previous
        								// list in the combo.
        								if (prf.length()==0){e.consume();return;}
        								
        								
        									File[] files=fx.listFiles();
        									// listFiles gives null when the path is not a readable
        									// directory, which is treated as no entries.
        									if (files==null) files=new File[0];
        									for (File f: files)
        									{
        										// Without a separator, a name matches when it starts
        										// with the text, ignoring case, so rep matches
        										// Report.txt. With a separator, the whole absolute
        										// path is compared the same way and the full path is
        										// offered.
        										if (prf.indexOf("/")==-1)
        										{
        										 if (f.getName().toLowerCase().indexOf(prf.toLowerCase())==0) matches.add(f.getName());
        										}
        										else
        										{ 
        										 if(f.getAbsolutePath().toLowerCase().replace("\\","/").indexOf(prf.toLowerCase())==0) matches.add(f.getAbsolutePath());
        										}
        									}
        									
        									// With no match the previous suggestions stay, and
        									// only the typed text is restored with the caret at
        									// its end.
        									if (matches.size()==0)
        									{
        										((JTextField)e.getSource()).setText(oldprf);
        										((JTextField)e.getSource()).select(oldprf.length(),oldprf.length());
        										e.consume();
        										return;
        									}
        									
        									// Sorts in String natural order, which is
        									// case-sensitive, so upper-case names come before
        									// lower-case ones.
        									Collections.sort(matches);
        									jtf.setModel(new DefaultComboBoxModel(matches.toArray()));
        													
        									// No item is selected, so none replaces the typed
        									// text. The popup opens, and the typed text is written
        									// back with the caret at its end after the model
        									// change.
        									jtf.setSelectedIndex(-1);
        								    jtf.showPopup();
        								    ((JTextField)e.getSource()).setText(oldprf);
        									((JTextField)e.getSource()).select(oldprf.length(),oldprf.length());
        									
        								    
        								}
        								
        								else if(e.getKeyCode()==KeyEvent.VK_UP || e.getKeyCode()==KeyEvent.VK_DOWN)
        								{
        									// Up or Down only moves the caret to the end of the
        									// editor text, clearing any text selection.
        									String old=((JTextField)e.getSource()).getText();
        								    ((JTextField)e.getSource()).select(old.length(),old.length());
        								}
        								e.consume();
        								
        						}
        						
              }); 
        			 
        			                 
        			
        			jtf.setLocation(0, 0);
        			
        			
        			
        			// Mirrors the chooser's selection into the combo editor. Several files become
        			// their quoted names separated by spaces, as "a.txt" "b.txt", and a single
        			// file becomes just its name. Any exception is swallowed and the editor keeps
        			// its text.
        			fg.addPropertyChangeListener( new  PropertyChangeListener(){
                        public void propertyChange( PropertyChangeEvent evt ){
                        try
                        {
                        	int cc=0;
                        	
                        	System.out.println(evt.getPropertyName());
                        		
                        	
                        	if (evt.getPropertyName().equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)||evt.getPropertyName().equals(JFileChooser.SELECTED_FILES_CHANGED_PROPERTY))
                            {
                            
                        	for (int x=0;x<jtf.getComponents().length;x++)
                            if(jtf.getComponents()[x] instanceof JTextField)
                            {
                           	 cc=x;
                            }
                            
                        	String lfile="";
                        	
         		    		for (File fd:fg.getSelectedFiles()) lfile=lfile+("\""+fd.getName()+"\" ");	
         		    		if (fg.getSelectedFiles().length==1) lfile=fg.getSelectedFiles()[0].getName();
         		    		// Single selection keeps its file in getSelectedFile only.
         		    		if (!fg.isMultiSelectionEnabled() && fg.getSelectedFile()!=null) lfile=fg.getSelectedFile().getName();
         		    		((JTextField)jtf.getComponent(cc)).setText(lfile);
                            }
                        
                        }
            	    	catch(Exception x){}	
                        } 
                });
        			   
                            // The original field is hidden and the combo is placed at its index in
                            // the same parent, so it takes the field's place in the layout.
                            // Returning here ends the search.
                            c[i].setVisible(false);
                        	c[i].getParent().add(jtf,i);
                           return null;
                         }
        		      queue.add(c[i]);
        		 }

        	   }

        	   return null;

        }

     public FileDialog()
     {
   	  
    	 fg=this;
    	 
    	// Only the first line is read, as the start directory. A missing or empty file is ignored
    	// and the chooser keeps its default directory.
    	try (BufferedReader ft = new BufferedReader(new  FileReader(new File("./base-folder.conf"))))
    	{
    		this.setCurrentDirectory(new File(ft.readLine()));
    		

    	}
    	catch(Exception xx){}
    	
         dis(this);
         
         // Runs on both approve and cancel. Each time it overwrites base-folder.conf with the
         // current directory's absolute path, and write errors are ignored.
         this.addActionListener( new ActionListener(){
  	       public void actionPerformed(ActionEvent evt){
  	    	 
  	    	System.out.println(FileDialog.this.getCurrentDirectory().getAbsolutePath()); 	 
  	    	try
  	    	{
  	    	BufferedWriter ft = new BufferedWriter(new FileWriter("./base-folder.conf"));
  	    	ft.write(FileDialog.this.getCurrentDirectory().getAbsolutePath());
  	    	ft.flush();
  	    	ft.close();
  	    	
  	    	}
  	    	catch (Exception x){}
  	       }
            });
            
         
     }
     
     
     
     public static void main(String[] args) 
     {
    	 
    	 FileDialog fd=new FileDialog();
    	 fd.showOpenDialog(null);
    	 
     }

}
