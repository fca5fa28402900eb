package ru.ralvitor.rtcore.reader.card;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.exception.pcsc.SharingViolationException;
import ru.ralvitor.rtcore.exception.pcsc.UnsupportedFeatureException;
import ru.ralvitor.rtcore.handle.Handle.ShareMode;

/**
 * Tracks how a single card is currently opened. Implementations hold the open count that the Mode
 * values are derived from.
 */
interface AccessMode {

    /**
     * Represents the state of the access mode.
     */
    enum Mode {
        /**
         * Card is currently not in use.
         */
        NOT_IN_USE,

        /**
         * Card is currently in use exclusively.
         */
        EXCLUSIVE,

        /**
         * Card is currently in use in shared access mode and has only one open connection at the moment.
         */
        SHARED_SINGLE,

        /**
         * Card is currently in use in shared access mode and has multiple simultaneous open connections.
         */
        SHARED_MULTIPLE;

        /**
         * @return The {@link ShareMode} corresponding to the particular access mode.
         * @throws IllegalArgumentException when access mode value cannot be converted to share mode.
         */
        public ShareMode asShareMode() {
            switch (this) {
                case EXCLUSIVE:
                    return ShareMode.EXCLUSIVE;
                case SHARED_SINGLE:
                case SHARED_MULTIPLE:
                    return ShareMode.SHARED;
                // NOT_IN_USE has no share mode, so asking for one is a caller error.
                default:
                    throw new IllegalArgumentException(this + " cannot be converted to share mode");
            }
        }
    }

    /**
     * Opens the card with provided {@link ShareMode}, changing mode state accordingly.
     * @return actual instance of the new access mode
     * @throws PcscException if open mode failed.
     */
    default Mode open(ShareMode shareMode) throws PcscException {
        switch (shareMode) {
            case EXCLUSIVE:
                return openExclusive();
            case SHARED:
                return openShared();
            // Any ShareMode other than EXCLUSIVE and SHARED is refused without changing state.
            default:
                throw new UnsupportedFeatureException("Unsupported card share mode: " + shareMode);
        }
    }

    /**
     * Opens card in exclusive mode.
     * @return actual instance of the new access mode
     * @throws PcscException  if failed to transition to the exclusive access mode
     */
    Mode openExclusive() throws PcscException;

    /**
     * Opens card in shared mode.
     * @return actual instance of the new access mode
     * @throws PcscException if failed to transition to the shared access mode.
     */
    Mode openShared() throws PcscException;

    /**
     * Closes the card, changing mode state accordingly.
     * @return actual instance of access mode after closing
     * @throws PcscException if the card cannot be closed in the current access mode.
     */
    Mode close() throws PcscException;

    /**
     * Closes the card and do open with provided {@link ShareMode} value.
     * @return actual instance of access mode after reopening
     * @throws PcscException if desired access mode was inappropriate or reopen failed.
     */
    default Mode reopen(ShareMode shareMode) throws PcscException {
        // This is rejected up front because closing one of several shared connections still leaves
        // the card in use, so openExclusive would fail after state had already changed. From
        // SHARED_SINGLE the close drops to NOT_IN_USE and exclusive succeeds.
        if (shareMode == ShareMode.EXCLUSIVE && getMode() == Mode.SHARED_MULTIPLE) {
            throw new SharingViolationException("Cannot reopen in " + shareMode + " while in " + getMode());
        } else {
            // close() throws when the card is NOT_IN_USE, so reopen needs an open card. If open()
            // then throws, the close has already taken effect.
            close();
            return open(shareMode);
        }
    }

    /**
     * Queries current access mode value.
     * @return actual instance of access mode
     */
    Mode getMode();

    /**
     * Resets open counter to zero.
     * @return actual instance of access mode
     */
    Mode resetOpenCounter();
}
