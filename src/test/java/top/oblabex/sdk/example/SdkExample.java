/*
 * Runs the SDK end to end against a server. It builds one Retrofit with a Jackson mapper and
 * shares it between the resolver, credential and DIDComm clients. It then resolves a DID, issues a
 * credential and verifies it by the returned id, and seals a message for bob before opening it
 * again. StubServerTestBase reuses the retrofit method, so the tests send JSON the same way.
 */
package top.oblabex.sdk.example;

import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import top.oblabex.sdk.impl.*;
import top.oblabex.sdk.model.credential.*;
import top.oblabex.sdk.model.didcomm.*;
import top.oblabex.sdk.model.resolver.*;

/**
 * SDK 示例：解析 DID、颁发并验证凭证、加解密消息
 */
public class SdkExample {

    /** 按 README 组装 Retrofit */
    public static Retrofit retrofit(String baseUrl) {
        // JavaTimeModule lets Jackson handle LocalDateTime fields, and with timestamps disabled
        // they are written as ISO-8601 strings rather than numeric arrays. StubServer sets up its
        // mapper the same way, so dates survive the round trip.
        ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // Retrofit rejects a baseUrl that does not end in "/", and it resolves the relative
        // endpoint paths such as "auth/challenge" under it.
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(JacksonConverterFactory.create(mapper)).build();
    }

    public static void main(String[] args) throws Exception {
        // The first program argument, if given, replaces the local default server address.
        Retrofit retrofit = retrofit(args.length > 0 ? args[0] : "http://localhost:8080/");
        ResolverApiImpl resolver = new ResolverApiImpl(retrofit);
        CredentialApiImpl credentials = new CredentialApiImpl(retrofit);
        DidCommApiImpl didComm = new DidCommApiImpl(retrofit);

        System.out.println("Resolved: " + resolver.resolveSync(new ResolutionRequest("did:example:alice")));

        IssueResponse issued = credentials.issueSync(IssueRequest.builder().issuerDid("did:example:issuer")
            .holderDid("did:example:alice").credentialSubject(Map.of("degree", "BSc")).build());
        System.out.println("Issued: " + issued);
        // The credential id comes from the issue response, so verification only works after
        // issuing.
        System.out.println("Verified: " + credentials.verifySync(new VerifyRequest(issued.getCredentialId())));

        // The sealed string is passed back unchanged, with the same recipient DID, because
        // decryption uses that recipient's key.
        String sealed = didComm.encryptSync(new EncryptRequest("did:example:bob", "Hello, Bob")).getEncryptedMessage();
        System.out.println("Encrypted: " + sealed);
        System.out.println("Decrypted: " + didComm.decryptSync(new DecryptRequest("did:example:bob", sealed)).getMessage());
    }
}
