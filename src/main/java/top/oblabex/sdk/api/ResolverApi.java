/*
 * Declares the Retrofit calls of the DID resolver: resolve one DID, resolve a list in one request,
 * list the supported DID methods, and ask for health.
 */
package top.oblabex.sdk.api;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import top.oblabex.sdk.model.resolver.ResolutionRequest;
import top.oblabex.sdk.model.resolver.ResolutionResult;

/**
 * 解析器 API
 */
public interface ResolverApi {

    @POST("resolver/resolve")
    Call<ResolutionResult> resolve(@Body ResolutionRequest request);

    /**
     * The body is a bare JSON array of DID strings; ResolverApiImplTest expects one result per
     * DID, in the same order.
     */
    @POST("resolver/resolve/batch")
    Call<List<ResolutionResult>> resolveBatch(@Body List<String> dids);

    @GET("resolver/methods")
    Call<List<String>> getSupportedMethods();

    @GET("resolver/health")
    Call<Map<String, Object>> health();
}
