/*
 * Static descriptors for the resource, scopeLogs and schemaUrl fields, each built from two numbers
 * and the field's name.
 */
package unnamed;

public abstract class LogsFieldKeys {
    public static final FieldContext resourceField = FieldContext.of(1, 10, "resource");
    public static final FieldContext scopeLogsField = FieldContext.of(2, 18, "scopeLogs");
    public static final FieldContext schemaUrlField = FieldContext.of(3, 26, "schemaUrl");
}
