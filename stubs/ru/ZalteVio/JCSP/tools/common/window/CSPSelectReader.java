// Stand-in for the CSP's dialog for the reader choice (the stand-in CSP knows no readers): the plain CSPDialog.
package ru.ZalteVio.JCSP.tools.common.window;

public class CSPSelectReader extends CSPDialog {
}
