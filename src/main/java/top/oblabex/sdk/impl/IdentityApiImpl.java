/*
 * Wraps a Retrofit-generated proxy of the identity interface, logging each request at debug level
 * before forwarding it. queryIdentitySync executes the query Call on the calling thread and
 * returns its body. A non-2xx reply or an empty body is turned into ApiException.
 */
package top.oblabex.sdk.impl;

import java.io.IOException;

import lombok.extern.slf4j.Slf4j;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import top.oblabex.sdk.api.IdentityApi;
import top.oblabex.sdk.exception.ApiException;
import top.oblabex.sdk.model.identity.IdentityCluster;
import top.oblabex.sdk.model.identity.IdentityQueryRequest;
import top.oblabex.sdk.model.identity.IdentityQueryResponse;

/**
 * 身份 API 实现
 */
@Slf4j
public class IdentityApiImpl implements IdentityApi {
    private final IdentityApi delegate;

    public IdentityApiImpl(Retrofit retrofit) {
        this.delegate = retrofit.create(IdentityApi.class);
    }

    @Override
    public Call<IdentityQueryResponse> queryIdentity(IdentityQueryRequest request) {
        log.debug("Querying identity for DID: {}", request.getDid());
        return delegate.queryIdentity(request);
    }

    @Override
    public Call<IdentityCluster> buildCluster(String did, int maxDepth) {
        // maxDepth is forwarded as given; no range check happens in this class.
        log.debug("Building identity cluster for DID: {}, depth: {}", did, maxDepth);
        return delegate.buildCluster(did, maxDepth);
    }

    /**
     * 同步查询身份
     */
    public IdentityQueryResponse queryIdentitySync(IdentityQueryRequest request) throws IOException, ApiException {
        // execute() blocks until the reply arrives and throws IOException on connection failure; a
        // Call can be executed only once, so each sync call builds a fresh one.
        Response<IdentityQueryResponse> response = queryIdentity(request).execute();
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }
        throw new ApiException("Failed to query identity: " + response.message(),
            response.code(), String.valueOf(response.code()), null, null);
    }
}
