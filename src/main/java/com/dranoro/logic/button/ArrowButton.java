/*
 * Draws three white horizontal lines on a 16-pixel button and spreads them apart while the mouse
 * hovers. The constructor builds two 200 ms animators that drive the angle property through
 * setAngle, which stores the value and repaints. paintComponent then reads angle as a vertical
 * pixel offset, not as a rotation. Mouse enter starts the forward run and mouse exit starts the
 * backward run.
 */
package com.dranoro.logic.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.timing.interpolation.PropertySetter;

public class ArrowButton extends JButton {

	private static final long serialVersionUID = -8235633354806843695L;

	private Animator animator;
	private Animator reverseAnimator;
	private int angle = 0;

	public void setAngle(int newAngle) {
		angle = newAngle;
		repaint();
	}

	public ArrowButton() {
		this.setPreferredSize(new Dimension(16, 16));
		this.setOpaque(false);
		// animator plays on hover, reverseAnimator plays it back when the mouse leaves
		animator = PropertySetter.createAnimator(200, this, "angle", 0, 2);
		// PropertySetter drives the property named "angle" through setAngle, so renaming that
		// setter or changing its int parameter breaks both animations.
		reverseAnimator = PropertySetter.createAnimator(200, this, "angle", 2, 0);
		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {
				// A run is started only when it is not already going, so a repeated exit does not
				// restart it midway.
				if (!reverseAnimator.isRunning()) {
					reverseAnimator.start();
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				if (!animator.isRunning()) {
					animator.start();
				}
			}
		});

	}

	@Override
	protected void paintComponent(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(Color.WHITE);
		g2.drawLine(1, 3, getWidth() - 1, 3);
		// Each translate adds angle to the current offset. The middle line moves by angle and the
		// bottom line by twice angle: at angle 2 on a 16-pixel button they sit at y = 9 and y =
		// 15.
		g2.translate(0, angle);
		g2.drawLine(1, getHeight() / 2 - 1, getWidth() - 1, getHeight() / 2 - 1);
		g2.translate(0, angle);
		g2.drawLine(1, getHeight() - 5, getWidth() - 1, getHeight() - 5);

		g2.dispose();
	}

}
