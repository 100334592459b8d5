/*
 * Metal-based scroll bar look that hides both arrow buttons, skips painting the track and draws
 * the thumb as a rounded bar inset from the edges. installUI attaches mouse listeners to the
 * scroll bar that record a state in mouseState, and paintThumb reads that state to pick a darker
 * colour while the pointer is over or dragging the bar. The state is only read when the thumb is
 * next painted, so colour changes appear on Swing's next repaint.
 */
package component.scroll;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.metal.MetalScrollBarUI;

public class AerithScrollbarUI extends MetalScrollBarUI {
        private Color thumbColor = new Color( 0xBFBFBF );//滑块默认颜色
        private Color thumbActiveColor = new Color( 0x8A8A8A );//鼠标悬停或拖动时的滑块颜色
        /**
         * Holds -1 before any mouse event, 0 after exit or release, 1 after entering and 2 while
         * dragging; any value above 0 selects thumbActiveColor.
         */
        private int mouseState = -1;

        @Override
        public void installUI( JComponent c ) {
            super.installUI( c );
            c.setBackground( Color.white );
            // The listeners use the scrollbar field, which super.installUI sets, so this call must
            // come after it.
            initScrollbarListeners();
            scrollbar.setBackground( new Color( 0xF9F9F9 ) );//滚动条轨道背景色
        }

        /**
         * 上下小箭头按钮
         */
        @Override
        protected JButton createDecreaseButton( int orientation ) {
            decreaseButton = new AerithScrollButton( orientation, scrollBarWidth, isFreeStanding );
            // Hiding the button leaves only the thumb visible on the bar.
            decreaseButton.setVisible(false);
            return decreaseButton;
        }

        @Override
        protected JButton createIncreaseButton( int orientation ) {
            //orientation指的是箭头的方向
            increaseButton = new AerithScrollButton( orientation, scrollBarWidth, isFreeStanding );
            increaseButton.setVisible(false);
            return increaseButton;
        }


        @Override
        protected void paintTrack( Graphics g, JComponent c, Rectangle trackBounds ) {
            //不绘制滚动条轨道
        }

        protected void initScrollbarListeners() {
            //记录鼠标状态，用于决定滑块的绘制颜色
            scrollbar.addMouseListener( new MouseAdapter() {
                @Override
                public void mouseEntered( MouseEvent e ) {
                    mouseState = 1;
                }

                @Override
                public void mouseExited( MouseEvent e ) {
                    mouseState = 0;
                }

                // Release resets to 0 even if the pointer is still over the bar, so after a drag
                // the thumb goes back to the default colour until the next enter.
                @Override
                public void mouseReleased( MouseEvent e ) {
                    mouseState = 0;

                }
            } );
            scrollbar.addMouseMotionListener( new MouseMotionListener() {
                @Override
                public void mouseMoved( MouseEvent e ) {
                }

                @Override
                public void mouseDragged( MouseEvent e ) {
                    mouseState = 2;
                }
            } );
        }

        

        @Override
        protected void paintThumb( Graphics g, JComponent c, Rectangle thumbBounds ) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON );
           //设置抗锯齿
            if (mouseState > 0) {
                g2.setColor(thumbActiveColor);
            } else  {
            	g2.setColor(thumbColor);
            }
            if ( scrollbar.getOrientation() == JScrollBar.VERTICAL ) {
            	// Vertical thumb is shifted 5 px right and narrowed by 8, so a 15 px wide thumb
            	// becomes a 7 px bar at x+5, with arcs equal to its width for fully rounded ends.
            	g2.translate( thumbBounds.x + 5, thumbBounds.y );
                int width = thumbBounds.width - 8;
                int height = thumbBounds.height ;
                final RoundRectangle2D casing = new RoundRectangle2D.Double( 0, 0, width, height , width, width );
                g2.fill( casing );
                g2.translate( -thumbBounds.x, -thumbBounds.y );

            } else {
                // Horizontal thumb mirrors this: shifted 5 px down, height reduced by 8, arcs
                // equal to the new height.
                g2.translate( thumbBounds.x, thumbBounds.y + 5 );
                int width = thumbBounds.width ;
                int height = thumbBounds.height - 8;
                final RoundRectangle2D casing = new RoundRectangle2D.Double( 0, 0, width, height , height, height );
                g2.fill( casing );
                g2.translate( -thumbBounds.x - 2, -thumbBounds.y - 1 );
            }
        }
    }
