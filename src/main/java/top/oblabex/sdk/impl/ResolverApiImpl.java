/*
 * Wraps a Retrofit-generated proxy of the DID resolver interface, adding debug logs for single and
 * batch resolution, method listing and health checks. resolveSync runs a single resolution
 * synchronously and returns its result. It throws ApiException when the reply is not 2xx or has no
 * body.
 */
package top.oblabex.sdk.impl;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import top.oblabex.sdk.api.ResolverApi;
import top.oblabex.sdk.exception.ApiException;
import top.oblabex.sdk.model.resolver.ResolutionRequest;
import top.oblabex.sdk.model.resolver.ResolutionResult;

/**
 * 解析器 API 实现
 */
@Slf4j
public class ResolverApiImpl implements ResolverApi {
    private final ResolverApi delegate;

    public ResolverApiImpl(Retrofit retrofit) {
        this.delegate = retrofit.create(ResolverApi.class);
    }

    @Override
    public Call<ResolutionResult> resolve(ResolutionRequest request) {
        log.debug("Resolving DID: {}", request.getDid());
        return delegate.resolve(request);
    }

    @Override
    public Call<List<ResolutionResult>> resolveBatch(List<String> dids) {
        // Calls size() on the list, so a null list throws NullPointerException here; an empty list
        // is forwarded as is.
        log.debug("Batch resolving {} DIDs", dids.size());
        return delegate.resolveBatch(dids);
    }

    @Override
    public Call<List<String>> getSupportedMethods() {
        log.debug("Getting supported DID methods");
        return delegate.getSupportedMethods();
    }

    @Override
    public Call<Map<String, Object>> health() {
        log.debug("Checking resolver health");
        return delegate.health();
    }

    /**
     * 同步解析 DID
     */
    public ResolutionResult resolveSync(ResolutionRequest request) throws IOException, ApiException {
        Response<ResolutionResult> response = resolve(request).execute();
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }
        // The error code is the status number as text, e.g. 400 becomes "400"; request id and path
        // stay null.
        throw new ApiException("Failed to resolve DID: " + response.message(),
            response.code(), String.valueOf(response.code()), null, null);
    }
}
