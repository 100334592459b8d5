/*
 * Paints a white X on a 16-pixel button and spins it a quarter turn while the mouse hovers. Two
 * 200 ms animators move angle from 0 to 90 and back, each step going through setAngle, which
 * repaints. paintComponent rotates the drawing around the button centre by that many degrees
 * before drawing the two diagonals.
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

public class CloseButton extends JButton {

	private static final long serialVersionUID = -8235633354806843695L;

	private Animator animator;
	private Animator reverseAnimator;
	private int angle = 0;

	public void setAngle(int newAngle) {
		angle = newAngle;
		repaint();
	}

	public CloseButton() {
		this.setPreferredSize(new Dimension(16, 16));
		this.setOpaque(false);
		// animator plays on hover, reverseAnimator plays it back when the mouse leaves
		animator = PropertySetter.createAnimator(200, this, "angle", 0, 90);
		// Mouse exit plays this one from 90 back to 0. Each animator is started only when it is
		// not already running.
		reverseAnimator = PropertySetter.createAnimator(200, this, "angle", 90, 0);
		this.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {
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
		g2.setColor(Color.WHITE);
		// Math.toRadians converts the degree value. At angle 90, both diagonals turn about (8, 8)
		// on a 16 by 16 button and swap places, so the X looks the same at rest and at full hover.
		g2.rotate(Math.toRadians(angle), getWidth() / 2, getHeight() / 2);
		g2.drawLine(2, 2, getWidth() - 2, getHeight() - 2);
		g2.drawLine(2, getHeight() - 2, getWidth() - 2, 2);
		g2.rotate(Math.toRadians(angle),-(getWidth() / 2),-(getHeight() / 2));
		g2.dispose();
	}

	
	
}
