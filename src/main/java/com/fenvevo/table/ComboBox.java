/*
 * Combo box whose entries are paired with a map of values keyed by the entry index as a string, so
 * that the current selection resolves to its stored value.
 */
package com.fenvevo.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComboBox;

public class ComboBox extends Java2sAutoComboBox
{
        JComboBox xx = new JComboBox();
           HashMap values = null;

        ActionListener taskPerformer = new ActionListener()
          {
            public void actionPerformed(ActionEvent evt)
              {
              }

          };

      /**
       * The map is always stored, but the item list is passed to setListComboBox only when
       * autoSearch is true.
       */
      public void setDescription(HashMap model,List items, boolean autoSearch)
        {
          values = model;
          if (autoSearch)
                setListComboBox(items);

        }

        public Object getSelectValue()
          {
            Object[] nulli=new Object[12];


            // A missing key gives null. For example, index 3 looks up the key "3".
            if (getSelectedIndex()!=0)
              return values.get(String.valueOf(getSelectedIndex()));
            else
              { // first entry: return a row of zeros
                for (int i=0;i<12;i++)
                    nulli[i]=0;

                return nulli;
              }
          }

      public Object getValueAt(int i)
        {

            return values.get(String.valueOf(i));
        }

}
