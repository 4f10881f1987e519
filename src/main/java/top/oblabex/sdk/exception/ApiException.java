/*
 * Failed API call error that keeps a request id and a request path beside the status code, error
 * code and message handed to the parent exception.
 */
package top.oblabex.sdk.exception;

import lombok.Getter;

/**
 * API 调用异常
 */
public class ApiException extends OblaBexClientException {

    @Getter
    private final String requestId;

    @Getter
    private final String path;

    public ApiException(String message, int statusCode, String errorCode, String requestId, String path) {
        super(message, statusCode, errorCode);
        this.requestId = requestId;
        this.path = path;
    }

    /**
     * Same as the other constructor, but also hands the underlying cause to the parent.
     */
    public ApiException(String message, int statusCode, String errorCode, String requestId, String path, Throwable cause) {
        super(message, statusCode, errorCode, cause);
        this.requestId = requestId;
        this.path = path;
    }
}
