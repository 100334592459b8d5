/*
 * Swing border that paints a soft shadow on chosen sides by drawing shadowSize nested one-pixel
 * lines on each of those sides. A Builder collects size, color, strength and side flags and hands
 * them to the private constructor, so the border cannot change once built. getBorderInsets
 * reserves shadowSize pixels on exactly the sides that are painted, which keeps component content
 * clear of the shadow.
 */
package component.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * 阴影边框：默认在右侧和下方绘制由内向外渐淡的阴影；center() 四周都有阴影，top() 只在上方有阴影
 */
public class ShadowBorder extends AbstractBorder {

	private static final long serialVersionUID = 1L;

	private final int shadowSize;
	private final Color shadowColor;
	private final float shadowAlpha;
	private final boolean top;
	private final boolean left;
	private final boolean bottom;
	private final boolean right;

	private ShadowBorder(Builder builder) {
		this.shadowSize = builder.shadowSize;
		this.shadowColor = builder.shadowColor;
		this.shadowAlpha = builder.shadowAlpha;
		this.top = builder.top;
		this.left = builder.left;
		this.bottom = builder.bottom;
		this.right = builder.right;
	}

	/** 默认阴影边框 */
	public static ShadowBorder newInstance() {
		return newBuilder().build();
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public Insets getBorderInsets(Component c) {
		// Insets follow the side flags: the defaults (bottom and right, size 10) give top 0, left
		// 0, bottom 10 and right 10.
		return new Insets(top ? shadowSize : 0, left ? shadowSize : 0, bottom ? shadowSize : 0, right ? shadowSize : 0);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		Insets borderInsets = getBorderInsets(c);
		// Fills the caller's Insets in place, so an Insets object can be reused across calls.
		insets.set(borderInsets.top, borderInsets.left, borderInsets.bottom, borderInsets.right);
		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color oldColor = g.getColor();
		// 从最外圈（最淡）画到最内圈（最深）
		for (int i = 0; i < shadowSize; i++) {
			// ratio rises linearly from 1/shadowSize to 1 and alpha with its square; for size 10
			// and strength 0.5, ring 0 gets round(255*0.5*0.01) = 1 and ring 9 gets round(127.5) =
			// 128.
			float ratio = (i + 1) / (float) shadowSize;
			// shadowAlpha must stay within 0 to 1, because an alpha outside 0 to 255 makes the
			// Color constructor throw.
			int alpha = Math.round(255 * shadowAlpha * ratio * ratio);
			g.setColor(new Color(shadowColor.getRed(), shadowColor.getGreen(), shadowColor.getBlue(), alpha));
			// Each ring moves inward by one pixel only on shadowed sides, so ring i lies i pixels
			// in on those sides while unshadowed sides stay on the outer edge.
			int x1 = x + (left ? i : 0);
			int y1 = y + (top ? i : 0);
			int x2 = x + width - 1 - (right ? i : 0);
			int y2 = y + height - 1 - (bottom ? i : 0);
			if (top) {
				g.drawLine(x1, y1, x2, y1);
			}
			if (bottom) {
				g.drawLine(x1, y2, x2, y2);
			}
			if (left) {
				g.drawLine(x1, y1, x1, y2);
			}
			if (right) {
				g.drawLine(x2, y1, x2, y2);
			}
		}
		// Restores the caller's color so whatever is painted after the border is not affected.
		g.setColor(oldColor);
	}

	public static class Builder {
		/**
		 * Defaults give a 10-pixel black shadow at half strength on the bottom and right only.
		 */
		private int shadowSize = 10;
		private Color shadowColor = Color.black;
		private float shadowAlpha = 0.5f;
		private boolean top = false;
		private boolean left = false;
		private boolean bottom = true;
		private boolean right = true;

		/** 阴影宽度（像素） */
		public Builder shadowSize(int shadowSize) {
			this.shadowSize = shadowSize;
			return this;
		}

		public Builder shadowColor(Color shadowColor) {
			this.shadowColor = shadowColor;
			return this;
		}

		/** 最内圈阴影的不透明度，0 到 1 */
		public Builder shadowAlpha(float shadowAlpha) {
			this.shadowAlpha = shadowAlpha;
			return this;
		}

		/** 四周都显示阴影 */
		public Builder center() {
			// Sets all four flags, like top() does; whichever of the two is called last decides
			// the sides.
			top = left = bottom = right = true;
			return this;
		}

		/** 只显示上方阴影 */
		public Builder top() {
			top = true;
			left = bottom = right = false;
			return this;
		}

		public ShadowBorder build() {
			return new ShadowBorder(this);
		}
	}
}
