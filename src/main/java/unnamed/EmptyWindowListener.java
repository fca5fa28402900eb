/*
 * AWT WindowListener whose seven callbacks all do nothing. It can be registered wherever a
 * listener is required without reacting to any window event.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public final class EmptyWindowListener implements WindowListener
{
    @Override
    public final void windowActivated(WindowEvent e) {
    }

    @Override
    public final void windowClosed(WindowEvent e) {
    }

    @Override
    public final void windowClosing(WindowEvent e) {
    }

    @Override
    public final void windowDeactivated(WindowEvent e) {
    }

    @Override
    public final void windowDeiconified(WindowEvent e) {
    }

    @Override
    public final void windowIconified(WindowEvent e) {
    }

    @Override
    public final void windowOpened(WindowEvent e) {
    }
}
