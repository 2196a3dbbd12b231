package com.fenvevo.table;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of one TblGrid column: shows the value, painted with the background given to its
 * cell, or with the background of the table.
 */
public class MyTableCellRenderer extends DefaultTableCellRenderer
{
    Color background;
    HashMap<String, Color> cellColors = new HashMap<String, Color>();

    public MyTableCellRenderer(Color background)
    {
        this.background = background;
    }

    public void setCellBackground(int row, int col, Color color)
    {
        cellColors.put(row + "," + col, color);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Color color = cellColors.get(row + "," + column);
        if (!isSelected)
            setBackground(color != null ? color : background);
        return this;
    }
}
