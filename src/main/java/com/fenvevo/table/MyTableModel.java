package com.fenvevo.table;

import javax.swing.table.AbstractTableModel;

public class MyTableModel extends AbstractTableModel {

	// These private variables are set through
	// the MyTableModel constructor
	private Object[] rows;
	private Object[] columns;
	private Object[][] Cells;

	public MyTableModel(Object[] rows, Object[] columns) {
		this.rows = rows;
		this.columns = columns;

		// Just initialize the table with all cells null
		Cells = new Object[rows.length][columns.length];
	}

	// Simply return the private variable
	public int getRowCount() {
		return rows.length;
	}

	public int getColumnCount() {
		// One extra for the row headers
		return columns.length + 1;
	}

	/**
	 * Column 0 shows the row header. Column c reads Cells[row][c - 1].
	 */
	public Object getValueAt(int table_row, int table_column) {
		Object result = null;

		if (table_column == 0) {
			// Row header
			result = rows[table_row];
		} else {
			// Normal cell
			result = Cells[table_row][table_column - 1];
		}

		return result;
	}

	public String getColumnName(int column) {
		String answer = "";

		if (column == 0) {
			// Title for the corner cell
			answer = "Titolo";
		} else {
			// Column objects must be Strings, or this cast throws.
			answer = (String) columns[column - 1];
		}

		return answer;
	}

}
