/*
 * Wraps a Retrofit-generated proxy of the credential interface, logging each request at debug
 * level and passing the returned Call through untouched, so callers can run it sync or async.
 * issueSync and verifySync execute that Call on the current thread and return the body of a 2xx
 * reply. Otherwise they throw ApiException built from the response status, and transport errors
 * surface as IOException.
 */
package top.oblabex.sdk.impl;

import java.io.IOException;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import top.oblabex.sdk.api.CredentialApi;
import top.oblabex.sdk.exception.ApiException;
import top.oblabex.sdk.model.credential.CredentialInfo;
import top.oblabex.sdk.model.credential.IssueRequest;
import top.oblabex.sdk.model.credential.IssueResponse;
import top.oblabex.sdk.model.credential.RevokeRequest;
import top.oblabex.sdk.model.credential.SelectiveDisclosureRequest;
import top.oblabex.sdk.model.credential.VerifyRequest;
import top.oblabex.sdk.model.credential.VerifyResponse;

/**
 * 凭证 API 实现
 */
@Slf4j
public class CredentialApiImpl implements CredentialApi {
    /**
     * Retrofit proxy doing the HTTP work; every interface method here forwards its arguments to it
     * unchanged.
     */
    private final CredentialApi delegate;

    public CredentialApiImpl(Retrofit retrofit) {
        this.delegate = retrofit.create(CredentialApi.class);
    }

    @Override
    public Call<IssueResponse> issue(IssueRequest request) {
        log.debug("Issuing credential for holder: {}", request.getHolderDid());
        return delegate.issue(request);
    }

    @Override
    public Call<VerifyResponse> verify(VerifyRequest request) {
        log.debug("Verifying credential: {}", request.getCredentialId());
        return delegate.verify(request);
    }

    @Override
    public Call<Void> revoke(String credentialId, RevokeRequest request) {
        log.debug("Revoking credential: {}", credentialId);
        return delegate.revoke(credentialId, request);
    }

    @Override
    public Call<CredentialInfo> getCredential(String credentialId) {
        log.debug("Getting credential info: {}", credentialId);
        return delegate.getCredential(credentialId);
    }

    @Override
    public Call<Map<String, Object>> checkStatus(String credentialId) {
        log.debug("Checking credential status: {}", credentialId);
        return delegate.checkStatus(credentialId);
    }

    @Override
    public Call<Map<String, Object>> selectiveDisclosure(SelectiveDisclosureRequest request) {
        log.debug("Creating selective disclosure for credential: {}, fields: {}", 
            request.getCredentialId(), request.getRevealFields());
        return delegate.selectiveDisclosure(request);
    }

    /**
     * 同步颁发凭证
     */
    public IssueResponse issueSync(IssueRequest request) throws IOException, ApiException {
        Response<IssueResponse> response = issue(request).execute();
        if (response.isSuccessful() && response.body() != null) {
            // Only reached when the body is non-null, so reading the credential id from it cannot
            // throw NullPointerException.
            log.info("Credential issued successfully: {}", response.body().getCredentialId());
            return response.body();
        }
        // The HTTP status is stored twice, as the int status code and as its decimal string for
        // the error code (e.g. a 404 gives 404 and "404"); request id and path are left null.
        throw new ApiException("Failed to issue credential: " + response.message(), 
            response.code(), String.valueOf(response.code()), null, null);
    }

    /**
     * 同步验证凭证
     */
    public VerifyResponse verifySync(VerifyRequest request) throws IOException, ApiException {
        Response<VerifyResponse> response = verify(request).execute();
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }
        // Same failure mapping as issueSync: the status message goes in the text, the status code
        // is given as both number and string, and there is no request id or path.
        throw new ApiException("Failed to verify credential: " + response.message(),
            response.code(), String.valueOf(response.code()), null, null);
    }
}
