// Stand-in for the CSP's dialog for the biometric prompt: the plain CSPDialog.
package ru.ZalteVio.JCSP.tools.common.window;

public class CSPBio extends CSPDialog {
}
