package com.fenvevo.table;

import javax.swing.JToolTip;

/**
 * Tool tip that shows its text over several lines, one for each "\n".
 */
public class JMultiLineToolTip extends JToolTip
{
    public void setTipText(String tipText)
    {
        super.setTipText(tipText == null ? null : "<html>" + tipText.replace("\n", "<br>") + "</html>");
    }
}
