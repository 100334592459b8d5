/*
 * Caches ImageIcons in a static table keyed by resource path, which all callers share.
 */
package component.wait.uiPlainDialog;

import java.util.Hashtable;

import javax.swing.ImageIcon;

public class ImagePool
{

	private static final int CAPACITY = 200;
	private static Hashtable imagePool = new Hashtable();

	public ImagePool()
	{
	}

	public static void clear()
	{
		imagePool.clear();
	}

	public static ImageIcon getImageIcon(String imagePath)
	{
		ImageIcon result = null;

		result = (ImageIcon) imagePool.get(imagePath);

		if (result == null)
		{
			// not in the pool, so create it
			try
			{
				// Class.getResource resolves the path relative to this package unless it starts
				// with "/". A missing resource gives null, and new ImageIcon(null) then throws a
				// NullPointerException, which is caught here. In that case null is returned,
				// nothing is cached, and the next call tries again.
				result = new ImageIcon(ImagePool.class.getResource(imagePath));
			}
			catch (RuntimeException e)
			{
                System.err.println("位于" + imagePath + "的图标不到");
			}

			// track it
			if (result != null)
			{
				imagePool.put(imagePath, result);
			}
		}

		// Once the table holds more than 200 entries, everything is dropped, including the icon
		// just added; that icon is still returned.
		if (imagePool.size() > CAPACITY)
		{
			clear();
		}
		return result;
	}
}
