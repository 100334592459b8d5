/*
 * Declares the confirm, cancel, apply and help callbacks that the plain dialog forwards each
 * button event to, once per content.
 */
package component.wait.uiPlainDialog;

import java.awt.event.ActionEvent;

public interface UIPlainDialogActionInterface extends UIPlainDialogContent {

    public void confirmActionPerformed(ActionEvent actionEvent) ;
    
    public void cancelActionPerformed(ActionEvent actionEvent) ;
    
    public void applyActionPerformed(ActionEvent actionEvent) ;
    
    public void helpActionPerformed(ActionEvent actionEvent) ;
}
