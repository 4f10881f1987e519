/*
 * Declares the Retrofit calls that look up the identities linked to a DID, either as a query
 * result or as a cluster.
 */
package top.oblabex.sdk.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import top.oblabex.sdk.model.identity.IdentityCluster;
import top.oblabex.sdk.model.identity.IdentityQueryRequest;
import top.oblabex.sdk.model.identity.IdentityQueryResponse;

/**
 * 身份 API
 */
public interface IdentityApi {

    @POST("identity/query")
    Call<IdentityQueryResponse> queryIdentity(@Body IdentityQueryRequest request);

    /**
     * Both values go in the query string, with did URL-encoded by Retrofit and maxDepth written as
     * a decimal number.
     */
    @GET("identity/cluster")
    Call<IdentityCluster> buildCluster(@Query("did") String did, @Query("maxDepth") int maxDepth);
}
