/*
 * Shared constants: an image resource directory, a pinyin dictionary file name and several icon
 * file names. Because it extends SwingConstants, any implementor also sees Swing's alignment and
 * orientation constants.
 */
package component.tools;

import java.io.File;

import javax.swing.SwingConstants;

public interface BasicConstants extends SwingConstants {
	String IMAGE_PATH = "/com/customcomponent/resource/"
	.replaceAll("//", File.separator);

	String PINYIN_DIC = "PYDic.txt";

	String PRINT_ICON = "print.gif";
	
	String UP_ICON = "up.gif";
	
	String DOWN_ICON = "down.gif";
	
	String RTOL_SELECT_ICON = "rightToLeftSelect.gif";
	
	String RTOL_ALL_SELECT_ICON = "rightToLeftAllSelect.gif";
	
	String LTOR_SELECT_ICON = "leftToRightSelect.gif";
	
	String LTOR_ALL_SELECT_ICON = "leftToRightAllSelect.gif";

	String TODAY_ICON = "today.gif";
}
