// Stand-in for the CSP's dialog for a message: the plain CSPDialog.
package ru.ZalteVio.JCSP.tools.common.window;

public class CSPMessage extends CSPDialog {
}
