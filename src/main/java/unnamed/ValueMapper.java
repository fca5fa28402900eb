/*
 * Function whose conversion is chosen once by the kind given at construction. apply casts its
 * argument to the type that kind expects, so each kind must be paired with the matching input or
 * the call throws ClassCastException. Kinds 0 to 28 each have their own conversion. They range
 * from plain casts and factory calls to building telemetry marshalers for log records (16),
 * metrics (17) and spans (18). Any other kind, negative ones included, returns the key of a
 * Map.Entry. Kinds 1, 2 and 27 ignore the argument and only return a fresh container.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import okhttp3.Response;

import org.apache.xmlbeans.SchemaAttributeGroup;
import org.apache.xmlbeans.SchemaGlobalAttribute;
import org.apache.xmlbeans.SchemaGlobalElement;
import org.apache.xmlbeans.SchemaIdentityConstraint;
import org.apache.xmlbeans.SchemaModelGroup;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlError;

@RequiredArgsConstructor
public final class ValueMapper implements Function {
    /**
     * Final, so one instance always performs the same conversion.
     */
    public final int kind;

    @Override
    public Object apply(final Object val) {
        return switch (kind) {
            case 0 -> new NameKeys.Key((String) val);
            // The argument is unused; the map is sized for about 8 entries, and keys are compared
            // by identity, not equals.
            case 1 -> new IdentityHashMap<>(8);
            case 2 -> new ArrayList<>();
            case 3 -> ((XmlError) val).toString(null);
            case 4 -> ((Producer) val).produce();
            case 5 -> ((String) val).toCharArray();
            // Yields a Boolean: true when the response's HTTP status code is in the matching set.
            case 6 -> ResponseCodes.matching.contains(((Response) val).code());
            case 7 -> {
                // Produces a new TabStop that carries the input's value, so changing the copy does
                // not touch the original.
                final var copy = new TabStop();
                copy.value = ((TabStop) val).value;
                yield copy;
            }
            case 8 -> ((Buildable) val).build();
            // Each array element becomes one stream element, in array order.
            case 9 -> Stream.of((String[]) val);
            case 10 -> {
                // A new formatter is made on each call because SimpleDateFormat keeps mutable
                // state. The quoted T and Z are literal characters, so the printed zone letter
                // does not change with TimeZones.formatZone, which alone decides the clock time
                // shown.
                final var fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
                fmt.setTimeZone(TimeZones.formatZone);
                yield fmt.format((Date) val);
            }
            case 11 -> ((File) val).toPath();
            case 12 -> {
                // The length argument counts hex characters, two per byte, so 32 fills this
                // 16-byte buffer.
                final byte[] uuidData = new byte[16];
                HexCodec.decode((String) val, 32, uuidData);
                yield uuidData;
            }
            case 13 -> {
                // Same decoding at half the size: 16 characters fill 8 bytes.
                final byte[] b = new byte[8];
                HexCodec.decode((String) val, 16, b);
                yield b;
            }
            // Kinds 14 and 15 differ only in which text of the token they return: text() or
            // toString().
            case 14 -> ((Token) val).text();
            case 15 -> ((Token) val).toString();
            case 16 -> {
                final LogEntry record = (LogEntry)val;
                // Converts a log record into a LogRecordBody, with attributes, body and event name
                // turned into their encoded forms.
                CompositeMarshaler[] attributesV2 = CompositeMarshaler.fromAttributes(record.getAttributes());

                int attributeCount = record.getAttributes().size();
                EncodedPart resource = null;
                // The resource marshaler stays null when the record has no resource.
                if (record.getResource() != null) {
                    resource = ResultUtils.fromValue(record.getResource());
                }
                SpanContextData spanContext = record.getSpanContext();
                long timeUnixNanos = record.getTimestampNanos();
                long observedTimeUnixNanos = record.getObservedTimestampNanos();
                ProtoEnumValue severityNumber = LogRecordBody.mapSeverityNumber(record.getSeverity());

                byte[] body = TextBytes.encode(record.getBody());
                // Counts attributes that were recorded but not kept. For example, 10 recorded and
                // 7 kept gives 3 dropped.
                int droppedAttributes = record.getTotalAttributeCount() - attributeCount;
                TraceFlagsValue traceFlags = spanContext.traceFlags;
                String spanId = spanContext.spanId;
                String traceId = spanContext.traceId;
                // an all-zero id is passed on as null
                if (traceId.equals("00000000000000000000000000000000")) {
                    traceId = null;
                }
                if (spanId.equals("0000000000000000")) {
                    spanId = null;
                }
                var eventName = TextBytes.encode(record.getEventName());

                // Argument order follows the LogRecordBody constructor: the two timestamps first,
                // then severity, body, resource, attributes and dropped count, then flags, the two
                // ids and the event name.
                yield new LogRecordBody(timeUnixNanos, observedTimeUnixNanos, severityNumber, body, resource, attributesV2, droppedAttributes, traceFlags, traceId, spanId, eventName);
            }
            case 17 -> {

                // Name, description and unit are encoded up front, whatever the metric type.
                final var metric = (Metric)val;
                final byte[] nameBytes = TextBytes.encode(metric.getName());
                final byte[] descriptionBytes = TextBytes.encode(metric.getDescription());
                final byte[] unitBytes = TextBytes.encode(metric.getUnit());

                EncodedPart data = null;
                FieldContext descriptor = null;
                // Each listed type sets both data and descriptor; any other type leaves them null
                // and takes the fallback below.
                switch (metric.getType()) {
                    case LONG_GAUGE: {
                        final GaugeValues gauge = metric.getType() == MetricType.LONG_GAUGE ? (GaugeValues) metric.getData() : GaugeValues.empty;

                        // Gauge points become a plain array marshaler with no temporality, unlike
                        // sums.
                        final NumberPointMarshaler[] pointsV2 = NumberPointMarshaler.fromPoints(gauge.points);
                        data = new ArrayMarshaler(pointsV2);
                        descriptor = MetricFields.gauge;
                        break;
                    }
                    case DOUBLE_GAUGE: {
                        final GaugeValues gauge = metric.getType() == MetricType.DOUBLE_GAUGE
                            ? (GaugeValues) metric.getData()
                            : GaugeValues.empty;

                        final NumberPointMarshaler[] pointsV2 = NumberPointMarshaler.fromPoints(gauge.points);
                        data = new ArrayMarshaler(pointsV2);
                        descriptor = MetricFields.gauge;
                        break;
                    }
                    case LONG_SUM: {
                        final SumValues sum =
                            metric.getType() == MetricType.LONG_SUM
                                ? (SumValues) metric.getData()
                                : SumValues.empty;

                        final NumberPointMarshaler[] pointsV2 = NumberPointMarshaler.fromPoints(sum.points);
                        // Sums also carry aggregation temporality, converted to its protocol enum,
                        // and the monotonic flag.
                        final ProtoEnumValue aggregationTemporality = NoStackElements.toTemporality(sum.temporality);
                        final boolean isMonotonic = sum.monotonic;
                        data = new SumMarshaler(pointsV2, aggregationTemporality, isMonotonic);
                        descriptor = MetricFields.sum;
                        break;
                    }
                    case DOUBLE_SUM: {
                        final SumValues sum =
                            metric.getType() == MetricType.DOUBLE_SUM
                                ? (SumValues) metric.getData()
                                : SumValues.empty;

                        final NumberPointMarshaler[] pointsV2 = NumberPointMarshaler.fromPoints(sum.points);
                        final ProtoEnumValue aggregationTemporality = NoStackElements.toTemporality(sum.temporality);
                        final boolean isMonotonic = sum.monotonic;
                        data = new SumMarshaler(pointsV2, aggregationTemporality, isMonotonic);
                        descriptor = MetricFields.sum;
                        break;
                    }
                    case SUMMARY: {
                        final SummaryValues summary =
                            metric.getType() == MetricType.SUMMARY
                                ? (SummaryValues) metric.getData()
                                : SummaryValues.empty;

                        final Collection<SummaryPoint> pointDataList = summary.points;
                        final int sz = pointDataList.size();
                        // The array is sized from the collection, and i tracks the next slot as
                        // the iteration fills it in collection order.
                        final SummaryPointMarshaler[] pointsV2 = new SummaryPointMarshaler[sz];
                        int i = 0;
                        for (final SummaryPoint pointData : pointDataList) {
                            final int szV2 = pointData.quantiles.size();
                            final QuantileMarshaler[] quantileValuesV2 = new QuantileMarshaler[szV2];
                            // Each quantile keeps its position, so the marshaled list matches the
                            // point's order.
                            for (int j = 0; j < szV2; j++) {
                                final QuantileValue valueAtQuantile = (QuantileValue) pointData.quantiles.get(j);
                                quantileValuesV2[j] = new QuantileMarshaler(valueAtQuantile.quantile, valueAtQuantile.value);
                            }
                            final CompositeMarshaler[] attributesV2 = CompositeMarshaler.fromAttributes(pointData.attributes);
                            pointsV2[i++] = new SummaryPointMarshaler(
                                pointData.startNanos,
                                pointData.endNanos,
                                pointData.count,
                                pointData.sum,
                                quantileValuesV2,
                                attributesV2);
                        }
                        data = new ArrayMarshaler(pointsV2);
                        descriptor = MetricFields.summary;
                        break;
                    }
                    case HISTOGRAM: {
                        final HistogramValues histogram =
                            metric.getType() == MetricType.HISTOGRAM
                                ? (HistogramValues) metric.getData()
                                : HistogramValues.empty;

                        final Collection<HistogramPoint> pointDataList = histogram.points;
                        final int sz = pointDataList.size();
                        final HistogramPointMarshaler[] pointsV2 = new HistogramPointMarshaler[sz];
                        int i = 0;
                        for (final HistogramPoint plain : pointDataList) {
                            // Every histogram value is read from the point and passed through as
                            // is; bucket counts and boundaries stay as lists.
                            final CompositeMarshaler[] attributesV2 = CompositeMarshaler.fromAttributes(plain.getAttributes());
                            final ExemplarMarshaler[] exemplarsV2 = ExemplarMarshaler.fromExemplars(plain.getExemplars());
                            final long startTimeUnixNano = plain.getStartNanos();
                            final long endTimeUnixNano = plain.getEndNanos();
                            final long count = plain.getCount();
                            final double sum = plain.getSum();
                            final boolean hasSum = plain.hasSum();
                            final double min = plain.getMin();
                            final boolean hasMin = plain.hasMin();
                            final double max = plain.getMax();
                            final List<Long> counts = plain.getCounts();
                            final List<Double> boundaries = plain.getBoundaries();

                            pointsV2[i++] =
                                new HistogramPointMarshaler(
                                    startTimeUnixNano,
                                    endTimeUnixNano,
                                    count,
                                    sum,
                                    hasSum,
                                    min,
                                    hasMin,
                                    max,
                                    counts,
                                    boundaries,
                                    exemplarsV2,
                                    attributesV2);
                        }
                        // Temporality belongs to the whole histogram, not to each point, so it is
                        // converted once after the loop.
                        final ProtoEnumValue aggregationTemporality = NoStackElements.toTemporality(histogram.temporality);
                        data = new CompositeMarshaler(pointsV2, aggregationTemporality);
                        descriptor = MetricFields.histogram;
                        break;
                    }
                    case EXPONENTIAL_HISTOGRAM: {
                        final ExponentialHistogramValues histogram =
                            metric.getType() == MetricType.EXPONENTIAL_HISTOGRAM
                                ? (ExponentialHistogramValues) metric.getData()
                                : ExponentialHistogramValues.empty;

                        final Collection<ExponentialHistogramPoint> pointDataList = histogram.points;
                        final int sz = pointDataList.size();
                        final ExponentialHistogramPointMarshaler[] pointsV2 = new ExponentialHistogramPointMarshaler[sz];
                        int i = 0;
                        for (final ExponentialHistogramPoint plain : pointDataList) {
                            final CompositeMarshaler[] attributesV2 = CompositeMarshaler.fromAttributes(plain.getAttributes());
                            final ExemplarMarshaler[] exemplarsV2 = ExemplarMarshaler.fromExemplars(plain.getExemplars());
                            final BucketCounts positiveBuckets = plain.getPositiveBuckets();
                            // Positive and negative buckets are each marshaled as their offset
                            // plus their list of entries.
                            final BucketsMarshaler positive =
                                new BucketsMarshaler(
                                    positiveBuckets.getOffset(),
                                    positiveBuckets.getEntries());
                            final BucketCounts negativeBuckets = plain.getNegativeBuckets();
                            final BucketsMarshaler negative =
                                new BucketsMarshaler(
                                    negativeBuckets.getOffset(),
                                    negativeBuckets.getEntries());

                            pointsV2[i++] =
                                new ExponentialHistogramPointMarshaler(
                                    plain.getStartNanos(),
                                    plain.getEndNanos(),
                                    plain.getScale(),
                                    plain.getCount(),
                                    plain.getSum(),
                                    plain.hasSum(),
                                    plain.getMin(),
                                    plain.hasMin(),
                                    plain.getMax(),
                                    plain.getZeroCount(),
                                    positive,
                                    negative,
                                    attributesV2,
                                    exemplarsV2);
                        }
                        final ProtoEnumValue aggregationTemporality = NoStackElements.toTemporality(histogram.temporality);
                        data = new CompositeMarshaler(pointsV2, aggregationTemporality);
                        descriptor = MetricFields.exponentialHistogram;
                        break;
                    }
                    default:
                        break;
                }

                if(data == null || descriptor == null){
                    // Types without a branch yield the shared FallbackResults.none instead of a
                    // metric marshaler.
                    yield FallbackResults.none;
                } else {
                    yield new MetricMarshaler(nameBytes, descriptionBytes, unitBytes, data, descriptor);
                }
            }

            case 18 -> {
                final SpanRecord span = (SpanRecord)val;
                final CompositeMarshaler[] attributesV2 = CompositeMarshaler.fromAttributes(span.getAttributes());
                final List eventsList = span.getEvents();
                final EventMarshaler[] eventsV2;
                // An empty event list reuses the shared EventMarshaler.NONE rather than allocating
                // an empty array.
                if (eventsList.isEmpty()) {
                    eventsV2 = EventMarshaler.NONE;
                } else {
                    eventsV2 = new EventMarshaler[eventsList.size()];
                    int i = 0;
                    for (final SpanEvent event : (List<SpanEvent>) eventsList) {
                        // Each event's dropped-attribute count is its total attribute count minus
                        // those it kept.
                        eventsV2[i++] = new EventMarshaler(event.epochNanos, TextBytes.encode(event.name),
                            CompositeMarshaler.fromAttributes(event.attributes), event.totalAttributeCount - event.attributes.size());
                    }
                }
                final List linksList = span.getLinks();
                final LinkMarshaler[] linksV2;
                if (linksList.isEmpty()) {
                    linksV2 = LinkMarshaler.NONE;
                } else {
                    linksV2 = new LinkMarshaler[linksList.size()];
                    int i = 0;
                    for (final SpanLink link : (List<SpanLink>) linksList) {
                        // Each link carries its own encoded trace state and dropped-attribute
                        // count, worked out like the events'.
                        final byte[] linkTraceState = SpanMarshaler.encodeTraceState(link.context.traceState);
                        linksV2[i++] = new LinkMarshaler(link.context.traceId,
                            link.context.spanId, link.context.traceFlags,
                            linkTraceState,
                            CompositeMarshaler.fromAttributes(link.attributes),
                            link.totalAttributeCount - link.attributes.size());
                    }
                }
                final String parentSpanId;
                // An invalid parent context leaves the parent span id null.
                if (span.getParentSpanContext().valid) {
                    parentSpanId = span.getParentSpanContext().spanId;
                } else {
                    parentSpanId = null;
                }
                final byte[] traceState = SpanMarshaler.encodeTraceState(span.getSpanContext().traceState);
                final StatusInfo status = span.getStatus();
                // Status becomes its code plus encoded description.
                final CompositeMarshaler statusMarshaler = new CompositeMarshaler(CompositeMarshaler.toStatusCode(status),
                    TextBytes.encode(status.description));
                // Dropped counts for attributes, events and links are each recorded total minus
                // retained. For example, 5 recorded events with 3 kept gives 2.
                final SpanMarshaler spandata = new SpanMarshaler(span.getSpanContext().traceId,
                     span.getSpanContext().spanId,
                     traceState,
                     parentSpanId,
                     TextBytes.encode(span.getName()),
                     SpanMarshaler.toSpanKind(span.getKind()),
                     span.getStartNanos(),
                     span.getEndNanos(),
                    attributesV2,
                    span.getTotalAttributeCount() - span.getAttributes().size(),
                    eventsV2,
                    span.getTotalRecordedEvents() - span.getEvents().size(),
                    linksV2,
                    span.getTotalRecordedLinks() - span.getLinks().size(),
                    statusMarshaler,
                    span.getSpanContext().traceFlags);
                yield spandata;
            }
            case 19 -> {
                final var e = (Map.Entry) val;
                // Joins an entry as key=values. For example, key "a" with values ["x","y"] gives
                // "a=x,y"; the value must be an Iterable of CharSequence.
                yield (String) e.getKey() + "=" + String.join(",", (Iterable) e.getValue());
            }
            case 20 -> ((Integer) val).toString();
            // Kinds 21 to 26 each resolve an XMLBeans reference to the component it points to,
            // cast to that component's type.
            case 21 -> (SchemaType) ((SchemaType.Ref) val).getComponent();
            case 22 -> (SchemaModelGroup) ((SchemaModelGroup.Ref) val).getComponent();
            case 23 -> (SchemaAttributeGroup) ((SchemaAttributeGroup.Ref) val).getComponent();
            case 24 -> (SchemaIdentityConstraint) ((SchemaIdentityConstraint.Ref) val).getComponent();
            case 25 -> (SchemaGlobalAttribute) ((SchemaGlobalAttribute.Ref) val).getComponent();
            case 26 -> (SchemaGlobalElement) ((SchemaGlobalElement.Ref) val).getComponent();
            case 27 -> new ArrayList<>();
            // Streams the list's elements in list order.
            case 28 -> ((List)val).stream();
            // Reached for every kind outside 0 to 28.
            default -> ((Map.Entry) val).getKey();
        };
    }
}
