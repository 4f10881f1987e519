/*
 * Tests AuthApiImpl against the in-process StubServer. It signs alice in through a fresh challenge
 * and then checks refusals, mutual authentication, token refresh and logout.
 */
package top.oblabex.sdk.impl;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import top.oblabex.sdk.exception.AuthException;
import top.oblabex.sdk.model.auth.*;

class AuthApiImplTest extends StubServerTestBase {
    private static final String ALICE = "did:example:alice";
    private final AuthApiImpl auth = new AuthApiImpl(retrofit);

    /**
     * Each call fetches a new challenge because the server consumes a challenge on its first
     * successful use.
     */
    private String challengeId() throws Exception {
        return auth.getChallengeSync(new ChallengeRequest(ALICE)).getChallengeId();
    }

    private AuthResponse signIn() throws Exception {
        return auth.authenticateSync(new AuthRequest(ALICE, challengeId(), "signature"));
    }

    @Test
    void challengeThenAuthenticateGivesTokens() throws Exception {
        AuthResponse tokens = signIn();
        assertEquals(ALICE, tokens.getDid());
        assertNotNull(tokens.getAccessToken());
    }

    @Test
    void refusalsThrowAuthException() throws Exception {
        // A blank DID and a challenge id that was never issued are both expected to be refused
        // with AuthException.
        assertThrows(AuthException.class, () -> auth.getChallengeSync(new ChallengeRequest(" ")));
        assertThrows(AuthException.class, () -> auth.authenticateSync(new AuthRequest(ALICE, "never-issued", "signature")));
        // This request succeeds once; the repeat then fails because the first call used up its
        // challenge.
        AuthRequest request = new AuthRequest(ALICE, challengeId(), "signature");
        auth.authenticateSync(request);
        assertThrows(AuthException.class, () -> auth.authenticateSync(request));
    }

    @Test
    void mutualAuthenticationNeedsBothSignatures() throws Exception {
        String site = "did:web:site.example";
        // The two requests differ only in one signature, blank in the second. The test expects
        // that to give authenticated false rather than an exception.
        assertTrue(auth.mutualAuthenticate(new MutualAuthRequest(ALICE, "u", site, "s", challengeId())).execute().body().isAuthenticated());
        assertFalse(auth.mutualAuthenticate(new MutualAuthRequest(ALICE, "u", site, " ", challengeId())).execute().body().isAuthenticated());
    }

    @Test
    void refreshedTokenValidates() throws Exception {
        // Signs in anew, trades the refresh token for a map whose accessToken entry is a new
        // token, and then checks that this token validates for alice.
        String access = auth.refreshToken(new TokenRefreshRequest(signIn().getRefreshToken(), ALICE)).execute().body().get("accessToken");
        // This call sends a "Bearer " prefix, while logoutEndsToken sends the raw token;
        // StubServer strips the prefix, so both forms are accepted.
        assertEquals(ALICE, auth.validateToken("Bearer " + access).execute().body().get("did"));
    }

    @Test
    void logoutEndsToken() throws Exception {
        String access = signIn().getAccessToken();
        // valid arrives as a JSON boolean, so it is compared with Boolean true and later false.
        assertEquals(true, auth.validateToken(access).execute().body().get("valid"));
        auth.logout(access).execute();
        assertEquals(false, auth.validateToken(access).execute().body().get("valid"));
    }
}
