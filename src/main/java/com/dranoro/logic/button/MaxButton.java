/*
 * Paints a white plus sign on a 16-pixel button and turns it by up to 90 degrees on hover.
 * Entering starts a 200 ms animator that raises angle from 0 to 90 through setAngle, which
 * repaints. Leaving starts a second animator that brings it back to 0. paintComponent rotates
 * around the centre by angle degrees, then draws the two centre lines.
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

public class MaxButton extends JButton {

	private Animator animator;
	private Animator reverseAnimator;
	private int angle = 0;

	public void setAngle(int newAngle) {
		angle = newAngle;
		repaint();
	}

	public MaxButton() {
		this.setPreferredSize(new Dimension(16, 16));
		this.setOpaque(false);
		// animator plays on hover, reverseAnimator plays it back when the mouse leaves
		animator = PropertySetter.createAnimator(200, this, "angle", 0, 90);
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
				// The forward run starts only when it is not already playing, so repeated enter
				// events do not restart it.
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
		g2.rotate(Math.toRadians(angle), getWidth() / 2, getHeight() / 2);
		// On a 16 by 16 button, this line runs at y = 8 from x = 1 to 15. Integer division rounds
		// odd sizes down, for example 15 / 2 = 7.
		g2.drawLine(1, getHeight() / 2, getWidth() -1, getHeight() / 2);
		g2.drawLine(getWidth() / 2, 1, getWidth() / 2, getHeight() - 1);
		g2.rotate(Math.toRadians(angle), -(getWidth() / 2), -(getHeight() / 2));
		g2.dispose();
	}


}
