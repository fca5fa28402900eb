/*
 * Holds the two values a T=1 block builder needs, both fixed at construction.
 */
package ru.ralvitor.rtcore.usb.ccid.tpdut1;


/**
 * T=1 block settings: the source of the sender's N(S) bits and the card's IFSC, the most
 * information bytes one block may carry.
 */
public class ParametersT1 {
    public interface SequenceSupplier {
        /**
         * Returns a boolean because a T=1 N(S) sequence number is a single bit that alternates
         * between blocks.
         */
        boolean getNextT1SequenceNumber();
    }

    public final SequenceSupplier sequenceSupplier;
    public final int ifsc;

    public ParametersT1(SequenceSupplier sequenceSupplier, int ifsc) {
        this.sequenceSupplier = sequenceSupplier;
        this.ifsc = ifsc;
    }
}
