/*
 * Tests DidCommApiImpl against StubServer. A message sealed for bob must differ from the plaintext
 * and open back to it, and opening it as another recipient must fail.
 */
package top.oblabex.sdk.impl;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import top.oblabex.sdk.exception.ApiException;
import top.oblabex.sdk.model.didcomm.*;

class DidCommApiImplTest extends StubServerTestBase {
    private static final String BOB = "did:example:bob";
    private final DidCommApiImpl didComm = new DidCommApiImpl(retrofit);

    @Test
    void decryptGivesBackTheMessage() throws Exception {
        String sealed = didComm.encryptSync(new EncryptRequest(BOB, "hello")).getEncryptedMessage();
        assertNotEquals("hello", sealed);
        assertEquals("hello", didComm.decryptSync(new DecryptRequest(BOB, sealed)).getMessage());
    }

    @Test
    void decryptForAnotherRecipientThrows() throws Exception {
        String carol = "did:example:carol";
        // Encrypting for carol first gives carol a key of her own. The later failure therefore
        // comes from the wrong key, not from a missing one.
        didComm.encryptSync(new EncryptRequest(carol, "for carol"));
        String sealed = didComm.encryptSync(new EncryptRequest(BOB, "for bob")).getEncryptedMessage();
        assertThrows(ApiException.class, () -> didComm.decryptSync(new DecryptRequest(carol, sealed)));
    }
}
