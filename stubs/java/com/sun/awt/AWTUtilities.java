// Stand-in for com.sun.awt.AWTUtilities, removed from the JDK in 11: the two calls the program makes,
// done through the public Window API, and nothing where the screen cannot show translucency.
package com.sun.awt;

import java.awt.Color;
import java.awt.GraphicsDevice.WindowTranslucency;
import java.awt.Window;

public class AWTUtilities {

    private static boolean supported(Window window, WindowTranslucency kind) {
        return window.getGraphicsConfiguration().getDevice().isWindowTranslucencySupported(kind);
    }

    public static void setWindowOpaque(Window window, boolean opaque) {
        if (supported(window, WindowTranslucency.PERPIXEL_TRANSLUCENT)) {
            Color c = window.getBackground() == null ? Color.WHITE : window.getBackground();
            window.setBackground(new Color(c.getRed(), c.getGreen(), c.getBlue(), opaque ? 255 : 0));
        }
    }

    public static void setWindowOpacity(Window window, float opacity) {
        if (supported(window, WindowTranslucency.TRANSLUCENT)) {
            window.setOpacity(Math.max(0f, Math.min(1f, opacity)));
        }
    }
}
