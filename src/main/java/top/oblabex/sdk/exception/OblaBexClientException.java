/*
 * The base checked exception of the SDK, holding an HTTP status code and an error code beside the
 * message; Lombok's @Getter adds getStatusCode and getErrorCode.
 */
package top.oblabex.sdk.exception;

import lombok.Getter;

/**
 * SDK 客户端异常基类
 */
@Getter
public class OblaBexClientException extends Exception {

    /** HTTP 状态码，未知时为 0 */
    private final int statusCode;

    /** 错误码 */
    private final String errorCode;

    public OblaBexClientException(String message, int statusCode, String errorCode) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    /**
     * Same as the constructor above, but it also keeps the underlying cause for getCause and the
     * stack trace.
     */
    public OblaBexClientException(String message, int statusCode, String errorCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }
}
