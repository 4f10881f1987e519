/*
 * A sign-in failure that carries only a message, with statusCode fixed at 0 and errorCode at null.
 */
package top.oblabex.sdk.exception;

/**
 * 认证异常，不携带状态码与错误码
 */
public class AuthException extends OblaBexClientException {

    public AuthException(String message) {
        super(message, 0, null);
    }
}
