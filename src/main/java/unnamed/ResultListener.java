/*
 * Callback with one method that receives a request and its result payload.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultRequest request, ResultPayload result);
}
