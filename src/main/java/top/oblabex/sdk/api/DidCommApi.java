/*
 * Declares the Retrofit calls that seal a plaintext message for a recipient DID and open it again.
 * Decrypt takes the encryptedMessage string that encrypt returned, together with the same
 * recipient DID.
 */
package top.oblabex.sdk.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import top.oblabex.sdk.model.didcomm.DecryptRequest;
import top.oblabex.sdk.model.didcomm.DecryptResponse;
import top.oblabex.sdk.model.didcomm.EncryptRequest;
import top.oblabex.sdk.model.didcomm.EncryptResponse;

/**
 * DIDComm API
 */
public interface DidCommApi {

    @POST("didcomm/encrypt")
    Call<EncryptResponse> encrypt(@Body EncryptRequest request);

    @POST("didcomm/decrypt")
    Call<DecryptResponse> decrypt(@Body DecryptRequest request);
}
