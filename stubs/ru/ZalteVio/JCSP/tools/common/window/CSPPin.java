// Stand-in for the CSP's dialog for the container PIN prompt (the stand-in CSP holds no PIN-protected container): the plain CSPDialog.
package ru.ZalteVio.JCSP.tools.common.window;

public class CSPPin extends CSPDialog {
}
