/*
 * Empty marker type that the dialog's add, get and remove methods accept; it declares no methods.
 */
package component.wait.uiPlainDialog;

public interface UIPlainDialogContent {

}
