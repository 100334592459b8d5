package component.wait.uiPlainDialog;

import java.awt.event.ActionEvent;

/**
 * Callbacks the dialog calls on every content when its buttons are pressed.
 */
public interface UIPlainDialogActionInterface extends UIPlainDialogContent {

    public void confirmActionProformed(ActionEvent actionEvent) ;
    
    public void cancelActionProformed(ActionEvent actionEvent) ;
    
    public void applyActionProformed(ActionEvent actionEvent) ;
    
    public void helpActionProformed(ActionEvent actionEvent) ;
}
