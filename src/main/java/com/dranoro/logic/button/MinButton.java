/*
 * Paints one white horizontal line on a 16-pixel button and slides it down by up to 5 pixels on
 * hover. Entering starts a 200 ms animator that moves angle from 0 to 5 through setAngle, which
 * repaints. Leaving plays it back to 0. paintComponent uses angle as a vertical translation rather
 * than a rotation.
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

public class MinButton extends JButton {

	private static final long serialVersionUID = -8235633354806843695L;

	private Animator animator;
	private Animator reverseAnimator;
	private int angle = 0;

	public void setAngle(int newAngle) {
		angle = newAngle;
		repaint();
	}

	public MinButton() {
		this.setPreferredSize(new Dimension(16, 16));
		this.setOpaque(false);
		// animator plays on hover, reverseAnimator plays it back when the mouse leaves
		animator = PropertySetter.createAnimator(200, this, "angle", 0, 5);
		reverseAnimator = PropertySetter.createAnimator(200, this, "angle", 5, 0);
		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {
				// The backward run starts only when it is not already playing, so repeated exits
				// do not restart it.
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

		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// On a 16-pixel-high button, the line sits at y = 8 at rest and at y = 13 once angle
		// reaches 5.
		g2.translate(0, angle);
		g2.setColor(Color.WHITE);
		g2.drawLine(1, getHeight() / 2, getWidth() - 1, getHeight() / 2);

		g2.dispose();
	}

	
	
}
