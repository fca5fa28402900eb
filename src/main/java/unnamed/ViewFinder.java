/*
 * Looks up an AlgorithmIdentifierWrapper by a text key.
 */
package unnamed;

public interface ViewFinder {
	AlgorithmIdentifierWrapper find(String text);
}
