/*
 * Tests ResolverApiImpl against StubServer. It covers resolving a DID, the 400 for a malformed
 * one, batch resolution with one unsupported method, and the method list and health calls.
 */
package top.oblabex.sdk.impl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import top.oblabex.sdk.exception.ApiException;
import top.oblabex.sdk.model.resolver.*;

class ResolverApiImplTest extends StubServerTestBase {
    private final ResolverApiImpl resolver = new ResolverApiImpl(retrofit);

    @Test
    void resolveBuildsDocumentFromDid() throws Exception {
        ResolutionResult result = resolver.resolveSync(new ResolutionRequest("did:key:z6Mk"));
        // The server builds the first verification method id as the DID followed by "#key-1".
        assertEquals("did:key:z6Mk#key-1", result.getDidDocument().getVerificationMethod().get(0).get("id"));
    }

    @Test
    void malformedDidThrows400() {
        ApiException e = assertThrows(ApiException.class, () -> resolver.resolveSync(new ResolutionRequest("not-a-did")));
        assertEquals(400, e.getStatusCode());
    }

    @Test
    void batchAnswersEachDidInOrder() throws Exception {
        // The batch does not fail as a whole. "btc" is not a supported method, so the second slot
        // holds only an error in its metadata, while the first slot resolves.
        List<ResolutionResult> results = resolver.resolveBatch(List.of("did:web:site.example", "did:btc:1")).execute().body();
        assertEquals("did:web:site.example", results.get(0).getDidDocument().getId());
        assertEquals(Map.of("error", "methodNotSupported"), results.get(1).getDidResolutionMetadata());
    }

    @Test
    void supportedMethodsAndHealth() throws Exception {
        assertTrue(resolver.getSupportedMethods().execute().body().contains("key"));
        assertEquals("UP", resolver.health().execute().body().get("status"));
    }
}
