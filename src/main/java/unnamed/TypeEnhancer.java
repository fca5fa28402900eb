/*
 * Gathers several unrelated helpers behind one int mode that create() and toString() switch on.
 * The static helpers pack four 15-bit values into a long and add or suspend read observers on the
 * current snapshot. The type helpers enhance Java-declared members: enhanceMembers calls
 * enhanceSignature once for the receiver, each parameter and the return type, and enhanceSignature
 * passes the member's type and its overridden types to enhanceType, which merges their nullability
 * and mutability position by position. expandTypeAlias, expandProjection and expandArguments call
 * one another to expand type aliases, and a depth counter stops the recursion past 100. An AES/GCM
 * probe and a lock-guarded lazy ContextSingleton complete the class.
 */
package unnamed;

import android.content.Context;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.jvm.functions.Function0;

/**
 * Implements several unrelated interfaces; only create, findValueByNumber, the two scroll
 * callbacks and toString serve them, and the mode field picks their behavior.
 */
public final class TypeEnhancer implements SharingPolicy, ScrollProgressListener, SourceElement, ListingOwner, SlotId, CoroutineContextKey {
    public static TypeEnhancer instance;
    /**
     * Read by create and toString; toString names modes 7, 9, 10 and 12, and any other value falls
     * to the default branches.
     */
    public final int mode;

    /**
     * The substitutor argument plays no part in the result; mode is fixed at 4, so create returns
     * the PushSuspendWorker operator and toString gives Object's default text.
     */
    public TypeEnhancer(TypeSubstitutor substitutor) {
        this.mode = 4;
    }

    /**
     * name, first and second pass through unchanged, and only rawValue is run through Names.parse
     * before the record is built.
     */
    public static final NameRecord createRecord(String name, String rawValue, String first, String second) {
        ArrayList entries = NameRecords.all;
        return new NameRecord(name, Names.parse(rawValue), first, second);
    }

    // Four 15-bit components are packed into one long, the sign bit marks a packed value.
    public static final int unpack(int index, long packed) {
        int bits = PackedInts.bits;
        // index picks the component: 0 reads bits 0-14, 1 reads bits 15-29, 2 reads bits 30-44 and
        // 3 reads bits 45-59, so only 0 to 3 match pack. The shift is applied before the int cast,
        // so the mask still sees the right bits. For example, unpack(2, pack(1, 2, 3, 4)) shifts
        // right by 30 and masks to 3.
        return (int) (packed >> index * 15) & 0x7fff;
    }

    /**
     * Returns whatever SnapshotManager.currentSnapshot holds, cast to Snapshot; observe allows
     * this value to be null, and then no enclosing snapshot is assumed.
     */
    public static Snapshot currentSnapshot() {
        return (Snapshot) SnapshotManager.currentSnapshot.get();
    }

    /**
     * Suspends read observation for the caller. A transparent snapshot owned by the current thread
     * is reused, with its read observer cleared in place. Otherwise a new transparent snapshot
     * with no observer is created and made current. The caller must save the old read observer
     * first and later pass both snapshots to restoreNonObservable.
     */
    public static Snapshot enterNonObservable(Snapshot snapshot) {
        if (snapshot instanceof TransparentMutableSnapshot) {
            TransparentMutableSnapshot transparent = (TransparentMutableSnapshot) snapshot;
            // A transparent snapshot is changed in place only on the thread recorded in it; a
            // snapshot from another thread is left alone and the method falls through to creating
            // a new one.
            if (transparent.threadId == ThreadUtils.currentThreadId()) {
                transparent.readObserver = null;
                return snapshot;
            }
        }
        if (snapshot instanceof TransparentSnapshot) {
            TransparentSnapshot transparent = (TransparentSnapshot) snapshot;
            if (transparent.threadId == ThreadUtils.currentThreadId()) {
                transparent.readObserver = null;
                return snapshot;
            }
        }
        // The null argument creates the snapshot with no read observer; makeCurrent installs it,
        // so the caller must restore the previous snapshot afterwards.
        Snapshot created = SnapshotManager.createTransparentSnapshot(snapshot, null, false);
        created.makeCurrent();
        return created;
    }

    /**
     * Runs block while readObserver also sees reads. A null observer runs the block directly. A
     * same-thread transparent mutable snapshot gets a merged observer for the duration of the
     * call. In every other case a temporary snapshot is made current, then restored and disposed.
     */
    public static Object observe(Function1 readObserver, Function0 block) {
        if (readObserver == null) {
            return block.invoke();
        }
        Snapshot current = (Snapshot) SnapshotManager.currentSnapshot.get();
        if (current instanceof TransparentMutableSnapshot) {
            TransparentMutableSnapshot transparent = (TransparentMutableSnapshot) current;
            if (transparent.threadId == ThreadUtils.currentThreadId()) {
                // Both observers are saved before they are replaced, so the finally block can put
                // them back even when block throws.
                Function1 previousRead = transparent.readObserver;
                Function1 previousWrite = transparent.writeObserver;
                try {
                    ((TransparentMutableSnapshot) current).readObserver = SnapshotManager.mergeReadObservers(readObserver, previousRead, true);
                    ((TransparentMutableSnapshot) current).writeObserver = previousWrite;
                    return block.invoke();
                } finally {
                    // Restoring here, not after the return, keeps the merged observer from
                    // outliving the call when block fails.
                    transparent.readObserver = previousRead;
                    transparent.writeObserver = previousWrite;
                }
            }
        }
        Snapshot snapshot;
        // A non-mutable current snapshot yields a nested snapshot that carries the observer. A
        // mutable or null current snapshot is instead wrapped in a new TransparentMutableSnapshot,
        // with the mutable parent, or null, as its parent.
        if (current != null && !(current instanceof MutableSnapshot)) {
            if (readObserver == null) {
                return block.invoke();
            }
            snapshot = current.takeNestedSnapshot(readObserver);
        } else {
            snapshot = new TransparentMutableSnapshot(current instanceof MutableSnapshot ? (MutableSnapshot) current : null, readObserver, null, true, false);
        }
        Object result;
        try {
            // makeCurrent returns the snapshot it replaced; the inner finally restores that one
            // first, and the outer finally then disposes the temporary snapshot even if
            // makeCurrent or block threw.
            Snapshot previous = snapshot.makeCurrent();
            try {
                result = block.invoke();
            } finally {
                Snapshot.restoreCurrent(previous);
            }
        } finally {
            snapshot.dispose();
        }
        return result;
    }

    /**
     * Each argument keeps only its low 15 bits, so 32768 becomes 0 and -1 becomes 32767; the sign
     * bit is always set. For example, pack(1, 2, 3, 4) gives 0x80008000C0010001, with first in
     * bits 0-14, second at 15, third at 30 and fourth at 45.
     */
    public static long pack(int first, int second, int third, int fourth) {
        return (long) (second & 0x7fff) << 15 | first & 0x7fff | (long) (third & 0x7fff) << 30 | (long) (fourth & 0x7fff) << 45
                | 0x8000000000000000L;
    }

    /**
     * Undoes enterNonObservable. previous is the snapshot that was current before, snapshot is
     * what enterNonObservable returned, and readObserver is the observer saved earlier. If they
     * are the same object, the snapshot was reused and only its observer is put back; otherwise
     * the old snapshot is made current and the temporary one is disposed.
     */
    public static void restoreNonObservable(Snapshot previous, Snapshot snapshot, Function1 readObserver) {
        if (previous == snapshot) {
            if (previous instanceof TransparentMutableSnapshot) {
                ((TransparentMutableSnapshot) previous).readObserver = readObserver;
                return;
            }
            if (previous instanceof TransparentSnapshot) {
                ((TransparentSnapshot) previous).readObserver = readObserver;
                return;
            }
            // The same snapshot came back but is neither transparent kind, so it was never
            // reusable; this is reported through Checks.failWith.
            Checks.failWith(previous, "Non-transparent snapshot was reused: ");
            return;
        }
        // Dereferencing snapshot makes a null argument fail before the current snapshot is
        // changed.
        snapshot.getClass();
        // The previous snapshot is restored before the temporary one is disposed, so the disposed
        // snapshot is never current.
        Snapshot.restoreCurrent(previous);
        snapshot.dispose();
    }

