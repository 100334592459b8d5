/*
 * Header panel of fixed size, 354 by 70. It stacks a bold title, a content line and an extra-info
 * line over a background image, with an icon panel on the east side. The dialog builds one per tab
 * and fills it through the setters. The labels are created during construction by getTextPanel, so
 * the setters work right after the constructor returns.
 */
package component.wait.uiPlainDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UITitlePanel extends JPanel {

    private UIDecorativePanel textPanel = null;
    private UIDecorativePanel iconPanel = null;

    private String titleLabelText;
    private String contentLabelText;
    private String additionalInfoLabelText;

    private JLabel titleLabel = null;
    private JLabel contentLabel = null;
    private JLabel additionalInfoLabel = null;
    

    public UITitlePanel() {
        super();
        initialize();
    }

    private void initialize() {
        this.setLayout(new BorderLayout());
        this.setSize(new Dimension(354, 70));
        // Setting minimum, maximum and preferred size to the same 354 by 70 asks layout managers
        // to keep that size.
        this.setMaximumSize(this.getSize());
        this.setMinimumSize(this.getSize());
        this.setPreferredSize(this.getSize());
        this.add(getTextPanel(), BorderLayout.CENTER);
        this.add(getIconPanel(), BorderLayout.EAST);
    }

    private UIDecorativePanel getTextPanel() {
        if (textPanel == null) {
            titleLabel = new JLabel();
            titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
            titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 10, 0, 0));

            additionalInfoLabel = new JLabel();
            // The two lower lines are indented 15 pixels, against 10 for the title.
            additionalInfoLabel.setBorder(BorderFactory.createEmptyBorder(0, 15, 5, 0));
            contentLabel = new JLabel();
            contentLabel.setBorder(BorderFactory.createEmptyBorder(0, 15, 5, 0));
            textPanel = new UIDecorativePanel();
            // BoxLayout needs its own target container. textPanel is already assigned above, so
            // this getTextPanel call returns it and does not recurse.
            textPanel.setLayout(new BoxLayout(getTextPanel(), BoxLayout.Y_AXIS));
            textPanel.add(titleLabel, null);
            textPanel.add(contentLabel, null);
            textPanel.add(additionalInfoLabel, null);

        }
        return textPanel;
    }

    private UIDecorativePanel getIconPanel() {
        if (iconPanel == null) {
            iconPanel = new UIDecorativePanel();
            iconPanel.setSize(new Dimension(100, 100));
        }
        return iconPanel;
    }

    public void setTitleLabelText(String titleText) {
        this.titleLabelText = titleText;
        titleLabel.setText(titleLabelText);
    }

    public void setContentLabelText(String contentText) {
        this.contentLabelText = contentText;
        contentLabel.setText(contentLabelText);
    }

    /**
     * A null text also clears the tooltip, because setToolTipText(null) turns it off.
     */
    public void setAdditionalInfoLabelText(String additionalInfoText) {
        this.additionalInfoLabelText = additionalInfoText;
        additionalInfoLabel.setText(additionalInfoLabelText);
        additionalInfoLabel.setToolTipText(additionalInfoLabelText);
    }


    public void setIcon(ImageIcon icon) {
        getIconPanel().setImage(icon);
    }

    /**
     * The background image goes to the text panel only; the icon panel keeps its own image.
     */
    public void setBackgroundImage(ImageIcon backgroundImage) {
        getTextPanel().setImage(backgroundImage);
    }
}
