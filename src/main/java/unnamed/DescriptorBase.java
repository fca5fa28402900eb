/*
 * Declares the abstract shape of a member descriptor: parameters, container, module, visibility,
 * modality, annotations, source, overridden members and several boolean flags. It also declares
 * operations that return substituted or retargeted members. Only the two classifier getters have
 * bodies, and both delegate to copyBase, so a subclass meets both contracts by implementing that
 * one method.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class DescriptorBase implements BaseMarkerInterface, DescriptorContract {

    @Override
    public KClassifier getClassifier() {
        // Returns whatever copyBase yields, so both interface views see the same kind of object.
        return copyBase();
    }

    @Override
    public ClassifierDescriptor getClassifierDescriptor() {
        return copyBase();
    }

    public abstract List getOwnParameters();

    public abstract DeclarationContainer getContainer();

    @Override
    public abstract ModuleDescriptor getModule();

    @Override
    public abstract List getValueParameters();

    public abstract MemberDescriptor getDispatchReceiver(TypeSubstitution typeSubstitution);

    public abstract MemberDescriptor getSubstitutedMember(TypeSubstitution typeSubstitution, Target target);

    /**
     * Backs both classifier getters. Each getter call invokes this method, so an implementation
     * that allocates gives a new object per call.
     */
    public abstract DescriptorBase copyBase();

    public abstract Collection getOverriddenMembers();

    @Override
    public abstract Visibility getVisibility();

    public abstract MemberDescriptor getDefaultValue();

    public abstract ReceiverParameter getExtensionReceiver();

    public abstract boolean isInline();

    public abstract MemberDescriptor getSetterParameter();

    public abstract MemberDescriptor getBackingField();

    public abstract MemberDescriptor getWithSubstitution(Target target);

    @Override
    public abstract Modality getModality();

    public abstract Annotations getAnnotations();

    public abstract SourceElement getSource();

    public abstract boolean isExternalDeclaration();

    public abstract boolean isDelegated();

    public abstract Collection getTypeParameterList();

    public abstract boolean isSuspendable();

    public abstract boolean isActual();
}
