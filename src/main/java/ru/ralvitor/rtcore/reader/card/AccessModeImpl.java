package ru.ralvitor.rtcore.reader.card;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.exception.pcsc.SharingViolationException;
import ru.ralvitor.rtcore.exception.pcsc.UnexpectedException;

/**
 * Contains state of open mode for the particular card
 */
class AccessModeImpl implements AccessMode {
    /**
     * Encoding of mOpenCount: -1 is exclusive, 0 is not in use, and n > 0 is n shared connections.
     * Counts below -1 are invalid.
     */
    private static final int EXCLUSIVE_COUNT = -1;

    private int mOpenCount = 0;

    public AccessModeImpl() {
    }

    /**
     * Closes the card. Resets the counter in exclusive mode and decrements it in shared mode.
     * See {@link AccessMode#close()}
     */
    @Override
    public Mode close() throws PcscException {
        Mode currentMode = getMode();
        switch (currentMode) {
            case NOT_IN_USE:
                throw new UnexpectedException("Card hasn't been connected");
            case EXCLUSIVE:
                // One close ends exclusive use completely, since exclusive mode is never counted.
                resetOpenCounter();
                break;
            case SHARED_MULTIPLE: // Fall through
            case SHARED_SINGLE:
                // Only one connection is released, for example 2 becomes 1 (SHARED_SINGLE) and 1
                // becomes 0 (NOT_IN_USE).
                mOpenCount--;
                break;
            default:
                throw new IllegalStateException("Unexpected access mode state in card");
        }

        return getMode();
    }

    /**
     * Queries current access mode value.
     * @return actual instance of access mode
     */
    @Override
    public Mode getMode() {
        if (mOpenCount == 0) {
            return Mode.NOT_IN_USE;
        } else if (mOpenCount == EXCLUSIVE_COUNT) {
            return Mode.EXCLUSIVE;
        } else if (mOpenCount == 1) {
            return Mode.SHARED_SINGLE;
        } else if (mOpenCount > 1) {
            return Mode.SHARED_MULTIPLE;
        } else {
            // Reached only for counts below -1.
            throw new IllegalStateException("Unexpected open count in card's access mode");
        }
    }

    /**
     * Opens card in exclusive mode.
     * @return new mode if card was not in use.
     * @throws SharingViolationException if card is in use.
     */
    @Override
    public Mode openExclusive() throws PcscException {
        if (Mode.NOT_IN_USE == getMode()) {
            mOpenCount = EXCLUSIVE_COUNT;
            return getMode();
        } else {
            throw new SharingViolationException("Card is in use");
        }
    }

    /**
     * Opens card in shared mode.
     * @return new mode after adding one more shared connection.
     * @throws SharingViolationException if card is in exclusive access mode.
     */
    @Override
    public Mode openShared() throws PcscException {
        if (Mode.EXCLUSIVE == getMode()) {
            throw new SharingViolationException("Card is in exclusive access mode");
        }

        // This is allowed from NOT_IN_USE or any shared count, and no upper limit is checked.
        mOpenCount++;
        return getMode();
    }

    @Override
    public Mode resetOpenCounter() {
        mOpenCount = 0;
        return getMode();
    }
}
