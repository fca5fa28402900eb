/*
 * Base for request handlers. It holds the decoded request and the owning Api. Its process method
 * runs checkRequest and then doProcess, and any exception from them becomes a failed result
 * message built by the subclass.
 */
package ru.ralvitor.rtcore.network.methodhandler;

import com.google.protobuf.MessageLite;

import java.util.Objects;

import ru.ralvitor.rtcore.exception.ApiException;
import ru.ralvitor.rtcore.network.api.Api;
import ru.ralvitor.rtcore.network.api.Parameters;

public abstract class AbstractMethodHandler<C extends MessageLite, R extends MessageLite, A extends Api>
        implements MethodHandler<C, R> {
    public AbstractMethodHandler(C message, Api api) {
        mRequest = (C) Objects.requireNonNull(message);
        mApi = (A) Objects.requireNonNull(api);
    }

    public static String describeFailure(ApiException e) {
        return failureMessage(e);
    }

    private static String failureMessage(ApiException e) {
        return "_processFailed: " + e.getMessage();
    }

    /**
     * The default accepts every request; subclasses override it to reject bad fields before
     * doProcess runs.
     */
    public void checkRequest() throws ApiException {}

    public Parameters getParameters() {
        return mApi.getParameters();
    }

    @Override
    public C getRequest() {
        return mRequest;
    }

    @Override
    public final R process() {
        try {
            checkRequest();
            return doProcess();
        } catch (ApiException e) {
            logd(() -> describeFailure(e));
            return buildFailedResult(e.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
            return buildFailedResult(getDefaultErrorCode());
        }
    }

    public abstract R doProcess() throws ApiException;

    final C mRequest;
    final A mApi;
}
