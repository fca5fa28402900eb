// Stand-in for the CSP window library's dialog id interface (no member is read by the project's code).
package ru.ZalteVio.JCSP.tools.common.window.id;

public interface IDialogId {
}
