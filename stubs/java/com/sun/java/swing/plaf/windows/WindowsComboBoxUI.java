// Stand-in for com.sun.java.swing.plaf.windows.WindowsComboBoxUI, which only Windows JDKs ship:
// a plain BasicComboBoxUI so that TableComboBox compiles and runs on other systems.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {
}
