/*
 * Immutable value holder for a name resolver, a class proto, a metadata version and a source
 * element, with equality, hashing and text form built from all four fields.
 */
package unnamed;

public final class ClassData {
  public final NameResolver nameResolver;
  public final ClassProto classProto;
  public final BinaryVersion metadataVersion;
  public final SourceElement sourceElement;

  /**
   * Each getClass() call is a null check: a null nameResolver, classProto or sourceElement throws
   * NullPointerException here, but metadataVersion is not checked.
   */
  public ClassData(NameResolver nameResolver, ClassProto classProto, BinaryVersion metadataVersion, SourceElement sourceElement) {
    nameResolver.getClass();
    classProto.getClass();
    sourceElement.getClass();
    this.nameResolver = nameResolver;
    this.classProto = classProto;
    this.metadataVersion = metadataVersion;
    this.sourceElement = sourceElement;
  }


  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      ClassData that;
      return other instanceof ClassData && Objects2.equalsSafe(this.nameResolver, (that = (ClassData)other).nameResolver) && Objects2.equalsSafe(this.classProto, that.classProto) && this.metadataVersion.equals(that.metadataVersion) && Objects2.equalsSafe(this.sourceElement, that.sourceElement);
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Folds the four fields together in declaration order, multiplying by 31 at each step, and
    // uses the same fields that equals compares.
    int hash = this.nameResolver.hashCode() * 31;
    hash = (hash + this.classProto.hashCode()) * 31;
    hash = (hash + this.metadataVersion.hashCode()) * 31;
    return hash + this.sourceElement.hashCode();
  }

  @Override
  public final String toString() {
    return "ClassData(nameResolver=" + this.nameResolver + ", classProto=" + this.classProto + ", metadataVersion=" + this.metadataVersion + ", sourceElement=" + this.sourceElement + ")";
  }
}
