/*
 * Holds the answer to an identity query as a Lombok data holder: a primary DID with its resolved
 * document, plus linked aliases, each with its own document and verification details.
 */
package top.oblabex.sdk.model.identity;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import top.oblabex.sdk.model.resolver.ResolutionResult;

/**
 * Identity query response DTO
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IdentityQueryResponse {

    /**
     * Field order sets the parameter order of the generated all-arguments constructor.
     */
    private String primaryDid;
    private ResolutionResult.DIDDocument primaryDocument;
    private List<AlsoKnownAs> alsoKnownAs;
    /**
     * Boxed, so it stays null when unset.
     */
    private Double trustScore;
    private Map<String, Object> metadata;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class AlsoKnownAs {
        private String identifier;
        private String type;
        private ResolutionResult.DIDDocument didDocument;
        /**
         * Primitive, so it reads false unless set.
         */
        private boolean verified;
        private String verificationMethod;
        private String linkedAt;
    }
}
