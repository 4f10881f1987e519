/*
 * Tests IdentityApiImpl against StubServer's fixed link table for alice. It checks the links
 * returned by a query, the cluster reached at depths 1 and 2, and the error for a DID without the
 * did: form.
 */
package top.oblabex.sdk.impl;

import static java.util.stream.Collectors.toMap;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import top.oblabex.sdk.exception.ApiException;
import top.oblabex.sdk.model.identity.IdentityQueryRequest;
import top.oblabex.sdk.model.identity.IdentityQueryResponse.AlsoKnownAs;

class IdentityApiImplTest extends StubServerTestBase {
    private static final String ALICE = "did:example:alice";
    private final IdentityApiImpl identity = new IdentityApiImpl(retrofit);

    @Test
    void queryGivesLinksWithVerifiedFlags() throws Exception {
        // alice links to the web DID, which links back, so that link is verified. The key DID does
        // not link back, so that link is not.
        List<AlsoKnownAs> links = identity.queryIdentitySync(new IdentityQueryRequest(ALICE)).getAlsoKnownAs();
        assertEquals(Map.of("did:web:alice.example", true, "did:key:alice", false),
            links.stream().collect(toMap(AlsoKnownAs::getIdentifier, AlsoKnownAs::isVerified)));
    }

    @Test
    void clusterGrowsWithDepth() throws Exception {
        List<String> members = identity.buildCluster(ALICE, 2).execute().body().getMembers();
        // At depth 1 the cluster stops at alice and her two direct links, which are the first
        // three members. Depth 2 adds bob, who is reached through the key DID.
        assertEquals(List.of(ALICE, "did:web:alice.example", "did:key:alice", "did:example:bob"), members);
        assertEquals(members.subList(0, 3), identity.buildCluster(ALICE, 1).execute().body().getMembers());
    }

    @Test
    void malformedDidThrowsApiException() {
        // "alice" lacks the did:method: prefix, so the query is expected to fail.
        assertThrows(ApiException.class, () -> identity.queryIdentitySync(new IdentityQueryRequest("alice")));
    }
}
