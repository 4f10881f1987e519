/*
 * Declares the Retrofit calls on verifiable credentials. A credential is issued first, and the id
 * from the issue response is then used to verify, read, check the status of, revoke, or partly
 * disclose it.
 */
package top.oblabex.sdk.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import top.oblabex.sdk.model.credential.CredentialInfo;
import top.oblabex.sdk.model.credential.IssueRequest;
import top.oblabex.sdk.model.credential.IssueResponse;
import top.oblabex.sdk.model.credential.RevokeRequest;
import top.oblabex.sdk.model.credential.SelectiveDisclosureRequest;
import top.oblabex.sdk.model.credential.VerifyRequest;
import top.oblabex.sdk.model.credential.VerifyResponse;

/**
 * 凭证 API
 */
public interface CredentialApi {

    @POST("credentials/issue")
    Call<IssueResponse> issue(@Body IssueRequest request);

    @POST("credentials/verify")
    Call<VerifyResponse> verify(@Body VerifyRequest request);

    /**
     * Retrofit URL-encodes credentialId into its path segment, and the RevokeRequest goes in the
     * JSON body. The Void result means the call has no response body to read.
     */
    @POST("credentials/{credentialId}/revoke")
    Call<Void> revoke(@Path("credentialId") String credentialId, @Body RevokeRequest request);

    @GET("credentials/{credentialId}")
    Call<CredentialInfo> getCredential(@Path("credentialId") String credentialId);

    /**
     * The result is an untyped JSON object read by key; CredentialApiImplTest reads its revoked
     * entry as a Boolean.
     */
    @GET("credentials/{credentialId}/status")
    Call<Map<String, Object>> checkStatus(@Path("credentialId") String credentialId);

    /**
     * Also an untyped JSON object; the tests read the disclosed fields from its credentialSubject
     * key.
     */
    @POST("credentials/selective-disclosure")
    Call<Map<String, Object>> selectiveDisclosure(@Body SelectiveDisclosureRequest request);
}
