/*
 * Static helpers: the screen width and height read once, and loaders for images under
 * component/images/ on the system class path.
 */
package component.tools;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class Tools {

	/**
	 * Read once when the class loads; later changes in screen size are not seen.
	 */
	public static int width = (int) Toolkit.getDefaultToolkit()
			.getScreenSize().getWidth();

	public static int height = (int) Toolkit.getDefaultToolkit()
			.getScreenSize().getHeight();

	/**
	 * 获取指定路径下的文件
	 * 
	 * @param name
	 *            文件名
	 * @return 文件
	 */
	public static BufferedImage getImage(String name) {
		BufferedImage image = null;
		try {
			// A read failure is printed and gives null. A name with no resource gives a null URL,
			// which ImageIO.read rejects with an unchecked exception that is not caught here.
			image = ImageIO.read(getURL(name));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * 获取指定路径下文件的URL
	 * 
	 * @param name
	 *            指定路径
	 * @return 文件的URL
	 */
	public static URL getURL(String name) {
		// Looks the name up with the system class loader, relative to the class path root.
		return ClassLoader.getSystemResource("component/images/" + name);
	}
	
	public static ImageIcon getImageIcon(String name) {
		return new ImageIcon(ClassLoader.getSystemResource("component/images/" + name));
	}
}
