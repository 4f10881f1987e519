/*
 * Tests CredentialApiImpl against StubServer. Each test issues a fresh credential for alice with a
 * fixed subject and an expiry one day ahead. Then it reads the credential back, verifies it before
 * and after revoking it, discloses part of it, or checks the 404 for an unknown id.
 */
package top.oblabex.sdk.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import top.oblabex.sdk.exception.ApiException;
import top.oblabex.sdk.model.credential.*;

class CredentialApiImplTest extends StubServerTestBase {
    private static final Map<String, Object> SUBJECT = Map.of("name", "Alice", "degree", "BSc");
    /**
     * One day ahead keeps the status ACTIVE during the run. The read-back equality needs this
     * value to survive the JSON round trip down to its fractional seconds.
     */
    private static final LocalDateTime EXPIRY = LocalDateTime.now().plusDays(1);
    private final CredentialApiImpl credentials = new CredentialApiImpl(retrofit);

    private IssueResponse issue() throws Exception {
        return credentials.issueSync(IssueRequest.builder().issuerDid("did:example:issuer").holderDid("did:example:alice")
            .credentialSubject(SUBJECT).expirationDate(EXPIRY).build());
    }

    @Test
    void issuedCredentialReadsBack() throws Exception {
        IssueResponse issued = issue();
        CredentialInfo info = credentials.getCredential(issued.getCredentialId()).execute().body();
        assertEquals("did:example:alice", info.getHolder());
        assertEquals(SUBJECT, info.getCredentialSubject());
        assertEquals(EXPIRY, info.getExpirationDate());
        // Both dates describe the one stored credential, so they must match after their separate
        // JSON round trips.
        assertEquals(issued.getIssuanceDate(), info.getIssuanceDate());
    }

    @Test
    void verifyIsValidUntilRevokedAndStatusTellsIt() throws Exception {
        String id = issue().getCredentialId();
        assertTrue(credentials.verifySync(new VerifyRequest(id)).isValid());
        // Revocation returns no body, so only execute is called.
        credentials.revoke(id, new RevokeRequest("lost", "PERMANENT")).execute();
        VerifyResponse after = credentials.verifySync(new VerifyRequest(id));
        assertFalse(after.isValid());
        assertEquals("REVOKED", after.getStatus());
        assertEquals(true, credentials.checkStatus(id).execute().body().get("revoked"));
    }

    @Test
    void selectiveDisclosureHoldsOnlyRevealedFields() throws Exception {
        String id = issue().getCredentialId();
        // age is requested but missing from the subject, so it is simply absent; degree is in the
        // subject but not requested, so it is dropped.
        Map<String, Object> shown = credentials.selectiveDisclosure(new SelectiveDisclosureRequest(id, List.of("name", "age"))).execute().body();
        assertEquals(Map.of("name", "Alice"), shown.get("credentialSubject"));
    }

    @Test
    void verifyOfUnknownIdThrows404() {
        // The test expects an ApiException whose status is 404 and whose errorCode is that status
        // as text.
        ApiException e = assertThrows(ApiException.class, () -> credentials.verifySync(new VerifyRequest("unknown")));
        assertEquals(404, e.getStatusCode());
        assertEquals("404", e.getErrorCode());
    }
}
