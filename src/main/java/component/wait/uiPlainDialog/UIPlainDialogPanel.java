/*
 * Default content panel for the plain dialog, supplying the texts, images and callbacks the dialog
 * reads when it builds tabs, title panels and buttons. Confirm and cancel close the nearest
 * enclosing JDialog. Apply, help and the display hooks do nothing. Most text getters return null,
 * so a subclass overrides the ones it needs. Button labels are fixed strings returned on every
 * call.
 */
package component.wait.uiPlainDialog;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class UIPlainDialogPanel extends JPanel implements UIDialogRenderInterface,
        UIPlainDialogActionInterface, UILoadingComponent {

    public UIPlainDialogPanel() {
        super();
    }

    /**
     * getAncestorOfClass returns null when the panel is not inside a JDialog, and the dispose call
     * then throws NullPointerException.
     */
    @Override
    public void confirmActionPerformed(ActionEvent actionEvent) {
        ((JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, this)).dispose();
    }

    @Override
    public void cancelActionPerformed(ActionEvent actionEvent) {
        ((JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, this)).dispose();
    }

    @Override
    public void applyActionPerformed(ActionEvent actionEvent) {

    }

    @Override
    public void helpActionPerformed(ActionEvent actionEvent) {

    }

    @Override
    public String getTitleAdditionalInfo() {
        return null;
    }

    @Override
    public ImageIcon getBackgroundImage() {
        return null;
    }

    /**
     * A null return from this method makes the dialog hide the decorative panel for this content's
     * tab.
     */
    @Override
    public ImageIcon getDecorativeImage() {
        return ImagePool.getImageIcon(
                "/uiframework/uiPanels/DefaultDecorativeImage.jpg");
    }

    @Override
    public ImageIcon getTitlePanelBackgroundImage() {
        return ImagePool.getImageIcon(
                "/com/wait/image/DefaultTitleBackground.jpg");
    }

    /**
     * Used as the tab title, and with a single content as the dialog title.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getTitlePanelContent() {
        return null;
    }

    @Override
    public ImageIcon getTitlePanelIcon() {
        return ImagePool.getImageIcon(
                "/com/wait/image/DefaultTitlePanelIcon.jpg");
    }

    @Override
    public String getTitlePanelTitle() {
        return null;
    }

    @Override
    public String getToolTip() {
        return null;
    }

    @Override
    public void aboutToDisplayPanel() {

    }

    @Override
    public void aboutToHidePanel() {

    }

    @Override
    public void displayingPanel() {

    }

    @Override
    public String getConfirmButtonText() {
        return "确定";
    }

    @Override
    public String getCancelButtonText() {
        return "取消";
    }

    @Override
    public String getApplyButtonText() {
        return "应用";
    }

    @Override
    public String getHelpButtonText() {
        return "帮助";
    }

    /**
     * Returns null when this panel is not inside a UIPlainDialog.
     */
    public UIPlainDialog getParentComponent() {
        return (UIPlainDialog) SwingUtilities.getAncestorOfClass(UIPlainDialog.class,
                this);
    }
}
