/*
 * Wraps a Retrofit-generated proxy of the auth interface. Each interface method logs a debug line
 * and then returns the proxy's Call unchanged, so callers still choose when and how to run it. The
 * two Sync helpers build that same Call, execute it on the calling thread, and return the body of
 * a 2xx response. Any other outcome becomes an AuthException carrying the HTTP status message, and
 * network failures pass through as IOException.
 */
package top.oblabex.sdk.impl;

import java.io.IOException;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import top.oblabex.sdk.api.AuthApi;
import top.oblabex.sdk.exception.AuthException;
import top.oblabex.sdk.model.auth.AuthRequest;
import top.oblabex.sdk.model.auth.AuthResponse;
import top.oblabex.sdk.model.auth.ChallengeRequest;
import top.oblabex.sdk.model.auth.ChallengeResponse;
import top.oblabex.sdk.model.auth.MutualAuthRequest;
import top.oblabex.sdk.model.auth.MutualAuthResponse;
import top.oblabex.sdk.model.auth.TokenRefreshRequest;

/**
 * 认证 API 实现
 */
@Slf4j
public class AuthApiImpl implements AuthApi {
    /**
     * Retrofit proxy that builds the actual HTTP calls; the wrapper methods only add logging in
     * front of it.
     */
    private final AuthApi delegate;

    public AuthApiImpl(Retrofit retrofit) {
        this.delegate = retrofit.create(AuthApi.class);
    }

    @Override
    public Call<ChallengeResponse> getChallenge(ChallengeRequest request) {
        // Reading the DID dereferences the request, so a null request fails here with
        // NullPointerException before any Call is built.
        log.debug("Getting challenge for DID: {}", request.getDid());
        return delegate.getChallenge(request);
    }

    @Override
    public Call<AuthResponse> authenticate(AuthRequest request) {
        log.debug("Authenticating DID: {}", request.getDid());
        return delegate.authenticate(request);
    }

    @Override
    public Call<MutualAuthResponse> mutualAuthenticate(MutualAuthRequest request) {
        log.debug("Mutual authentication - user: {}, site: {}", 
            request.getUserDid(), request.getSiteDid());
        return delegate.mutualAuthenticate(request);
    }

    @Override
    public Call<Map<String, String>> refreshToken(TokenRefreshRequest request) {
        log.debug("Refreshing token for DID: {}", request.getDid());
        return delegate.refreshToken(request);
    }

    @Override
    public Call<Map<String, Object>> validateToken(String token) {
        // The token itself is not written to the log.
        log.debug("Validating token");
        return delegate.validateToken(token);
    }

    @Override
    public Call<Void> logout(String token) {
        log.debug("Logging out");
        return delegate.logout(token);
    }

    /**
     * 同步获取挑战（便捷方法）
     */
    public ChallengeResponse getChallengeSync(ChallengeRequest request) throws IOException, AuthException {
        Response<ChallengeResponse> response = getChallenge(request).execute();
        // A 2xx reply can still have a null body (for example a 204), so both checks are needed
        // before returning it.
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }
        // Non-2xx replies and empty bodies both end here; the text holds the HTTP reason phrase,
        // which may be empty, and the numeric status code is not passed on.
        throw new AuthException("Failed to get challenge: " + response.message());
    }

    /**
     * 同步认证（便捷方法）
     */
    public AuthResponse authenticateSync(AuthRequest request) throws IOException, AuthException {
        Response<AuthResponse> response = authenticate(request).execute();
        if (response.isSuccessful() && response.body() != null) {
            log.info("Authentication successful for DID: {}", request.getDid());
            return response.body();
        }
        throw new AuthException("Authentication failed: " + response.message());
    }
}
