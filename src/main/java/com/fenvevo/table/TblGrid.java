/*
 * JTable that gives each column its own MyTableCellRenderer and records it in clMap under the
 * column index as a string. The colour, font and alignment setters find a column's renderer there,
 * change it and then repaint. setModel must run before them so that clMap is filled.
 */
package com.fenvevo.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TblGrid extends JTable
  {
         HashMap clMap = new HashMap();
         MyTableCellRenderer rend[] = null;
         JTable tblTemp = null;
         MyTableModel tempModel = null;
         Object tempRows[];
         Object tempCols[];

         public TblGrid() { }

  public void cellRowSpan(int row,int col,int rowSpan)
    {
     Rectangle rec = getCellRect(row,col,true);
     rec.height+=(rowSpan*rec.height);

    }


  /**
   * JTable's own constructor installs a default model with no columns, so this loop does nothing
   * before clMap is initialised. Each later model puts a new renderer into clMap for every column
   * index.
   */
  public void setModel(TableModel md)
    {
      super.setModel(md);
      for (int i=0;i<md.getColumnCount();i++)
        {
          MyTableCellRenderer rend = new MyTableCellRenderer(this.getBackground());

          clMap.put(String.valueOf(i),rend);
          getColumnModel().getColumn(i).setCellRenderer(rend);
        }
   }

   public TblGrid(Object[] tblRows,Object[] tblColumns)
      {
        MyTableModel tempModel = new MyTableModel(tblRows,tblColumns);
          setModel(tempModel);
      }

   public void setCellIcon(int row,int col,ImageIcon ic)
     {
       MyTableCellRenderer c = ((MyTableCellRenderer)this.getCellRenderer(row,col));
       c.setIcon(ic);
       this.repaint();
     }


    public void setCellBackColor(int row,int col,Color color)
      {
        MyTableCellRenderer c = (MyTableCellRenderer)clMap.get(String.valueOf(col));
        c.setCellBackground(row,col,color);
        this.repaint();
      }


   /**
    * The row is not used: the foreground is set on the renderer that the whole column shares.
    */
   public void setCellColorFont(int row,int col,Color color)
     {
        MyTableCellRenderer c = (MyTableCellRenderer)clMap.get(String.valueOf(col));
        c.setForeground(color);
        this.repaint();

     }

   public void setCellFontBold(int row,int col,Font font)
     {
        MyTableCellRenderer c = (MyTableCellRenderer)clMap.get(String.valueOf(col));
        c.setFont(font);
        this.repaint();

     }

     public void setTableColAlignment(int aligment,int col)
       {
         MyTableCellRenderer renderer = (MyTableCellRenderer)clMap.get(String.valueOf(col));
         renderer.setHorizontalAlignment(aligment);
         this.repaint();
       }

     /**
      * Traced per row index: even rows end with the (220,220,247) colour, because the second loop
      * overwrites the first. Rows with i%4 == 3 keep the (240,240,250) colour. Rows with i%4 == 1
      * are not touched.
      */
     public void righeAlternate()
       {
         for (int i=0;i<this.getRowCount();i++)
           {
           if (i%4!=1)
             {
               for (int j=0;j<this.getColumnCount();j++)
                 {
                   float hsbvals[]=new float[4];
                   Color.RGBtoHSB(240,240,250,hsbvals);

                       this.setCellBackColor(i,j,Color.getHSBColor(hsbvals[0],hsbvals[1],hsbvals[2]));
                 }
               }
               if (i%2!=1)
                 {
                   for (int j=0;j<this.getColumnCount();j++)
                     {
                       float hsbvals[]=new float[4];
                       Color.RGBtoHSB(220,220,247,hsbvals);

                           this.setCellBackColor(i,j,Color.getHSBColor(hsbvals[0],hsbvals[1],hsbvals[2]));
                     }
                 }
           }
       }

     public void finalize()
       {
         this.clMap.clear();

       }
  }
