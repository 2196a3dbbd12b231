package com.fenvevo.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TblGridTest {

    private Color background(TblGrid grid, int row) {
        return grid.prepareRenderer(grid.getCellRenderer(row, 0), row, 0).getBackground();
    }

    @Test
    public void alternateRowsArePaintedApart() {
        TblGrid grid = new TblGrid();
        grid.setModel(new DefaultTableModel(new Object[][]{{"a"}, {"b"}, {"c"}}, new Object[]{"Decode Data"}));
        grid.righeAlternate();
        assertNotEquals(background(grid, 1), background(grid, 0));
        assertEquals(background(grid, 0), background(grid, 2));
        assertEquals(grid.getBackground(), background(grid, 1));
        assertEquals("b", ((javax.swing.JLabel) grid.prepareRenderer(grid.getCellRenderer(1, 0), 1, 0)).getText());
    }
}
