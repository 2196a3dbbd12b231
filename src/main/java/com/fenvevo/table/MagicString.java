package com.fenvevo.table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.ImageIcon;

public class MagicString {

	String imageFile="";

	// costruttore che prende come parametro il nome dell'immagine da processare
	public MagicString(String imageFile)
	  {
	    this.imageFile=imageFile;
	  }

	// scrive il messaggio (vlr) nel file a partire dall'offset 2048 + lunghezza della chiave (TEXT), terminandolo con un byte 0
	  public void codec(String TEXT,String vlr)
	    {
	      File ff = new File(imageFile);

	      try{


	      FileInputStream fi = new FileInputStream(ff);
	      // The whole file is read into memory, and its length is cast to int.
	      byte[] rr = new byte[(int)ff.length()];
	      // getBytes uses the platform charset, so the start offset depends on it. For example, a
	      // 2-byte key starts writing at 2050.
	      byte[] kk = TEXT.getBytes();
	      byte[] vv = vlr.getBytes();

	      fi.read(rr);
	      // Writing stops at end of file, so a message that does not fit is cut short and gets no
	      // terminating 0.
	      for (int i=(2048+kk.length);i<ff.length();i++)
	        if ((i-(2048+kk.length))>=vv.length)
	          {
	            rr[i]=(byte)0;
	            break;
	          }
	        else
	          rr[i]=vv[i-(2048+kk.length)];

	      fi.close();
	      // The whole buffer is written back, replacing the file.
	      FileOutputStream fo = new FileOutputStream(imageFile);
	      fo.write(rr);
	      fo.close();

	      }catch (Exception ex)
	      {
	        ex.printStackTrace();
	      }


	    }

	  public static String decode(String TEXT,ImageIcon objImageIcon)
	    {
	      return "";
	    }

}
