/*
 * Base for message types: each instance starts with an empty unknown-field byte sequence, and
 * subclasses supply a builder, merging and parsing.
 */
package unnamed;

public abstract class AbstractMessage implements Cloneable, MessageBuilderLite {
   public ByteSequence unknownFields;

   public AbstractMessage() {
      this.unknownFields = ByteSequence.EMPTY;
   }

   public abstract AbstractNodeHandler newBuilderForType();

   public abstract AbstractMessage mergeFrom(MessageSource source);

   public abstract AbstractMessage parseFrom(CodedInput input, ChangeRegistry registry) throws InvalidMessageException;
}
