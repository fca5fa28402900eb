/*
 * IllegalStateException asking for the otp view length; because MISSING_LENGTH is created once and
 * reused, its stack trace shows where it was created rather than where it is thrown.
 */
package app.spay;

public final class OtpViewLengthException extends IllegalStateException {

    public static final OtpViewLengthException MISSING_LENGTH = new OtpViewLengthException("Please specify the length of the otp view");


    public OtpViewLengthException(String str) {
        super(str);
    }
}
