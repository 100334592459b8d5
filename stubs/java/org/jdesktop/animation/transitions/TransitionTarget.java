// Stand-in for org.jdesktop.animation.transitions.TransitionTarget (Animated Transitions library,
// served by no registry): the one callback the program implements.
package org.jdesktop.animation.transitions;

public interface TransitionTarget {

    void setupNextScreen();
}
