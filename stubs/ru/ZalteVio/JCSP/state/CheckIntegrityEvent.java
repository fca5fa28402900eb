// Stand-in for the CSP's integrity phase event: carries the integrity status (0 = intact).
package ru.ZalteVio.JCSP.state;

public final class CheckIntegrityEvent {
    private final int integrityStatus;

    public CheckIntegrityEvent(int integrityStatus) {
        this.integrityStatus = integrityStatus;
    }
}
