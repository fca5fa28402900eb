/*
 * A success result whose output data is always OutputData.DEFAULT. Equality, hashing and text
 * depend only on that data and the exact class.
 */
package unnamed;

public final class SuccessResult extends Result {
    public final OutputData mOutputData;

    public SuccessResult() {
        super();
        OutputData outputData = OutputData.DEFAULT;
        this.mOutputData = outputData;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null) {
            return false;
        }

        // Only an exact SuccessResult can be equal; any other class returns false.
        if (SuccessResult.class != object.getClass()) {
            return false;
        }

        SuccessResult success = (SuccessResult) object;
        return mOutputData.equals(success.mOutputData);
    }

    @Override
    public int hashCode() {
        // Starts from the class name's hash, so the result is nameHash * 31 + dataHash.
        int result = SuccessResult.class.getName().hashCode();
        result *= 31;
        result += mOutputData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Success {mOutputData=" + mOutputData + "}";
    }
}
