/*
 * A tree node that holds named children in insertion order, which sets the order fields are
 * written in. serialize and serializeWithType walk the children the same way and may drop empty
 * collection children; they differ only in how the object is opened and closed. Equality and hash
 * code depend on the children map alone.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ObjectNode extends BaseNode {
    private static final long serialVersionUID = 1L;
    public final LinkedHashMap children;

    public ObjectNode(final ValueFactory stringFactory) {
        super(stringFactory);
        this.children = new LinkedHashMap();
    }

    @Override
    public void serialize(NodeWriter generator, NodeContext provider) {
        // Empty collection children are skipped only when a context is present and its config
        // disables WRITE_EMPTY_JSON_ARRAYS; with a null provider, every child is written. A
        // skipped child writes neither its name nor its value.
        final boolean skipEmpty = provider != null && !provider.config.isEnabled(WriterFeature.WRITE_EMPTY_JSON_ARRAYS);
        generator.writeStartObject(this);
        for (final Map.Entry entry : (Set<Map.Entry>) this.children.entrySet()) {
            final ValueNode value = (ValueNode)entry.getValue();
            if (skipEmpty && CollectionNode.class.isInstance(value) && ((CollectionNode)value).items.isEmpty()) {
                continue;
            }
            generator.writeFieldName((String) entry.getKey());
            value.serialize(generator, provider);
        }
        generator.writeEndObject();
    }

    @Override
    public TokenType getNodeType() {
        return TokenType.START_OBJECT;
    }

    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (other == null || !(other instanceof ObjectNode)) {
            return false;
        }
        final ObjectNode otherNode = (ObjectNode)other;
        return this.children.equals(otherNode.children);
    }

	@Override
	public void serializeWithType(NodeWriter generator, NodeContext provider, TypeWriter typeSer) {
        final boolean skipEmpty = provider != null && !provider.config.isEnabled(WriterFeature.WRITE_EMPTY_JSON_ARRAYS);
        WritableTypeId typeIdDef = typeSer.typeInfo(TokenType.START_OBJECT, this);
        // The prefix and suffix take the place of writeStartObject and writeEndObject. The id
        // returned here, not the one built just before, must be passed to writeTypeSuffix.
        typeIdDef = typeSer.writeTypePrefix(generator, typeIdDef);
        for (final Map.Entry entry : (Set<Map.Entry>) this.children.entrySet()) {
            final ValueNode value = (ValueNode)entry.getValue();
            if (skipEmpty && CollectionNode.class.isInstance(value) && ((CollectionNode)value).items.isEmpty()) {
                continue;
            }
            generator.writeFieldName((String) entry.getKey());
            // Children are written with plain serialize, so type information appears on this
            // object only.
            value.serialize(generator, provider);
        }
        typeSer.writeTypeSuffix(generator, typeIdDef);
	}

    public int hashCode() {
        return this.children.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return this.children.isEmpty();
    }

    @Override
    public Iterator elements() {
        return this.children.values().iterator();
    }

    @Override
    public Node get(final String key) {
        return (Node)this.children.get(key);
    }

    @Override
    public NodeType getType() {
        return NodeType.OBJECT;
    }

    /**
     * A null value is stored as NullNode.instance, so the map never holds null. The previous child
     * for the key, or null if there was none, is returned, and a replaced key keeps its original
     * position.
     */
    public Node put(Node value, final String key) {
        if (value == null) {
            value = NullNode.instance;
        }
        return (Node)this.children.put(key, value);
    }

}
