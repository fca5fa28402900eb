/*
 * Holds four final fields for one content-capture event: an integer id, a timestamp, an event type
 * and an optional StructureCompat. equals compares all four in turn and hashCode mixes them with
 * the multiply-by-31 scheme, which keeps the two consistent for use as map or set keys. toString
 * prints the fields in declaration order for logging.
 */
package unnamed;

public final class ContentCaptureEvent {

    public final int id;

    public final long timestamp;

    public final ContentCaptureEventType type;

    public final StructureCompat structureCompat;

    public ContentCaptureEvent(int id, long timestamp, ContentCaptureEventType type, StructureCompat structureCompat) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContentCaptureEvent)) {
            return false;
        }
        ContentCaptureEvent other = (ContentCaptureEvent)object;
        if (this.id != other.id) {
            return false;
        }
        if (this.timestamp != other.timestamp) {
            return false;
        }
        // The type is compared by reference, so equal types must be the same instance.
        if (this.type != other.type) {
            return false;
        }
        // Last field checked; hashCode treats a null structureCompat as 0, so null is an expected
        // value here.
        return Objects2.areEqual(this.structureCompat, other.structureCompat);
    }

    public final int hashCode() {
        // Seeds with the id's hash times 31, then passes the seed, the timestamp and 31 to
        // HashCodes.combine.
        int n3 = HashCodes.combine(Integer.hashCode(this.id) * 31, this.timestamp, 31);
        // Adds the type's hash and multiplies by 31 before the last field, so the order of fields
        // affects the result.
        int n = (this.type.hashCode() + n3) * 31;
        StructureCompat structureCompat = this.structureCompat;
        return n + (structureCompat == null ? 0 : structureCompat.hashCode());
    }

    public final String toString() {
        int n = this.id;
        long l = this.timestamp;
        ContentCaptureEventType type = this.type;
        StructureCompat structureCompat = this.structureCompat;
        // The output has the form ContentCaptureEvent(id=3, timestamp=..., type=...,
        // structureCompat=null).
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ContentCaptureEvent(id=");
        stringBuilder.append(n);
        stringBuilder.append(", timestamp=");
        stringBuilder.append(l);
        stringBuilder.append(", type=");
        stringBuilder.append((Object)type);
        stringBuilder.append(", structureCompat=");
        stringBuilder.append((Object)structureCompat);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
