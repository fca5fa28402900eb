// Stand-in for the CSP window library's constants interface (no constant is read by the project's code).
package ru.ZalteVio.JCSP.tools.common.window;

public interface DialogConstants {
}
