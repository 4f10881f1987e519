/*
 * Wraps a Retrofit-generated proxy of the DIDComm encrypt/decrypt interface, logging each call and
 * returning its Call unchanged. encryptSync and decryptSync run the Call synchronously and return
 * a non-null 2xx body. Otherwise they raise ApiException with the HTTP status as both the status
 * code and the error code.
 */
package top.oblabex.sdk.impl;

import java.io.IOException;

import lombok.extern.slf4j.Slf4j;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import top.oblabex.sdk.api.DidCommApi;
import top.oblabex.sdk.exception.ApiException;
import top.oblabex.sdk.model.didcomm.DecryptRequest;
import top.oblabex.sdk.model.didcomm.DecryptResponse;
import top.oblabex.sdk.model.didcomm.EncryptRequest;
import top.oblabex.sdk.model.didcomm.EncryptResponse;

/**
 * DIDComm API 实现
 */
@Slf4j
public class DidCommApiImpl implements DidCommApi {
    private final DidCommApi delegate;

    public DidCommApiImpl(Retrofit retrofit) {
        this.delegate = retrofit.create(DidCommApi.class);
    }

    @Override
    public Call<EncryptResponse> encrypt(EncryptRequest request) {
        log.debug("Encrypting message for recipient: {}", request.getRecipientDid());
        return delegate.encrypt(request);
    }

    @Override
    public Call<DecryptResponse> decrypt(DecryptRequest request) {
        // Unlike encrypt, nothing from the request is logged here.
        log.debug("Decrypting message");
        return delegate.decrypt(request);
    }

    /**
     * 同步加密消息
     */
    public EncryptResponse encryptSync(EncryptRequest request) throws IOException, ApiException {
        Response<EncryptResponse> response = encrypt(request).execute();
        // A 2xx with an empty body is treated as a failure too, so callers never get null back.
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }
        throw new ApiException("Failed to encrypt message: " + response.message(),
            response.code(), String.valueOf(response.code()), null, null);
    }

    /**
     * 同步解密消息
     */
    public DecryptResponse decryptSync(DecryptRequest request) throws IOException, ApiException {
        Response<DecryptResponse> response = decrypt(request).execute();
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }
        // For example, a 500 reply yields status code 500 and error code "500"; request id and
        // path stay null.
        throw new ApiException("Failed to decrypt message: " + response.message(),
            response.code(), String.valueOf(response.code()), null, null);
    }
}
