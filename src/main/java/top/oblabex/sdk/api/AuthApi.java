/*
 * Declares the Retrofit calls for sign-in. A client asks for a challenge for its DID, then sends
 * the signed challenge either to authenticate or to mutual authentication. With the tokens it gets
 * back, it can refresh, validate or log out. Each method only builds a Call, and nothing is sent
 * until the caller executes or enqueues it.
 */
package top.oblabex.sdk.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import top.oblabex.sdk.model.auth.AuthRequest;
import top.oblabex.sdk.model.auth.AuthResponse;
import top.oblabex.sdk.model.auth.ChallengeRequest;
import top.oblabex.sdk.model.auth.ChallengeResponse;
import top.oblabex.sdk.model.auth.MutualAuthRequest;
import top.oblabex.sdk.model.auth.MutualAuthResponse;
import top.oblabex.sdk.model.auth.TokenRefreshRequest;

/**
 * 认证 API
 */
public interface AuthApi {

    @POST("auth/challenge")
    Call<ChallengeResponse> getChallenge(@Body ChallengeRequest request);

    @POST("auth/authenticate")
    Call<AuthResponse> authenticate(@Body AuthRequest request);

    @POST("auth/mutual")
    Call<MutualAuthResponse> mutualAuthenticate(@Body MutualAuthRequest request);

    @POST("auth/refresh")
    Call<Map<String, String>> refreshToken(@Body TokenRefreshRequest request);

    /**
     * Retrofit sends the header value as given, so the caller adds any "Bearer " prefix itself.
     */
    @GET("auth/validate")
    Call<Map<String, Object>> validateToken(@Header("Authorization") String token);

    @POST("auth/logout")
    Call<Void> logout(@Header("Authorization") String token);
}
