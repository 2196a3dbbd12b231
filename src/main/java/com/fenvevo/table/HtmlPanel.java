/*
 * Editor pane that shows JMultiLineToolTip tooltips instead of the default tooltip.
 */
package com.fenvevo.table;

import javax.swing.JEditorPane;
import javax.swing.JToolTip;

public class HtmlPanel extends JEditorPane
{

  public JToolTip createToolTip()
    {
      return new JMultiLineToolTip();
    }
}
