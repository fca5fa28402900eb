/*
 * Declares lookups of message descriptors by name. The class-based overloads turn a class into a
 * name first, and the get, put, remove and registry defaults return null or false unless an
 * implementation overrides them.
 */
package unnamed;

public interface MessageRegistry {
	/**
	 * One shared empty array, so callers need not allocate their own.
	 */
	MessageRegistry[] EMPTY_ARRAY = new MessageRegistry[0];

	boolean hasDescriptor(String descriptorName, MessageFactory messageFactory);

	boolean isRegistered(String descriptorName, Class<? extends MessageFactory> messageClass);

	default MessageDescriptor findDescriptor(Class<?> messageClass) {
		// getCanonicalName is null for anonymous and local classes, so those fall back to getName.
		String canonicalName = messageClass.getCanonicalName();
		return this.findDescriptor(canonicalName != null ? canonicalName : messageClass.getName());
	}

	MessageDescriptor findDescriptor(String descriptorName);

	default MessageDescriptor findDescriptor(Class<?> messageClass, MessageFactory messageFactory) {
		String name = messageClass.getCanonicalName();
		if (name == null) {
			name = messageClass.getName();
		}

		return this.findDescriptor(name, messageFactory);
	}

	boolean hasDescriptor(String descriptorName);

	Object getState();

	default Object getValue(String descriptorName) {
		return null;
	}

	default boolean tryPut(String descriptorName, Object value) {
		return false;
	}

	default DescriptorRegistry<? extends RegisteredDescriptor> getRegistry() {
		return null;
	}

	default Object getOrDefault(String descriptorName, Object defaultValue) {
		return null;
	}

	default Object put(String descriptorName, Object value) {
		return null;
	}

	default Object remove(String descriptorName) {
		return null;
	}

	MessageDescriptor findDescriptor(String descriptorName, MessageFactory messageFactory);
}
