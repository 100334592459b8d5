/*
 * A check-box label that swaps between a checked and an unchecked icon and sets its component name
 * to "check" or "uncheck" to match. While it is locked, its state cannot change.
 */
package com.dranoro.logic.order;

import com.dranoro.util.ImageUtils;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class OrderLabel extends JLabel {
	private boolean selected = false;
	private boolean locked = false;

	public OrderLabel() {
		this.setHorizontalAlignment(CENTER);
		this.setVerticalAlignment(CENTER);
		setIcon(new ImageIcon(ImageUtils.getImage(getClass(), "unchecked.png")));
		setName("uncheck");
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		if (locked) {
			return;
		}
		// Stores the inverse and lets changeLabelState flip it back. The result equals the
		// argument and the icon follows it.
		this.selected = !selected;
		changeLabelState();
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void changeLabelState() {
		if (locked) {
			return;
		}
		// Toggles the state and redraws the icon; all toggling goes through here.
		selected = !selected;
		if (selected) {
			this.setIcon(new ImageIcon(ImageUtils.getImage(getClass(), "checked.png")));
			this.setName("check");
		} else {
			this.setIcon(new ImageIcon(ImageUtils.getImage(getClass(), "unchecked.png")));
			this.setName("uncheck");
		}
	}
}
