/*
 * Replaces the box's model with a new one holding the list's items in list order.
 */
package com.fenvevo.table;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box filled from a list.
 */
public class Java2sAutoComboBox extends JComboBox
{
    public void setListComboBox(List list)
    {
        setModel(new DefaultComboBoxModel(list.toArray()));
    }
}
