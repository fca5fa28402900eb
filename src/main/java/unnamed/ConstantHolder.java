package unnamed;

public abstract class ConstantHolder {

    /**
     * Always 0; it is assigned in the static block, not inline.
     */
    public static final int VALUE;

    static {
        VALUE = 0;
        // reading this field forces ConstantSource to be initialised first
        int initTrigger = ConstantSource.LEVEL;
    }
}
