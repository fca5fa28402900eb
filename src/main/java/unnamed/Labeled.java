/*
 * Contract for objects that expose a text label and accept a LabelListener.
 */
package unnamed;

public interface Labeled {
   String getLabel();
   void setListener(LabelListener listener);
}
