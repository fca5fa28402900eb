/*
 * Holds a version made of integer parts and compares it by its first three. The constructor copies
 * the first, second and third numbers into major, minor and patch, using -1 where the array is too
 * short, and keeps any parts past the third as a list. isAtLeast compares major, then minor, then
 * patch. equals and hashCode also take in the extra parts, and equals requires exactly the same
 * class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class BinaryVersion {
	public final int[] numbers;
	public final int major;
	public final int minor;
	public final int patch;
	public final List extraComponents;

	public BinaryVersion(int... ints) {
		numbers = ints;
		// A null result from getOrNull becomes -1, here and for the next two fields.
		Integer component = ArrayUtils2.getOrNull(0, ints);
		major = component != null ? component : -1;
		component = ArrayUtils2.getOrNull(1, ints);
		minor = component != null ? component : -1;
		component = ArrayUtils2.getOrNull(2, ints);
		patch = component != null ? component : -1;
		List components;
		if (ints.length > 3) {
			// More than 1024 parts is reported through ErrorReporter, and construction then ends
			// by throwing.
			if (ints.length > 1024) {
				ErrorReporter.INSTANCE.fail(StaticHelpers.buildMessage(new StringBuilder("BinaryVersion with length more than 1024 are not supported. Provided length "),
						ints.length, '.'));
				throw null;
			}
			components = Collections2.toList((Iterable) (new IntArrayList(ints)).subList(3, ints.length));
		} else {
			components = EmptyLists.INSTANCE;
		}

		extraComponents = components;
	}

	/**
	 * Compares in order major, minor, patch; for example 1.4.0 against (1, 3, 9) returns true at
	 * the minor step, since 4 > 3, without looking at patch.
	 */
	public final boolean isAtLeast(int major, int minor, int patch) {

		if (this.major > major) {
			return true;
		} else if (this.major < major) {
			return false;
		} else if (this.minor > minor) {
			return true;
		} else if (this.minor < minor) {
			return false;
		} else {
			return this.patch >= patch;
		}
	}

	public final boolean equals(Object obj) {
		if (obj == null || !(this.getClass().equals(obj.getClass()))) {
			return false;
		} else {
			BinaryVersion v = (BinaryVersion) obj;
			return this.major == v.major && this.minor == v.minor && this.patch == v.patch && Objects2.areEqual(this.extraComponents, v.extraComponents);
		}
	}

	public final int hashCode() {
		int result = this.major;
		result = 31 * result + this.minor + result;
		result = 31 * result + this.patch + result;
		return result + 31 * result + this.extraComponents.hashCode();
	}

	/**
	 * Joins the numbers with dots up to the first -1, so {1, 2, -1, 5} prints "1.2", and an empty
	 * array or one starting with -1 prints "unknown".
	 */
	public final String toString() {
		ArrayList result = new ArrayList();

		for (int v : this.numbers) {
			if (v == -1) {
				break;
			}

			result.add(v);
		}

		String str = result.isEmpty() ? "unknown" : Collections2.joinToString(result, ".", null, null, null, 62);

		return str;
	}
}