    /**
     * Mode 9 gives an operator built from StartMode.START with tag 0; every other mode, 10
     * included, wraps a new PushSuspendWorker for owner with tag 1.
     */
    @Override
    public Flow create(ScopeHolder owner) {
        switch (this.mode) {
            case 9: {
                StartMode command = StartMode.START;
                return new FlowOperator(command, 0);
            }
            default: {
                PushSuspendWorker observer = new PushSuspendWorker(owner, null, 7);
                return new FlowOperator(observer, 1);
            }
        }
    }

    /**
     * Puts the metadata of every annotation in first into a set, then looks up the metadata of
     * each annotation in second; each element must be a Descriptor2, or the cast throws
     * ClassCastException.
     */
    public void compareAnnotations(Annotations first, Annotations second) {
        HashSet uniqueTypes = new HashSet<>();

        for (Object item : first) {
            Descriptor2 firstAnnotation = (Descriptor2) item;
            uniqueTypes.add(firstAnnotation.getMetadata());
        }

        for (Object item : second) {
            Descriptor2 secondAnnotation = (Descriptor2) item;
            uniqueTypes.contains(secondAnnotation.getMetadata());
        }
    }

    /**
     * Builds the substitution that maps callOrGet's type parameters to typeArguments. If the first
     * parameter reports isNullable, each parameter's asType() is combined with the arguments into
     * a map-based substitution. Otherwise both lists are copied to arrays and matched by position.
     */
    public TypeSubstitution resolveSignature(Callback3 callOrGet, List typeArguments) {

        // Null arguments fail here with NullPointerException, before any list is read.
        callOrGet.getClass();
        typeArguments.getClass();

        List parameters = callOrGet.getParameters();
        parameters.getClass();
        TypeParameter firstParameter = (TypeParameter) Collections2.first(parameters);
        if (firstParameter != null && firstParameter.isNullable()) {
            List parameters2 = callOrGet.getParameters();
            parameters2.getClass();
            Iterable map = parameters2;
            Collection destination = new ArrayList(CollectionUtils2.collectionSizeOrDefault(map, 10));

            for (Object item : map) {
                TypeParameter typealiasParameter = (TypeParameter) item;
                destination.add(typealiasParameter.asType());
            }

            // The parameter types come first and typeArguments second in the combined list, which
            // MapsKt.toMap turns into the keys and values of the MapTypeSubstitution.
            Map prepared = MapsKt.toMap(Collections2.plus(destination, (Iterable<?>) typeArguments));
            return new MapTypeSubstitution(prepared, 1);
        } else {

            // A zero-length typed array makes toArray allocate one of the right size; the two
            // arrays are matched by index, and their lengths are not compared here.
            TypeParameter[] parameters2 = (TypeParameter[]) ((Collection) parameters).toArray((Object[]) new TypeParameter[0]);
            TypeProjection[] arguments = (TypeProjection[]) ((Collection) typeArguments).toArray((Object[]) new TypeProjection[0]);

            return new TypeParameterSubstitution(parameters2, arguments, false);
        }

    }

    /**
     * Looks up the enum entry by its numeric id, delegating fully to EnumLookup.forNumber.
     */
    @Override
    public ProtoEnum findValueByNumber(int id) {
        return EnumLookup.forNumber(id);
    }

    // Encrypts once to check that the cipher works; the output is not kept.
    public void encryptAesGcm(SecretKeyWrapper key, byte[] iv, byte[] plaintext, byte[] associatedData) throws CryptoException {
        // The cipher comes from CoroutinesHelper.getCipher; the authentication tag length comes
        // from CollectionUtils.toBits(16), so the 16-byte split below has to match it.
        Cipher cipher = CoroutinesHelper.getCipher("AES/GCM/NoPadding");

        try {
            // Mode 1 is Cipher.ENCRYPT_MODE. A rejected key is rethrown with a fixed message,
            // while a rejected IV or tag length keeps the original exception's text.
            cipher.init(1, key, new GCMParameterSpec(CollectionUtils.toBits(16), iv));
        } catch (InvalidKeyException err) {
            throw new CryptoException("Invalid key for AES/GCM/NoPadding", err);
        } catch (InvalidAlgorithmParameterException err) {
            throw new CryptoException(err.toString(), err);
        }

        // Empty associated data skips updateAAD, so encryption proceeds with no AAD rather than an
        // empty update.
        if (associatedData.length > 0) {
            cipher.updateAAD(associatedData);
        }

        byte[] encryptedOutput;
        try {
            // For GCM, doFinal returns the ciphertext with the tag appended; both JCE failure
            // types are wrapped in CryptoException, so callers catch a single type.
            encryptedOutput = cipher.doFinal(plaintext);
        } catch (IllegalBlockSizeException | BadPaddingException err) {
            throw new CryptoException(err.toString(), err);
        }

        // The ciphertext is as long as the plaintext, so a 9-byte plaintext yields 25 output
        // bytes: 9 for the ciphertext and 16 for the tag copied next.
        byte[] encrypted = new byte[encryptedOutput.length - 16];
        System.arraycopy(encryptedOutput, 0, encrypted, 0, encrypted.length);

        byte[] tag = new byte[16];
        System.arraycopy(encryptedOutput, encrypted.length, tag, 0, tag.length);

    }

    /**
     * getter picks which type of a descriptor is enhanced, such as its receiver, a parameter or
     * its return type. It is applied to member and to each overridden descriptor in order, so the
     * types from overrides line up with the own type in enhanceType. The other arguments, apart
     * from qualifiers and forceNoNullability, go into the EnhancementState that enhanceType reads.
     */
    public KotlinType enhanceSignature(MethodDescriptor member, CallableDeclaration fakeOverride, boolean isCovariant, EnhancementContext context, AnnotationQualifierTarget target, AnnotationQualifier qualifiers, boolean forceNoNullability, Function1 getter) {

        EnhancementState state = new EnhancementState(fakeOverride, isCovariant, context, target, false);
        KotlinType type = (KotlinType) getter.invoke(member);
        Collection collectionSizeOrDefault = member.getOverriddenDescriptors();
        // A null overridden collection fails here, before any getter call.
        collectionSizeOrDefault.getClass();
        Iterable operator = collectionSizeOrDefault;
        Collection destination = new ArrayList(CollectionUtils2.collectionSizeOrDefault(operator, 10));

        for (Object item : operator) {
            CallableDescriptor argument = (CallableDescriptor) item;
            argument.getClass();
            destination.add((KotlinType) getter.invoke(argument));
        }

        KotlinType enhanced = enhanceType(state, type, (List) destination, qualifiers, forceNoNullability);

        return enhanced;
    }

    /**
     * Computes one EnhancementResult per type position. toIndexed flattens consumption and each
     * overridden type into lists of positions, and each position's own qualifiers are merged with
     * those found at the same index in every overridden type. The results array then drives a
     * substitution over the unwrapped type. Elements of production are cast to AnnotatedElement
     * and KotlinType, so they must be both.
     */
    public KotlinType enhanceType(EnhancementState state, KotlinType consumption, List production, AnnotationQualifier qualifiers, boolean forceNoNullability) {
        AnnotationDeclaration typeContainer = (AnnotationDeclaration) state.typeContainer;
        EnhancementContext context = (EnhancementContext) state.context;
        Iterable alternatives = (Iterable) production;
        ShapeDefaults typeSystem = ShapeDefaults.INSTANCE;
        boolean isCovariant = state.isCovariant;
        consumption.getClass();
        ArrayList resultsWithIndex = state.toIndexed(consumption);
        ArrayList overriddenIndexed = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(alternatives, 10));
        for (AnnotatedElement element : (Iterable<AnnotatedElement>) alternatives) {
            overriddenIndexed.add(state.toIndexed(element));
        }

