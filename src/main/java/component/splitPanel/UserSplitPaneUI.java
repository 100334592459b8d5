/*
 * Metal split pane UI whose only change is to create UserSplitPaneDivider as the divider.
 */
package component.splitPanel;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.metal.MetalSplitPaneUI;

/**
 * 
 * @Description:修改分隔条UI
 */
public class UserSplitPaneUI extends MetalSplitPaneUI
{
	public UserSplitPaneUI() {
	}

	@Override
	public BasicSplitPaneDivider createDefaultDivider() {
		return new UserSplitPaneDivider(this);
	}
}
