/*
 * Builds a scroll pane holding an image label with an etched border, placed with insets of 5 and
 * weights of 1.0 in a GridBagLayout. Its main method only prints a timestamp from
 * Statici.nowEnglish.
 */
package Dati;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Stretch
{
    final int SCALE_TO_FIT = 0;
    final int SCALE_TO_FILL = 1;

    private JScrollPane getContent(BufferedImage src)
    {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 5, 5, 5);

        // Do the stretching

        gbc.weightx = 1.0; // If wider than needed, take the space
        gbc.weighty = 1.0;
        panel.add(getLabel(src), gbc);
        // GridBagLayout copies the constraints when the label is added, so these later settings do
        // not affect it.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        return new JScrollPane(panel);
    }

    private JLabel getLabel(BufferedImage image)
    {
        JLabel label = new JLabel(new ImageIcon(image));
        label.setBorder(BorderFactory.createEtchedBorder());
        return label;
    }

    public static void main(String[] args) throws IOException
    {
        
        // Prints 17 digits, from year to milliseconds.
        System.out.println(Statici.nowEnglish());
        

    }
}