        // Only the top-level type is enhanced when an overridden type differs from this one.
        int count;
        // Only a covariant state with at least one overridden type can shrink the count. Without
        // overrides, or when isCovariant is false, every position gets a result. For example, a
        // covariant type with two positions and one unequal override gives a one-element results
        // array.
        countSelected: {
            allEqual: {
                if (isCovariant && (!(alternatives instanceof Collection) || !((Collection) alternatives).isEmpty())) {
                    Iterator iterator = alternatives.iterator();
                    BoundsComparator comparator;
                    KotlinType overriddenType;
                    do {
                        if (!iterator.hasNext()) {
                            break allEqual;
                        }
                        AnnotatedElement element = (AnnotatedElement) iterator.next();
                        element.getClass();
                        comparator = ((EnhancementContextHolder) context.components).typeChecker;
                        overriddenType = (KotlinType) element;
                    } while (((TypeChecker) comparator).equalTypes(consumption, overriddenType));
                    count = 1;
                    break countSelected;
                }
            }
            count = resultsWithIndex.size();
        }

        EnhancementResult[] results = new EnhancementResult[count];
        for (int index = 0; index < count; index++) {
            // Each ParameterInfo carries the position's type, the type parameter it is an argument
            // for (null at the top level) and any default qualifiers.
            ParameterInfo info = (ParameterInfo) resultsWithIndex.get(index);
            AnnotationQualifierTarget target = (AnnotationQualifierTarget) state.target;
            AnnotatedElement elementType = info.type;
            TypeParameter typeParameter = info.typeParameter;
            EnhancementResult ownResult;
            computeOwn: {
                // A position without a type whose type parameter converts to the IN projection
                // kind gets NONE, and its annotations and defaults are not read.
                if (elementType == null) {
                    ProjectionKind kind;
                    if (typeParameter != null) {
                        Variance variance = typeParameter.getVariance();
                        variance.getClass();
                        kind = VarianceConverter.toProjectionKind(variance);
                    } else {
                        kind = null;
                    }
                    if (kind == ProjectionKind.IN) {
                        ownResult = EnhancementResult.NONE;
                        break computeOwn;
                    }
                }
                // isHead marks positions that are not arguments of a type parameter; only those
                // also take the type container's annotations.
                boolean isHead = typeParameter == null;
                Iterable defaultAnnotations = EmptyLists.EMPTY;
                Iterable annotations;
                if (elementType != null) {
                    annotations = ((KotlinType) elementType).getAnnotations();
                } else {
                    annotations = defaultAnnotations;
                }
                Callback3 constructor;
                TypeParameter boundParameter;
                if (elementType != null && (constructor = typeSystem.constructorOf(elementType)) != null) {
                    boundParameter = ByteReader.typeParameterOf(constructor);
                } else {
                    boundParameter = null;
                }
                boolean isBounds = target == AnnotationQualifierTarget.TYPE_PARAMETER_BOUNDS;
                // For head positions the container's annotations come first and the type's own
                // second; a null container, or null container annotations, leaves only the type's
                // own.
                if (isHead) {
                    if (!isBounds) {
                        ((EnhancementContextHolder) context.components).settings.getClass();
                    }
                    if (typeContainer != null) {
                        Iterable containerAnnotations = typeContainer.getAnnotations();
                        if (containerAnnotations != null) {
                            defaultAnnotations = containerAnnotations;
                        }
                    }
                    annotations = Collections2.plusAll(defaultAnnotations, annotations);
                }
                ((EnhancementContextHolder) context.components).annotationResolver.getClass();

                // Conflicting mutability annotations cancel each other.
                Iterator iterator = annotations.iterator();
                // Annotations in neither name list are skipped. For example, two read-only
                // annotations give READ_ONLY, while READ_ONLY followed by MUTABLE gives null and
                // ends the scan.
                MutabilityQualifier mutability = null;
                while (iterator.hasNext()) {
                    QualifiedName name = NullabilityProvider.fqNameOf(iterator.next());
                    MutabilityQualifier found;
                    if (Collections2.contains((Iterable) MutabilityAnnotations.READ_ONLY_NAMES, name)) {
                        found = MutabilityQualifier.READ_ONLY;
                    } else {
                        if (!Collections2.contains((Iterable) MutabilityAnnotations.MUTABLE_NAMES, name)) {
                            continue;
                        }
                        found = MutabilityQualifier.MUTABLE;
                    }
                    if (mutability == null || mutability == found) {
                        mutability = found;
                        continue;
                    }
                    mutability = null;
                    break;
                }

                // isTypeUse is handed to the resolver with each annotation, so the same annotation
                // can resolve differently depending on the position it is read for.
                NullabilityProvider resolver = ((EnhancementContextHolder) context.components).annotationResolver;
                AnnotationPredicate isTypeUse = new AnnotationPredicate(0, state, info);
                resolver.getClass();
                NullabilityQualifier annotated = null;
                for (Object annotation : annotations) {
                    NullabilityQualifier current = resolver.resolveQualifier(annotation, (Boolean) isTypeUse.invoke(annotation));
                    if (current == null) {
                        // When an annotation is not a qualifier itself, it can stand as an alias
                        // for one. Its own report level is used, or the global level if it has
                        // none. IGNORE drops it, and WARN keeps it with forWarning set.
                        Object alias = resolver.resolveAlias(annotation);
                        if (alias != null) {
                            ReportLevel level = resolver.reportLevelOf(annotation);
                            if (level == null) {
                                level = resolver.settings.state.globalLevel;
                            }
                            if (level == ReportLevel.IGNORE) {
                                current = null;
                            } else {
                                NullabilityQualifier aliased = resolver.resolveQualifier(alias, (Boolean) isTypeUse.invoke(alias));
                                if (aliased != null) {
                                    current = NullabilityQualifier.copy(aliased, null, level == ReportLevel.WARN, 1);
                                } else {
                                    current = null;
                                }
                            }
                        } else {
                            current = null;
                        }
                    }
                    // The first qualifier found is kept. A later null or equal qualifier changes
                    // nothing, and a warning-level one never overrides a strict one. A strict one
                    // replaces a warning-level one, and two different qualifiers of the same
                    // strictness cancel to null and end the scan.
                    if (annotated != null) {
                        boolean annotatedForWarning = annotated.forWarning;
                        if (current == null || current.equals(annotated)) {
                            continue;
                        }
                        boolean currentForWarning = current.forWarning;
                        if (currentForWarning && !annotatedForWarning) {
                            continue;
                        }
                        if (currentForWarning || !annotatedForWarning) {
                            annotated = null;
                            break;
                        }
                    }
                    annotated = current;
                }

                if (annotated != null) {
                    Nullability nullability = annotated.nullability;
                    // definitelyNotNull is set only for a NOT_NULL annotation on a type whose
                    // constructor yields a type parameter.
                    ownResult = new EnhancementResult(nullability, mutability, nullability == Nullability.NOT_NULL && boundParameter != null, annotated.forWarning);
                } else {
                    // Nested positions look defaults up under TYPE_USE instead of the state's
                    // target, except when the target is type parameter bounds.
                    if (!isHead && !isBounds) {
                        target = AnnotationQualifierTarget.TYPE_USE;
                    }
                    TypeQualifierEntry defaults = info.defaultQualifiers;
                    QualifierDefault defaultQualifier;
                    if (defaults != null) {
                        defaultQualifier = (QualifierDefault) defaults.qualifiers.get(target);
                    } else {
                        defaultQualifier = null;
                    }
                    NullabilityQualifier boundsQualifier;
                    if (boundParameter != null) {
                        boundsQualifier = EnhancementState.boundsNullability(boundParameter);
                    } else {
                        boundsQualifier = null;
                    }
                    NullabilityQualifier declared;
                    // A qualifier from the bounds of the position's own type parameter takes
                    // priority over any default qualifier for the target.
                    if (boundsQualifier != null) {
                        declared = NullabilityQualifier.copy(boundsQualifier, Nullability.NOT_NULL, false, 2);
                    } else if (defaultQualifier != null) {
                        declared = defaultQualifier.qualifier;
                    } else {
                        declared = null;
                    }
                    // A non-null bound qualifier counts only if it is NOT_NULL; otherwise the
                    // default's definitelyNotNull flag counts only when the type's constructor
                    // yields a type parameter.
                    boolean definitelyNotNull = (boundsQualifier != null ? boundsQualifier.nullability : null) == Nullability.NOT_NULL
                            || boundParameter != null && defaultQualifier != null && defaultQualifier.definitelyNotNull;
                    NullabilityQualifier parameterQualifier;
                    // The bound nullability of the type parameter this position fills is a
                    // fallback; a NULLABLE bound is turned into FORCE_FLEXIBILITY instead of
                    // making the type nullable.
                    if (typeParameter != null && (parameterQualifier = EnhancementState.boundsNullability(typeParameter)) != null) {
                        if (parameterQualifier.nullability == Nullability.NULLABLE) {
                            parameterQualifier = NullabilityQualifier.copy(parameterQualifier, Nullability.FORCE_FLEXIBILITY, false, 2);
                        }
                    } else {
                        parameterQualifier = null;
                    }
                    if (parameterQualifier != null) {
                        Nullability parameterNullability = parameterQualifier.nullability;
                        if (declared != null) {
                            Nullability declaredNullability = declared.nullability;
                            boolean declaredForWarning = declared.forWarning;
                            boolean parameterForWarning = parameterQualifier.forWarning;
                            // A warning-level parameter qualifier never replaces a strict declared
                            // one. A strict one replaces a warning-level declared one. At equal
                            // strictness, the parameter qualifier wins only when its Nullability
                            // constant is declared later than the declared one.
                            if ((!parameterForWarning || declaredForWarning)
                                    && (!parameterForWarning && declaredForWarning
                                            || parameterNullability.compareTo(declaredNullability) >= 0 && parameterNullability.compareTo(declaredNullability) > 0)) {
                                declared = parameterQualifier;
                            }
                        } else {
                            declared = parameterQualifier;
                        }
                    }
                    ownResult = new EnhancementResult(declared != null ? declared.nullability : null, mutability, definitelyNotNull, declared != null && declared.forWarning);
                }
            }

            ArrayList overriddenResults = new ArrayList<>();
            for (List indexed : (ArrayList<List>) overriddenIndexed) {
                // getOrNull skips overridden types with fewer positions, so only overrides that
                // have this index take part in the merge.
                ParameterInfo overriddenInfo = (ParameterInfo) Collections2.getOrNull(index, indexed);
                AnnotatedElement overriddenType;
                EnhancementResult result;
                if (overriddenInfo != null && (overriddenType = overriddenInfo.type) != null) {
                    Nullability own = EnhancementState.nullabilityOf(overriddenType);
                    Nullability nullability;
                    // When the overridden type has no nullability of its own, the nullability of
                    // its attached enhancement is used. forWarning below is then true exactly when
                    // that enhancement supplied a value.
                    if (own == null) {
                        KotlinType enhancement = TypeEnhancements.getEnhancement((KotlinType) overriddenType);
                        if (enhancement != null) {
                            nullability = EnhancementState.nullabilityOf(enhancement);
                        } else {
                            nullability = null;
                        }
                    } else {
                        nullability = own;
                    }
                    String prefix = JavaToKotlinMap.PREFIX;
                    KotlinType lower = typeSystem.lowerBound(overriddenType);
                    ErrorType errorType = TypeUtils.ERROR_TYPE;
                    ClassifierDescriptor lowerClassifier = lower.getConstructor().getDeclarationDescriptor();
                    ClassDescriptor lowerClass;
                    if (lowerClassifier instanceof ClassDescriptor) {
                        lowerClass = (ClassDescriptor) lowerClassifier;
                    } else {
                        lowerClass = null;
                    }
                    UnsafeQualifiedName lowerName = lowerClass != null ? DescriptorNames.fqNameOf(lowerClass) : null;
                    MutabilityQualifier mutability;
                    // The lower bound's class is checked first: a key of READ_ONLY_TO_MUTABLE
                    // makes the position read-only. Otherwise an upper bound class that is a key
                    // of MUTABLE_TO_READ_ONLY makes it mutable, and anything else gives no
                    // mutability.
                    if (JavaToKotlinMap.READ_ONLY_TO_MUTABLE.containsKey(lowerName)) {
                        mutability = MutabilityQualifier.READ_ONLY;
                    } else {
                        ClassifierDescriptor upperClassifier = typeSystem.upperBound(overriddenType).getConstructor().getDeclarationDescriptor();
                        ClassDescriptor upperClass;
                        if (upperClassifier instanceof ClassDescriptor) {
                            upperClass = (ClassDescriptor) upperClassifier;
                        } else {
                            upperClass = null;
                        }
                        UnsafeQualifiedName upperName = upperClass != null ? DescriptorNames.fqNameOf(upperClass) : null;
                        mutability = JavaToKotlinMap.MUTABLE_TO_READ_ONLY.containsKey(upperName) ? MutabilityQualifier.MUTABLE : null;
                    }
                    boolean definitelyNotNull = typeSystem.isDefinitelyNotNull(overriddenType) || ((KotlinType) overriddenType).unwrap() instanceof DefinitelyNotNullType;
                    result = new EnhancementResult(nullability, mutability, definitelyNotNull, nullability != own);
                } else {
                    result = null;
                }
                if (result != null) {
                    overriddenResults.add(result);
                }
            }

            // Only position 0 counts as the covariant head, and only position 0 of a vararg value
            // parameter gets the vararg rule below.
            boolean isHeadCovariant = index == 0 && isCovariant;
            boolean isVararg = index == 0 && typeContainer instanceof ValueParameterDescriptorImpl && ((ValueParameterDescriptorImpl) typeContainer).varargElementType != null;
            Nullability ownNullability = ownResult.nullability;
            // The first pass uses strict results only, both from overrides and the own result. An
            // own strict FORCE_FLEXIBILITY is kept as is, without consulting the overrides.
            ArrayList strictNullabilities = new ArrayList<>();
            for (EnhancementResult result : (ArrayList<EnhancementResult>) overriddenResults) {
                Nullability nullability;
                if (result.forWarning) {
                    nullability = null;
                } else {
                    nullability = result.nullability;
                }
                if (nullability != null) {
                    strictNullabilities.add(nullability);
                }
            }
            Set strictSet = Collections2.toSet(strictNullabilities);
            Nullability ownStrict;
            if (ownResult.forWarning) {
                ownStrict = null;
            } else {
                ownStrict = ownNullability;
            }
            Nullability strictNullability = Nullability.FORCE_FLEXIBILITY;
            if (ownStrict != strictNullability) {
                strictNullability = (Nullability) QualifierUtils.select(strictSet, Nullability.NOT_NULL, Nullability.NULLABLE, ownStrict, isHeadCovariant);
            }
            Nullability nullability;
            // Warning-level results are included only when the strict pass selected nothing; in
            // that case forWarning at the end becomes true, so the outcome is reported as a
            // warning.
            if (strictNullability == null) {
                ArrayList allNullabilities = new ArrayList<>();
                for (EnhancementResult result : (ArrayList<EnhancementResult>) overriddenResults) {
                    Nullability resultNullability = result.nullability;
                    if (resultNullability != null) {
                        allNullabilities.add(resultNullability);
                    }
                }
                Set allSet = Collections2.toSet(allNullabilities);
                nullability = Nullability.FORCE_FLEXIBILITY;
                if (ownNullability != nullability) {
                    nullability = (Nullability) QualifierUtils.select(allSet, Nullability.NOT_NULL, Nullability.NULLABLE, ownNullability, isHeadCovariant);
                }
            } else {
                nullability = strictNullability;
            }
            ArrayList mutabilities = new ArrayList<>();
            for (EnhancementResult result : (ArrayList<EnhancementResult>) overriddenResults) {
                MutabilityQualifier resultMutability = result.mutability;
                if (resultMutability != null) {
                    mutabilities.add(resultMutability);
                }
            }
            // Mutability merges all override results, with no strict pass, and MUTABLE and
            // READ_ONLY take the two ranked slots that NOT_NULL and NULLABLE take for nullability.
            MutabilityQualifier mutability = (MutabilityQualifier) QualifierUtils.select(Collections2.toSet(mutabilities), MutabilityQualifier.MUTABLE, MutabilityQualifier.READ_ONLY, ownResult.mutability, isHeadCovariant);
            Nullability finalNullability;
            // Nullability is dropped entirely when the caller forces it off, and a nullable
            // outcome is also dropped for the head position of a vararg parameter.
            if (nullability != null && !forceNoNullability && (!isVararg || nullability != Nullability.NULLABLE)) {
                finalNullability = nullability;
            } else {
                finalNullability = null;
            }
            boolean definitelyNotNull = false;
            // definitelyNotNull survives only for a NOT_NULL result, taken from the own result or
            // from any single override that carries it.
            if (finalNullability == Nullability.NOT_NULL) {
                if (ownResult.definitelyNotNull) {
                    definitelyNotNull = true;
                } else {
                    for (Object result : overriddenResults) {
                        if (((EnhancementResult) result).definitelyNotNull) {
                            definitelyNotNull = true;
                            break;
                        }
                    }
                }
            }
            boolean forWarning = finalNullability != null && strictNullability != nullability;
            results[index] = new EnhancementResult(finalNullability, mutability, definitelyNotNull, forWarning);
        }

