/*
 * Maps a Result holding an HttpResponse to a Result holding either the converted models or a
 * failure. An error body, a status outside 200..299, or any exception thrown while mapping each
 * ends as a FailureResult inside the returned Result, including one thrown by throwOnFailure.
 */
package com.vk.push.core.network.data.source;

import com.vk.push.core.network.exception.HttpStatusException;
import com.vk.push.core.network.exception.RequestFailedException;
import com.vk.push.core.network.http.HttpResponse;
import com.vk.push.core.network.model.ApiErrorModel;
import com.vk.push.core.utils.AuthUiHelpers;

import unnamed.Function1;
import unnamed.FailureResult;
import unnamed.LambdaBase;
import unnamed.Result;
import unnamed.ResultUtils;

public final class ResponseMapper extends LambdaBase implements Function1 {
    /**
     * Shared instance; the mapper keeps no state between calls.
     */
    public static final ResponseMapper INSTANCE = new ResponseMapper(1);

    public ResponseMapper(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        Object obj3 = ((Result) obj).value;
        try {
            ResultUtils.throwOnFailure(obj3);
            HttpResponse httpResponse = (HttpResponse) obj3;
            String str = httpResponse.body;
            int i = httpResponse.code;
            // The body check runs before the status check, so a body that passes it yields a
            // RequestFailedException even on a 2xx code.
            if (ru.evtatia.sdk.kassa.payments.api.a.S(str)) {
                ApiErrorModel parseErrorResponse = ru.evtatia.sdk.kassa.payments.api.a.U(str);
                obj2 = new FailureResult(new RequestFailedException(parseErrorResponse.toString(), parseErrorResponse.code));
            } else {
                // The range is half-open: 200 and 299 succeed, while 300 fails with an
                // HttpStatusException carrying the response message and code.
                obj2 = 200 <= i && i < 300 ? AuthUiHelpers.toCommonModels(ru.evtatia.sdk.kassa.payments.api.a.T(str)) : new FailureResult(new HttpStatusException(httpResponse.message, i));
            }
        } catch (Exception e) {
            obj2 = new FailureResult(e);
        }
        return new Result<>(obj2);
    }
}
