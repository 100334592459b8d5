/*
 * Provides a panel fixed at 100x147 that stretches its image to fill its current size. It falls
 * back to normal painting when there is no image or the panel is transparent.
 */
package component.wait.uiPlainDialog;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class UIDecorativePanel extends JPanel
{

	private ImageIcon imageIcon = null;

	public UIDecorativePanel()
	{
		super();
		initialize();
	}

	private void initialize()
	{
		// Setting the size, minimum, maximum and preferred size to the same values keeps layout
		// managers from resizing the panel.
		this.setSize(new Dimension(100, 147));
		this.setMaximumSize(this.getSize());
		this.setMinimumSize(this.getSize());
		this.setPreferredSize(this.getSize());
	}

	public void paintComponent(Graphics g)
	{
		if (imageIcon == null || imageIcon.getIconHeight() <= 0 || !this.isOpaque())
		{
			super.paintComponent(g);
		}
		else
		{
			super.paintComponent(g);
			// TYPE_3BYTE_BGR has no alpha channel and a new buffer starts all black, so
			// transparent pixels in the icon show up as black.
			BufferedImage bufferedImage = new BufferedImage(imageIcon.getIconWidth(), imageIcon.getIconHeight(), BufferedImage.TYPE_3BYTE_BGR);
			imageIcon.paintIcon(this, bufferedImage.getGraphics(), 0, 0);
			// Scales the whole icon onto the panel. For example, a 50x73 icon is drawn about twice
			// as large on each axis to fill 100x147.
			g.drawImage(bufferedImage, 0, 0, this.getWidth(), this.getHeight(), 0, 0, imageIcon.getIconWidth(), imageIcon.getIconHeight(), this);
		}
	}

	/**
	 * Neither setter calls repaint, so the new image appears on the next paint.
	 */
	public void setImage(ImageIcon decorativeImage)
	{
		this.imageIcon = decorativeImage;
	}

	public void setImage(Image decorativeImage)
	{
		this.imageIcon = new ImageIcon(decorativeImage);

	}

}
