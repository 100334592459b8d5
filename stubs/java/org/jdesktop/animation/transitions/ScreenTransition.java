// Stand-in for org.jdesktop.animation.transitions.ScreenTransition (Animated Transitions library,
// served by no registry): start() lets the target set up its next screen in the container and
// shows it, then runs the given Animator with no effects attached.
package org.jdesktop.animation.transitions;

import javax.swing.JComponent;

import org.jdesktop.animation.timing.Animator;

public class ScreenTransition {

    private final JComponent container;
    private final TransitionTarget target;
    private final Animator animator;

    public ScreenTransition(JComponent container, TransitionTarget target, Animator animator) {
        this.container = container;
        this.target = target;
        this.animator = animator;
    }

    public void start() {
        if (animator.isRunning()) {
            animator.stop();
        }
        target.setupNextScreen();
        container.revalidate();
        container.repaint();
        animator.start();
    }
}
