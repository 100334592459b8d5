package component.wait.uiPlainDialog;

import javax.swing.ImageIcon;

/**
 * Supplies the texts and images used to draw a dialog's title panel, content panel and buttons.
 */
public interface UIDialogRenderInterface extends UIPlainDialogContent
{

	/**
	 * return the title of the titlePanel
	 */
	public String getTitlePanelTitle();

	/**
	 * return the main content string of the titlePanel
	 */
	public abstract String getTitlePanelContent();

	/**
	 * return the additional info when the dialog is not busy
	 */

	public abstract String getTitleAdditionalInfo();

	/**
	 * return the icon of titlePanel
	 */

	public abstract ImageIcon getTitlePanelIcon();

	/**
	 * return the background of the titlePanel
	 */
	public abstract ImageIcon getTitlePanelBackgroundImage();

	/**
	 * return the title of the dialog
	 */
	public abstract String getTitle();

	/**
	 * return the decorate icon of the contentPanel
	 */

	public abstract ImageIcon getDecorativeImage();

	/**
	 * return the background icon of the contentPanel
	 */
	public abstract ImageIcon getBackgroundImage();

	/**
	 * return the text of tooltip when mouse on the dialog
	 */
	public abstract String getToolTip();

	/**
	 * return the text of the confirm button
	 */
	public abstract String getConfirmButtonText();

	/**
	 * return the text of the cancel button
	 */
	public abstract String getCancelButtonText();

	/**
	 * return the text of the apply button
	 */
	public abstract String getApplyButtonText();

	/**
	 * return the text of the help button
	 */
	public abstract String getHelpButtonText();
}
