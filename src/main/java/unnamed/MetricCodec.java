/*
 * Serializer for Metric objects. size and write share a static table that maps each MetricType to
 * a type-specific MetricDataType serializer. A metric whose type has no entry counts as zero bytes
 * and writes nothing. Otherwise name, description and unit come first, followed by the
 * type-specific data.
 */
package unnamed;

import java.io.IOException;
import java.util.EnumMap;

public final class MetricCodec implements MessageSerializer {
  public static final MetricCodec INSTANCE = new MetricCodec();

  /**
   * Seven metric types are registered, each with its own MetricDataType code.
   */
  public static final EnumMap<MetricType, MessageSerializer> codecsByType = new EnumMap<>(MetricType.class);

  static {
    codecsByType.put(MetricType.LONG_GAUGE, new MetricDataType(18));
    codecsByType.put(MetricType.DOUBLE_GAUGE, new MetricDataType(19));
    codecsByType.put(MetricType.LONG_SUM, new MetricDataType(20));
    codecsByType.put(MetricType.DOUBLE_SUM, new MetricDataType(21));
    codecsByType.put(MetricType.SUMMARY, new MetricDataType(22));
    codecsByType.put(MetricType.HISTOGRAM, new MetricDataType(23));
    codecsByType.put(MetricType.EXPONENTIAL_HISTOGRAM, new MetricDataType(24));
  }

  @Override
  public final int size(Object data, EncodeContext encodeContext) {
    Metric metric = (Metric)data;
    MessageSerializer metricData = codecsByType.get(metric.getType());
    if (metricData == null) return 0;
    // This sum must stay in step with write: every field that write emits is counted here, in the
    // same set.
    return FieldSizes.sizeOf(MetricsFields.NAME, metric.getName(), encodeContext) +
           FieldSizes.sizeOf(MetricsFields.DESCRIPTION, metric.getDescription(), encodeContext) +
           FieldSizes.sizeOf(MetricsFields.UNIT, metric.getUnit(), encodeContext) +
           metricData.size(metric, encodeContext);
  }

  @Override
  public final void write(ProtoWriter writer, Object data, EncodeContext encodeContext) throws IOException {
    Metric metric = (Metric)data;
    MessageSerializer metricData = codecsByType.get(metric.getType());
    if (metricData == null) return;

    writer.writeField(MetricsFields.NAME, metric.getName(), encodeContext);
    writer.writeField(MetricsFields.DESCRIPTION, metric.getDescription(), encodeContext);
    writer.writeField(MetricsFields.UNIT, metric.getUnit(), encodeContext);
    metricData.write(writer, metric, encodeContext);
  }
}
