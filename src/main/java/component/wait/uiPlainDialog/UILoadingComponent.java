package component.wait.uiPlainDialog;

/**
 * Callbacks around adding this panel to a container and removing it.
 */
public interface UILoadingComponent
{
	/**
	 * Called before 'this' panel is added into another container.
	 * Prepares the data for displaying; should be quick.
	 */
	public void aboutToDisplayPanel();

	/**
	 * Called after 'this' panel is added into another container.
	 */
	public void displayingPanel();

	/**
	 * Called before 'this' panel is removed from another container.
	 */
	public void aboutToHidePanel();
}