        // The transformer pairs the caller's qualifiers with the per-position results;
        // substitution walks the unwrapped type, and skipRawArguments comes from the state.
        AnnotationPredicate transformer = new AnnotationPredicate(1, qualifiers, results);
        boolean skipRawArguments = state.skipRawArguments;
        return (KotlinType) TypeSubstitutor.substitute(consumption.unwrap(), transformer, 0, skipRawArguments).value;
    }

    /**
     * Returns one entry per input member, in the same order. Members that are not
     * MethodDescriptor, and fake overrides whose original overrides exactly one descriptor, pass
     * through unchanged. All others have their receiver, parameters and return type enhanced and
     * get replaced through enhance(). A null return instead of a list means a predefined signature
     * entry failed the version check.
     */
    public ArrayList enhanceMembers(EnhancementContext parent, Collection members) {
        EnhancementDefaults typeQualifiers = EnhancementDefaults.TYPE_PREDICATE;
        parent.getClass();
        Iterable original = (Iterable) members;
        ArrayList mapTo = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(original, 10));
        for (CallableDescriptor member : (Iterable<CallableDescriptor>) original) {
            enhance: {
                if (member instanceof MethodDescriptor) {
                    CallableKind kind = member.getKind();
                    // Fake overrides with exactly one overridden original are skipped, since only
                    // this branch leads to enhancement.
                    if (kind != CallableKind.FAKE_OVERRIDE || member.getOriginal().getOverriddenDescriptors().size() != 1) {
                        ClassifierDescriptor rawTypeClassifier = DescriptorUtils.containingClassifier(member);
                        Annotations optionalWarnings;
                        if (rawTypeClassifier == null) {
                            optionalWarnings = ((AnnotatedDeclaration) member).getAnnotations();
                        } else {
                            // Raw annotations of a lazily annotated containing classifier are
                            // wrapped and appended after the member's own annotations. An empty
                            // combined list becomes Alignment.EMPTY rather than an empty
                            // composite.
                            LazyAnnotationsDescriptor lazyAnnotationsParameter = rawTypeClassifier instanceof LazyAnnotationsDescriptor ? (LazyAnnotationsDescriptor) rawTypeClassifier : null;
                            List rawAnnotations = lazyAnnotationsParameter != null ? (List) lazyAnnotationsParameter.lazyValue.getValue() : null;
                            Collection rawCollection = (Collection) rawAnnotations;
                            if (rawCollection != null && !rawCollection.isEmpty()) {
                                Iterable types = (Iterable) rawAnnotations;
                                ArrayList wrapped = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(types, 10));
                                for (RawAnnotation annotation : (Iterable<RawAnnotation>) types) {
                                    wrapped.add(new AnnotationWrapper(parent, annotation, true));
                                }
                                ArrayList overridenMemberAnnotations = Collections2.plusAll(((AnnotatedDeclaration) member).getAnnotations(), wrapped);
                                optionalWarnings = overridenMemberAnnotations.isEmpty() ? Alignment.EMPTY : new CompositeAnnotations(0, overridenMemberAnnotations);
                            } else {
                                optionalWarnings = ((AnnotatedDeclaration) member).getAnnotations();
                            }
                        }
                        EnhancementContext parentWithOverridenAnnotations = CoroutinesHelper.copyWithAnnotations(parent, optionalWarnings);
                        PropertyBacking getter;
                        CallableDeclaration typeSource;
                        // A property with a non-default getter takes its parameter and return
                        // types from that getter; otherwise the member itself is the source.
                        if (member instanceof PropertyHolder && (getter = ((DeserializedDescriptor) member).getter) != null && !getter.isDefault) {
                            typeSource = getter;
                        } else {
                            typeSource = member;
                        }
                        KotlinType receiverEnhanced;
                        // The receiver is enhanced only for members with an extension receiver.
                        // When the receiver parameter can be found in user data, its annotations
                        // are added to the context.
                        if (member.getExtensionReceiverParameter() != null) {
                            EnhanceableDescriptor enhanceable;
                            if (typeSource instanceof EnhanceableDescriptor) {
                                enhanceable = (EnhanceableDescriptor) typeSource;
                            } else {
                                enhanceable = null;
                            }
                            ValueParameterDescriptorImpl receiverParameter;
                            if (enhanceable != null) {
                                receiverParameter = (ValueParameterDescriptorImpl) enhanceable.getUserData(FunctionDescriptor.RECEIVER_PARAMETER_KEY);
                            } else {
                                receiverParameter = null;
                            }
                            EnhancementDefaults receiverSelector = EnhancementDefaults.RECEIVER_TYPE;
                            receiverEnhanced = enhanceSignature((MethodDescriptor) member, receiverParameter, false,
                                    receiverParameter != null ? CoroutinesHelper.copyWithAnnotations(parentWithOverridenAnnotations, receiverParameter.getAnnotations()) : parentWithOverridenAnnotations,
                                    AnnotationQualifierTarget.VALUE_PARAMETER, null, false, receiverSelector);
                        } else {
                            receiverEnhanced = null;
                        }
                        FunctionDescriptor curFunctionDescriptor;
                        if (member instanceof FunctionDescriptor) {
                            curFunctionDescriptor = (FunctionDescriptor) member;
                        } else {
                            curFunctionDescriptor = null;
                        }
                        JavaTypeQualifiers enhancedQualifiers;
                        if (curFunctionDescriptor != null) {
                            DeclarationDescriptor container = curFunctionDescriptor.getContainingDeclaration();
                            container.getClass();
                            // The JVM signature of the function within its containing class is the
                            // key into the predefined qualifier table; the container must be a
                            // ClassDescriptor, or the cast fails.
                            String signature = SignatureBuilder.signature((ClassDescriptor) container, ContainerKt.jvmDescriptor(curFunctionDescriptor, 3));
                            enhancedQualifiers = (JavaTypeQualifiers) JavaTypeQualifierMap.PREDEFINED.get(signature);
                            if (enhancedQualifiers != null) {
                                String javaVersion = enhancedQualifiers.sinceVersion;
                                // An entry with no sinceVersion is used as is, and one whose
                                // sinceVersion starts with "2." is replaced by its fallback. Any
                                // other sinceVersion fails the check, and the whole call returns
                                // null.
                                if (javaVersion != null && !StringUtils.startsWith(javaVersion, "2.", false)) {
                                    Logger2.checks.fail("Check failed.");
                                    return null;
                                }
                                if (javaVersion != null) {
                                    enhancedQualifiers = enhancedQualifiers.fallback;
                                }
                            } else {
                                enhancedQualifiers = null;
                            }
                        } else {
                            enhancedQualifiers = null;
                        }
                        if (enhancedQualifiers != null) {
                            enhancedQualifiers.parameterQualifiers.size();
                            ((FunctionDescriptor) member).getValueParameters().size();
                        }
                        ((EnhancementContextHolder) parent.components).moduleIndex.getClass();
                        boolean assertionsValue2;
                        // The flag becomes forceNoNullability for every value parameter. It is
                        // true only when the default report level is STRICT and the member is
                        // marked with ENHANCED_PARAMETERS_KEY set to TRUE.
                        if (EnhancementSettings.DEFAULT_REPORT_LEVEL.invoke(EnhancementKey.DEFAULT) == ReportLevel.STRICT) {
                            if (member instanceof EnhanceableDescriptor && Objects2.areEqual(member.getUserData(FunctionDescriptor.ENHANCED_PARAMETERS_KEY), Boolean.TRUE)) {
                                assertionsValue2 = true;
                            } else {
                                assertionsValue2 = false;
                            }
                        } else {
                            ((EnhancementContextHolder) parentWithOverridenAnnotations.components).settings.getClass();
                            assertionsValue2 = false;
                        }
                        List valueParameters = typeSource.getValueParameters();
                        valueParameters.getClass();
                        Iterable valueParameterDesciptors = (Iterable) valueParameters;
                        ArrayList qualifierList = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(valueParameterDesciptors, 10));
                        for (ValueParameterDescriptorImpl parameterDescriptorImpl : (Iterable<ValueParameterDescriptorImpl>) valueParameterDesciptors) {
                            AnnotationQualifier parameterLocalDefault;
                            if (enhancedQualifiers != null) {
                                ArrayList qualifiersHolder = enhancedQualifiers.parameterQualifiers;
                                // Predefined parameter qualifiers are matched by the parameter's
                                // index, and getOrNull gives null past the end of the table's
                                // list.
                                parameterLocalDefault = (AnnotationQualifier) Collections2.getOrNull(parameterDescriptorImpl.index, qualifiersHolder);
                            } else {
                                parameterLocalDefault = null;
                            }
                            ParameterRenderer parameterSelector = new ParameterRenderer(parameterDescriptorImpl, 27);
                            qualifierList.add(enhanceSignature((MethodDescriptor) member, parameterDescriptorImpl, false,
                                    parameterDescriptorImpl != null ? CoroutinesHelper.copyWithAnnotations(parentWithOverridenAnnotations, parameterDescriptorImpl.getAnnotations()) : parentWithOverridenAnnotations,
                                    AnnotationQualifierTarget.VALUE_PARAMETER, parameterLocalDefault, assertionsValue2, parameterSelector));
                        }
                        FieldDescriptor enhancedField;
                        if (member instanceof FieldDescriptor) {
                            enhancedField = (FieldDescriptor) member;
                        } else {
                            enhancedField = null;
                        }
                        // Java fields are enhanced under the FIELD target and everything else
                        // under METHOD_RETURN_TYPE; the return type is the only call made with
                        // isCovariant true.
                        AnnotationQualifierTarget getterTarget = enhancedField != null && FieldUtils.isJavaField(enhancedField) ? AnnotationQualifierTarget.FIELD : AnnotationQualifierTarget.METHOD_RETURN_TYPE;
                        AnnotationQualifier returnQualifier = enhancedQualifiers != null ? enhancedQualifiers.returnQualifier : null;
                        EnhancementDefaults returnSelector = EnhancementDefaults.RETURN_TYPE;
                        MethodDescriptor enhancedMethod = (MethodDescriptor) member;
                        KotlinType returnEnhanced = enhanceSignature(enhancedMethod, typeSource, true, parentWithOverridenAnnotations, getterTarget, returnQualifier, false, returnSelector);
                        KotlinType returnType = member.getReturnType();
                        returnType.getClass();
                        boolean hasEnhancedType;
                        // The return type is checked first, then the receiver, then the parameters
                        // in order, stopping at the first type that matches TYPE_PREDICATE; any
                        // match attaches the ENHANCED_KEY marker.
                        if (!TypeUtils.contains(returnType, typeQualifiers, null)) {
                            ReceiverParameter receiver = member.getExtensionReceiverParameter();
                            if (receiver != null ? !TypeUtils.contains(receiver.getType(), typeQualifiers, null) : true) {
                                List parameterDescriptors = member.getValueParameters();
                                parameterDescriptors.getClass();
                                boolean anyParameter = false;
                                for (Object item : (Iterable) parameterDescriptors) {
                                    KotlinType parameterType = ((ValueParameterDescriptorImpl) item).getType();
                                    parameterType.getClass();
                                    if (TypeUtils.contains(parameterType, typeQualifiers, null)) {
                                        anyParameter = true;
                                        break;
                                    }
                                }
                                hasEnhancedType = anyParameter;
                            } else {
                                hasEnhancedType = true;
                            }
                        } else {
                            hasEnhancedType = true;
                        }
                        UserDataPair userData;
                        if (hasEnhancedType) {
                            UserDataKey key = ByteReader.ENHANCED_KEY;
                            EnhancedMarker marker = new EnhancedMarker();
                            userData = new UserDataPair(key, marker);
                        } else {
                            userData = null;
                        }
                        // A member with no enhanced type and no marker is added to the result
                        // unchanged via break enhance.
                        if (receiverEnhanced == null && returnEnhanced == null) {
                            boolean anyParameterEnhanced = false;
                            for (Object item : qualifierList) {
                                if ((KotlinType) item != null) {
                                    anyParameterEnhanced = true;
                                    break;
                                }
                            }
                            if (!anyParameterEnhanced && userData == null) {
                                break enhance;
                            }
                        }
                        if (receiverEnhanced == null) {
                            ReceiverParameter receiver = member.getExtensionReceiverParameter();
                            if (receiver != null) {
                                receiverEnhanced = receiver.getType();
                            } else {
                                receiverEnhanced = null;
                            }
                        }
                        ArrayList parameterTypes = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(qualifierList, 10));
                        int position = 0;
                        // Null entries mean an unenhanced parameter and are filled from member's
                        // own parameter at the same position. This relies on typeSource and member
                        // listing parameters in the same order and count.
                        for (Object item : qualifierList) {
                            int next = position + 1;
                            // The counter goes negative only after an int overflow, which is
                            // reported through throwIndexOverflow instead of being used as an
                            // index.
                            if (position < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            KotlinType parameterType = (KotlinType) item;
                            if (parameterType == null) {
                                parameterType = ((ValueParameterDescriptorImpl) member.getValueParameters().get(position)).getType();
                                parameterType.getClass();
                            }
                            parameterTypes.add(parameterType);
                            position = next;
                        }
                        if (returnEnhanced == null) {
                            returnEnhanced = member.getReturnType();
                            returnEnhanced.getClass();
                        }
                        // The enhanced copy replaces member, so mapTo receives it in the original
                        // member's place.
                        member = enhancedMethod.enhance(receiverEnhanced, parameterTypes, returnEnhanced, userData);
                    }
                }
            }
            mapTo.add(member);
        }
        return mapTo;
    }

    /**
     * Expands the alias's underlying type as an invariant projection at the same depth. Error
     * types come back unchanged. Otherwise the use-site attributes are merged in, isNullable is
     * applied, and with withAbbreviation the alias use itself is attached as the abbreviation.
     */
    public SimpleType expandTypeAlias(TypeAliasExpansion expansion, TypeAttributes attributes, boolean isNullable, int depth, boolean withAbbreviation) {
        TypeAttributes resultAttributes = attributes;
        Variance invariant = Variance.INVARIANT;
        TypeAliasDescriptor descriptor = (TypeAliasDescriptor) expansion.descriptor;
        SimpleType underlying = descriptor.getUnderlyingType();
        TypeProjection expanded = expandProjection(new TypeProjectionImpl(underlying, invariant), expansion, null, depth);
        KotlinType expandedType = expanded.getType();
        expandedType.getClass();
        SimpleType type = TypeReplacements.asSimpleType(expandedType);
        if (ErrorChecks.isError(type)) {
            return type;
        }
        expanded.getProjectionKind();
        compareAnnotations(type.getAnnotations(), AttributeAnnotations.annotationsOf(attributes));
        if (!ErrorChecks.isError(type)) {
            if (ErrorChecks.isError(type)) {
                resultAttributes = type.getAttributes();
            } else {
                // If both attribute sets are empty, the caller's attributes are kept as they are.
                // Otherwise, for every registered attribute id the annotations found on either
                // side are kept: where both exist, the use-site ones come first, and an empty side
                // yields the other side unchanged.
                TypeAttributes typeAttributes = type.getAttributes();
                AttributeRegistry registry = TypeAttributes.REGISTRY;
                typeAttributes.getClass();
                if (!attributes.isEmpty() || !typeAttributes.isEmpty()) {
                    ArrayList merged = new ArrayList<>();
                    Collection ids = ((ConcurrentHashMap) registry.ids).values();
                    ids.getClass();
                    for (Number number : (Collection<Number>) ids) {
                        int intValue = number.intValue();
                        AnnotationsTypeAttribute own = (AnnotationsTypeAttribute) attributes.values.get(intValue);
                        AnnotationsTypeAttribute other = (AnnotationsTypeAttribute) typeAttributes.values.get(intValue);
                        if (own == null) {
                            if (other != null) {
                                if (own != null) {
                                    Annotations combined = other.annotations;
                                    Annotations added = own.annotations;
                                    combined.getClass();
                                    added.getClass();
                                    if (combined.isEmpty()) {
                                        combined = added;
                                    } else if (!added.isEmpty()) {
                                        Annotations[] parts = {combined, added};
                                        combined = new CompositeAnnotations(parts);
                                    }
                                    other = new AnnotationsTypeAttribute(combined);
                                }
                            } else {
                                other = null;
                            }
                        } else {
                            if (other != null) {
                                Annotations combined = own.annotations;
                                Annotations added = other.annotations;
                                combined.getClass();
                                added.getClass();
                                if (combined.isEmpty()) {
                                    combined = added;
                                } else if (!added.isEmpty()) {
                                    Annotations[] parts = {combined, added};
                                    combined = new CompositeAnnotations(parts);
                                }
                                own = new AnnotationsTypeAttribute(combined);
                            }
                            other = own;
                        }
                        if (other != null) {
                            merged.add(other);
                        }
                    }
                    resultAttributes = AttributeRegistry.create(merged);
                }
            }
            type = TypeReplacements.replace(type, null, resultAttributes, 1);
        }
        // Nullability is applied after the attributes are replaced, so isNullable decides the
        // result whatever the underlying type declared.
        SimpleType result = TypeUtils.makeNullableAsSpecified(type, isNullable);
        if (withAbbreviation) {
            // The abbreviation is a simple type of the alias's own constructor with the
            // expansion's arguments, carrying the use-site attributes and nullability.
            AliasTypeConstructor constructor = descriptor.typeConstructor;
            constructor.getClass();
            List arguments = (List) expansion.arguments;
            result = QualifierUtils.withAbbreviation(result, TypeFactory.simpleType(TypeRefiners.DEFAULT, attributes, constructor, arguments, isNullable));
        }
        return result;
    }

    /**
     * Expands one projection inside an alias body. A star projection becomes a star for parameter,
     * which must be non-null there. A type parameter found in the expansion mapping is replaced by
     * its argument. A type that contains aliases is expanded recursively, and anything else is
     * returned unchanged. Past depth 100 the failure is reported with the alias name and null is
     * returned.
     */
    public TypeProjection expandProjection(TypeProjection projection, TypeAliasExpansion expansion, TypeParameter parameter, int depth) {
        NamedDeclaration descriptor = (TypeAliasDescriptor) expansion.descriptor;
        if (depth <= 100) {
            if (projection.isStarProjection()) {
                parameter.getClass();
                return TypeUtils.starProjection(parameter);
            }
            KotlinType type = projection.getType();
            type.getClass();
            Callback3 constructor = type.getConstructor();
            constructor.getClass();
            ClassifierDescriptor classifier = constructor.getDeclarationDescriptor();
            TypeProjection argument;
            // Only a classifier that is a type parameter is looked up in the mapping; other
            // classifiers fall into the alias-expansion path below.
            if (classifier instanceof TypeParameter) {
                argument = (TypeProjection) ((Map) expansion.mapping).get(classifier);
            } else {
                argument = null;
            }
            int index = 0;
            if (argument == null) {
                SimpleType simpleType = TypeReplacements.asSimpleType(projection.getType().unwrap());
                if (!ErrorChecks.isError(simpleType) && TypeUtils.contains(simpleType, TypePredicates.IS_TYPE_ALIAS, null)) {
                    Callback3 typeConstructor = simpleType.getConstructor();
                    ClassifierDescriptor declaration = typeConstructor.getDeclarationDescriptor();
                    typeConstructor.getParameters().size();
                    simpleType.getArguments().size();
                    if (!(declaration instanceof TypeParameter)) {
                        if (declaration instanceof TypeAliasDescriptor) {
                            TypeAliasDescriptor alias = (TypeAliasDescriptor) declaration;
                            // An alias that is already being expanded higher up becomes an error
                            // type named after it, which ends the recursion instead of looping.
                            if (expansion.isRecursion(alias)) {
                                Variance invariant = Variance.INVARIANT;
                                ErrorType errorType = ErrorUtils.createErrorType(ErrorKind.RECURSIVE_TYPE_ALIAS, alias.getName().text);
                                return new TypeProjectionImpl(errorType, invariant);
                            }
                            Iterable arguments = (Iterable) simpleType.getArguments();
                            int size = CollectionUtils2.collectionSizeOrDefault(arguments, 10);
                            ArrayList expandedArguments = new ArrayList<>(size);
                            for (Object item : arguments) {
                                int next = index + 1;
                                if (index < 0) {
                                    CollectionUtils.throwIndexOverflow();
                                    throw null;
                                }
                                // Each argument of the nested alias use is expanded one level
                                // deeper against the constructor parameter at the same index.
                                expandedArguments.add(expandProjection((TypeProjection) item, expansion, (TypeParameter) typeConstructor.getParameters().get(index), depth + 1));
                                index = next;
                            }
                            Iterable aliasParameters = (Iterable) alias.typeConstructor.getParameters();
                            int parameterCount = CollectionUtils2.collectionSizeOrDefault(aliasParameters, 10);
                            ArrayList originals = new ArrayList<>(parameterCount);
                            for (TypeParameter aliasParameter : (Iterable<TypeParameter>) aliasParameters) {
                                originals.add(aliasParameter.getOriginal());
                            }
                            // The new mapping is keyed by the original alias parameters, so
                            // lookups in the nested expansion match the classifiers found in the
                            // alias body.
                            Map mapping = MapsKt.toMap(Collections2.plus(originals, expandedArguments));
                            // The nested alias body is expanded, and its abbreviation is the alias
                            // use with its own arguments expanded by expandArguments.
                            SimpleType expandedType = QualifierUtils.withAbbreviation(
                                    expandTypeAlias(new TypeAliasExpansion(expansion, alias, expandedArguments, mapping, 16), simpleType.getAttributes(), simpleType.isMarkedNullable(), depth + 1, false),
                                    expandArguments(simpleType, expansion, depth));
                            Variance kind = projection.getProjectionKind();
                            return new TypeProjectionImpl(expandedType, kind);
                        }
                        // A non-alias type that contains aliases keeps its constructor, and only
                        // its arguments are expanded.
                        KotlinType substituted = expandArguments(simpleType, expansion, depth);
                        TypeChecks.verify(substituted);
                        for (Object item : substituted.getArguments()) {
                            int next = index + 1;
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            TypeProjection substitutedArgument = (TypeProjection) item;
                            if (!substitutedArgument.isStarProjection()) {
                                KotlinType argumentType = substitutedArgument.getType();
                                argumentType.getClass();
                                if (!TypeUtils.contains(argumentType, TypePredicates.IS_TYPE_ALIAS_PARAMETER, null)) {
                                    TypeProjection originalArgument = (TypeProjection) simpleType.getArguments().get(index);
                                    TypeParameter originalParameter = (TypeParameter) simpleType.getConstructor().getParameters().get(index);
                                }
                            }
                            index = next;
                        }
                        Variance kind = projection.getProjectionKind();
                        return new TypeProjectionImpl(substituted, kind);
                    }
                }
                return projection;
            }
            if (argument.isStarProjection()) {
                parameter.getClass();
                return TypeUtils.starProjection(parameter);
            }
            KotlinType argumentType = argument.getType().unwrap();
            Variance argumentVariance = argument.getProjectionKind();
            argumentVariance.getClass();
            Variance projectionVariance = projection.getProjectionKind();
            projectionVariance.getClass();
            // An invariant argument takes the use site's variance, so a use site of "out T" with T
            // = String gives "out String"; when both are non-invariant and differ, the argument's
            // variance is kept.
            if (projectionVariance != argumentVariance) {
                Variance invariant = Variance.INVARIANT;
                if (projectionVariance != invariant && argumentVariance == invariant) {
                    argumentVariance = projectionVariance;
                }
            }
            Variance parameterVariance;
            // A missing parameter, or a parameter with no variance, is treated as invariant.
            if (parameter == null || (parameterVariance = parameter.getVariance()) == null) {
                parameterVariance = Variance.INVARIANT;
            }
            if (parameterVariance != argumentVariance) {
                Variance invariant = Variance.INVARIANT;
                if (parameterVariance != invariant && argumentVariance == invariant) {
                    argumentVariance = invariant;
                }
            }
            compareAnnotations(type.getAnnotations(), argumentType.getAnnotations());
            // The substituted type keeps its own nullability and is made nullable when the use
            // site is marked nullable, so "T?" with T = String gives "String?".
            SimpleType result = TypeUtils.makeNullableAsSpecified(TypeReplacements.asSimpleType(argumentType), argumentType.isMarkedNullable() || type.isMarkedNullable());
            // The attribute merge matches expandTypeAlias, with the use-site type's attributes
            // first and those of the substituted argument second.
            TypeAttributes attributes = type.getAttributes();
            if (!ErrorChecks.isError(result)) {
                if (ErrorChecks.isError(result)) {
                    attributes = result.getAttributes();
                } else {
                    TypeAttributes resultAttributes = result.getAttributes();
                    attributes.getClass();
                    AttributeRegistry registry = TypeAttributes.REGISTRY;
                    resultAttributes.getClass();
                    if (!attributes.isEmpty() || !resultAttributes.isEmpty()) {
                        ArrayList merged = new ArrayList<>();
                        Collection ids = ((ConcurrentHashMap) registry.ids).values();
                        ids.getClass();
                        for (Number number : (Collection<Number>) ids) {
                            int intValue = number.intValue();
                            AnnotationsTypeAttribute own = (AnnotationsTypeAttribute) attributes.values.get(intValue);
                            AnnotationsTypeAttribute other = (AnnotationsTypeAttribute) resultAttributes.values.get(intValue);
                            if (own == null) {
                                if (other != null) {
                                    if (own != null) {
                                        Annotations combined = other.annotations;
                                        Annotations added = own.annotations;
                                        combined.getClass();
                                        added.getClass();
                                        if (combined.isEmpty()) {
                                            combined = added;
                                        } else if (!added.isEmpty()) {
                                            Annotations[] parts = {combined, added};
                                            combined = new CompositeAnnotations(parts);
                                        }
                                        other = new AnnotationsTypeAttribute(combined);
                                    }
                                } else {
                                    other = null;
                                }
                            } else {
                                if (other != null) {
                                    Annotations combined = own.annotations;
                                    Annotations added = other.annotations;
                                    combined.getClass();
                                    added.getClass();
                                    if (combined.isEmpty()) {
                                        combined = added;
                                    } else if (!added.isEmpty()) {
                                        Annotations[] parts = {combined, added};
                                        combined = new CompositeAnnotations(parts);
                                    }
                                    own = new AnnotationsTypeAttribute(combined);
                                }
                                other = own;
                            }
                            if (other != null) {
                                merged.add(other);
                            }
                        }
                        attributes = AttributeRegistry.create(merged);
                    }
                }
                result = TypeReplacements.replace(result, null, attributes, 1);
            }
            // The projection carries the variance settled above, not the use site's original
            // variance.
            return new TypeProjectionImpl(result, argumentVariance);
        }
        Failures.illegalState(descriptor.getName(), "Too deep recursion while expanding type alias ");
        return null;
    }

    /**
     * Creates the ContextSingleton from context on the first call and returns that same instance
     * on later calls; the check and the creation happen while holding this object's monitor, and a
     * null context fails before the lock is taken.
     */
    public ContextSingleton obtain(Context context) {
        context.getClass();
        ContextSingleton store;
        synchronized (this) {
            if (ContextSingleton.instance == null) {
                ContextSingleton.instance = new ContextSingleton(context);
            }
            store = ContextSingleton.instance;
            if (store == null) {
                throw new IllegalStateException("Required value was null.");
            }
        }
        return store;
    }

    // Checks that AES/GCM works with a random key of the given length.
    public boolean isAvailable(Logger logger, int keyLength, String name) {
        // Unsupported key lengths return false without attempting encryption. Otherwise a random
        // key and a random 12-byte IV are used with fixed plaintext and associated-data bytes.
        if (CipherSupport.isSupported(keyLength, "AES/GCM/NoPadding")) {
            byte[] plaintext = {112, 108, 97, 105, 110, 116, 101, 120, 116};
            SecureRandom random = new SecureRandom();
            byte[] key = new byte[keyLength];
            random.nextBytes(key);
            SecureRandom ivRandom = new SecureRandom();
            byte[] iv = new byte[12];
            ivRandom.nextBytes(iv);
            try {
                encryptAesGcm(new SecretKeyWrapper(key), iv, plaintext, new byte[]{97, 97, 100});
                return true;
            } catch (Throwable e) {
                logger.debug("{} is not available ({}).", name, Throwables.describe(e));
                return false;
            }
        }
        return false;
    }

    /**
     * Scroll-limit events are ignored.
     */
    @Override
    public void onScrollLimit(int i, int i1, int i2, boolean z) {}

    /**
     * Scroll progress events are ignored.
     */
    @Override
    public void onScrollProgress(int i, int i1, int i2, int i3) {}

    /**
     * Expands each argument of type one level deeper against the constructor parameter at the same
     * index, so type must have no more arguments than its constructor has parameters. A non-star
     * result is made nullable when the original argument was marked nullable; for example, an
     * argument A? where A aliases String becomes String?.
     */
    public SimpleType expandArguments(SimpleType type, TypeAliasExpansion expansion, int depth) {
        Callback3 constructor = type.getConstructor();
        Iterable arguments = (Iterable) type.getArguments();
        int size = CollectionUtils2.collectionSizeOrDefault(arguments, 10);
        ArrayList expanded = new ArrayList<>(size);
        int index = 0;
        for (Object item : arguments) {
            int next = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            TypeProjection argument = (TypeProjection) item;
            TypeProjection result = expandProjection(argument, expansion, (TypeParameter) constructor.getParameters().get(index), depth + 1);
            if (!result.isStarProjection()) {
                Variance kind = result.getProjectionKind();
                KotlinType resultType = TypeUtils.makeNullableIfNeeded(result.getType(), argument.getType().isMarkedNullable());
                result = new TypeProjectionImpl(resultType, kind);
            }
            expanded.add(result);
            index = next;
        }
        return TypeReplacements.replace(type, expanded, null, 2);
    }

    /**
     * Modes 7, 9, 10 and 12 have fixed names, and any other mode, including the 4 set by the
     * substitutor constructor, prints Object's default text.
     */
    @Override
    public String toString() {
        switch (this.mode) {
            case 7:
                return "NO_SOURCE";
            case 9:
                return "SharingStarted.Eagerly";
            case 10:
                return "SharingStarted.Lazily";
            case 12:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }

    /**
     * Stores any mode without checking it; only the values named in create and toString change
     * behavior.
     */
    public TypeEnhancer(int mode) {
        this.mode = mode;
    }
}
