/*
 * A stand-in for the platform server, for trying and testing the SDK; it is not that server.
 * It serves the paths of top.oblabex.sdk.api on localhost from state in memory, on one thread.
 * Signatures are not checked cryptographically: the sign-in part is a plain stand-in.
 */
package stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.net.*;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.*;

import com.fasterxml.jackson.databind.*;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.sun.net.httpserver.*;

import top.oblabex.sdk.model.auth.*;
import top.oblabex.sdk.model.credential.*;
import top.oblabex.sdk.model.didcomm.*;
import top.oblabex.sdk.model.identity.*;
import top.oblabex.sdk.model.identity.IdentityQueryResponse.AlsoKnownAs;
import top.oblabex.sdk.model.resolver.*;
import top.oblabex.sdk.model.resolver.ResolutionResult.DIDDocument;

/**
 * Each request's method and path, without the leading slash, form a key such as "POST
 * auth/challenge" that route switches on; keys it does not list go to credential, which serves
 * credential paths by id or answers 404. A thrown Fail gives its own status and any other
 * exception gives 400, both with an {"error": ...} body, while a null reply becomes 204 with no
 * body. The maps on each instance hold state from call to call: a challenge is removed when used,
 * a refresh token is removed when it is exchanged, and a recipient's AES key is made by its first
 * encrypt, so decrypting for a DID that has not been encrypted to gives 400. Also-known-as links
 * come from the fixed LINKS table.
 */
public class StubServer {
    private static final ObjectMapper JSON = new ObjectMapper().registerModule(new JavaTimeModule())
        .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
    private static final List<String> METHODS = List.of("example", "key", "web");
    /** Also-known-as links: alice and web both ways, alice to key one way, a chain alice, key, bob. */
    private static final Map<String, List<String>> LINKS = Map.of(
        "did:example:alice", List.of("did:web:alice.example", "did:key:alice"),
        "did:web:alice.example", List.of("did:example:alice"),
        "did:key:alice", List.of("did:example:bob"));

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> challenges = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, CredentialInfo> credentials = new HashMap<>();
    private final Map<String, byte[]> keys = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at http://localhost:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new StubServer()::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(1), ex);
        } catch (Exception e) {
            status = e instanceof Fail f ? f.status : 400;
            reply = Map.of("error", String.valueOf(e.getMessage()));
        }
        byte[] body = reply == null ? new byte[0] : JSON.writeValueAsBytes(reply);
        ex.sendResponseHeaders(reply == null ? 204 : status, reply == null ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(String call, HttpExchange ex) throws Exception {
        return switch (call) {
            case "POST auth/challenge" -> challenge(read(ex, ChallengeRequest.class));
            case "POST auth/authenticate" -> authenticate(read(ex, AuthRequest.class));
            case "POST auth/mutual" -> mutual(read(ex, MutualAuthRequest.class));
            case "POST auth/refresh" -> refresh(read(ex, TokenRefreshRequest.class));
            case "GET auth/validate" -> validate(token(ex));
            case "POST auth/logout" -> {
                accessTokens.remove(token(ex));
                yield null;
            }
            case "POST credentials/issue" -> issue(read(ex, IssueRequest.class));
            case "POST credentials/verify" -> verify(read(ex, VerifyRequest.class));
            case "POST credentials/selective-disclosure" -> disclose(read(ex, SelectiveDisclosureRequest.class));
            case "POST didcomm/encrypt" -> encrypt(read(ex, EncryptRequest.class));
            case "POST didcomm/decrypt" -> decrypt(read(ex, DecryptRequest.class));
            case "POST identity/query" -> query(read(ex, IdentityQueryRequest.class));
            case "GET identity/cluster" -> cluster(param(ex, "did"), Integer.parseInt(param(ex, "maxDepth")));
            case "POST resolver/resolve" -> resolve(read(ex, ResolutionRequest.class).getDid());
            case "POST resolver/resolve/batch" -> Arrays.stream(read(ex, String[].class)).map(StubServer::resolveOrError).toList();
            case "GET resolver/methods" -> METHODS;
            case "GET resolver/health" -> Map.of("status", "UP");
            default -> credential(call);
        };
    }

    private Object credential(String call) {
        String action = call.replaceFirst("/[^/]+", "/{id}");
        if (!action.matches("GET credentials/\\{id}(/status)?|POST credentials/\\{id}/revoke")) {
            throw new Fail(404, "No such path: " + call);
        }
        CredentialInfo c = stored(call.split("/")[1]);
        if (action.endsWith("/revoke")) {
            c.setRevoked(true);
            c.setStatus("REVOKED");
            return null;
        }
        return action.endsWith("/status") ? Map.of("credentialId", c.getId(), "status", status(c), "revoked", c.isRevoked()) : c;
    }

    private ChallengeResponse challenge(ChallengeRequest request) {
        if (isBlank(request.getDid())) {
            throw new Fail(400, "did is required");
        }
        String challengeId = UUID.randomUUID().toString();
        challenges.put(challengeId, request.getDid());
        return new ChallengeResponse(challengeId, UUID.randomUUID().toString(), 300L);
    }

    /** The challenge is this DID's and unused (now used up), and the signature is not blank. */
    private boolean signedIn(String did, String challengeId, String signature) {
        return !isBlank(signature) && challenges.remove(challengeId, did);
    }

    private AuthResponse authenticate(AuthRequest request) {
        if (!signedIn(request.getDid(), request.getChallengeId(), request.getSignature())) {
            throw new Fail(401, "Challenge or signature refused");
        }
        return newTokens(request.getDid());
    }

    private AuthResponse newTokens(String did) {
        AuthResponse tokens = new AuthResponse(UUID.randomUUID().toString(), UUID.randomUUID().toString(), did, 3600L);
        accessTokens.put(tokens.getAccessToken(), did);
        refreshTokens.put(tokens.getRefreshToken(), did);
        return tokens;
    }

    private MutualAuthResponse mutual(MutualAuthRequest request) {
        boolean ok = !isBlank(request.getSiteChallengeSignature())
            && signedIn(request.getUserDid(), request.getChallengeId(), request.getUserSignature());
        return new MutualAuthResponse(ok, ok ? newTokens(request.getUserDid()).getAccessToken() : null,
            request.getUserDid(), request.getSiteDid(), ok ? 3600L : null);
    }

    private Map<String, String> refresh(TokenRefreshRequest request) {
        if (!refreshTokens.remove(request.getRefreshToken(), request.getDid())) {
            throw new Fail(401, "Refresh token refused");
        }
        AuthResponse tokens = newTokens(request.getDid());
        return Map.of("accessToken", tokens.getAccessToken(), "refreshToken", tokens.getRefreshToken());
    }

    private Map<String, Object> validate(String token) {
        String did = accessTokens.get(token);
        return did == null ? Map.of("valid", false) : Map.of("valid", true, "did", did);
    }

    private static String token(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header == null ? null : header.replaceFirst("^Bearer ", "");
    }

    private IssueResponse issue(IssueRequest request) throws IOException {
        if (isBlank(request.getIssuerDid()) || isBlank(request.getHolderDid())) {
            throw new Fail(400, "issuerDid and holderDid are required");
        }
        CredentialInfo c = new CredentialInfo(UUID.randomUUID().toString(), request.getIssuerDid(), request.getHolderDid(),
            LocalDateTime.now(), request.getExpirationDate(), request.getCredentialSubject(), "ACTIVE", false);
        credentials.put(c.getId(), c);
        return new IssueResponse(c.getId(), JSON.writeValueAsString(c), c.getIssuanceDate(), c.getExpirationDate(), c.getStatus());
    }

    private CredentialInfo stored(String id) {
        CredentialInfo c = credentials.get(id);
        if (c == null) {
            throw new Fail(404, "No such credential: " + id);
        }
        return c;
    }

    private static String status(CredentialInfo c) {
        boolean expired = c.getExpirationDate() != null && c.getExpirationDate().isBefore(LocalDateTime.now());
        return c.isRevoked() ? "REVOKED" : expired ? "EXPIRED" : "ACTIVE";
    }

    private VerifyResponse verify(VerifyRequest request) {
        CredentialInfo c = stored(request.getCredentialId());
        String status = status(c);
        return new VerifyResponse(c.getId(), status.equals("ACTIVE"), status);
    }

    private Map<String, Object> disclose(SelectiveDisclosureRequest request) {
        CredentialInfo c = stored(request.getCredentialId());
        Map<String, Object> shown = new LinkedHashMap<>(c.getCredentialSubject());
        shown.keySet().retainAll(request.getRevealFields());
        return Map.of("credentialId", c.getId(), "credentialSubject", shown);
    }

    private EncryptResponse encrypt(EncryptRequest request) throws GeneralSecurityException {
        if (isBlank(request.getRecipientDid()) || isBlank(request.getMessage())) {
            throw new Fail(400, "recipientDid and message are required");
        }
        byte[] iv = randomBytes(12);
        byte[] sealed = aes(Cipher.ENCRYPT_MODE, keys.computeIfAbsent(request.getRecipientDid(), did -> randomBytes(32)), iv)
            .doFinal(request.getMessage().getBytes(UTF_8));
        return new EncryptResponse(Base64.getEncoder().encodeToString(ByteBuffer.allocate(12 + sealed.length).put(iv).put(sealed).array()));
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /** A failed tag check (another recipient, an altered message) ends in a 400 too. */
    private DecryptResponse decrypt(DecryptRequest request) throws GeneralSecurityException {
        byte[] key = keys.get(request.getRecipientDid());
        if (key == null) {
            throw new Fail(400, "No key for recipient");
        }
        byte[] data = Base64.getDecoder().decode(request.getEncryptedMessage());
        byte[] plain = aes(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, 12)).doFinal(data, 12, data.length - 12);
        return new DecryptResponse(new String(plain, UTF_8));
    }

    private static Cipher aes(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    /** The DID's method; a 400 for a malformed DID or a method not supported. */
    private static String method(String did) {
        if (did == null || !did.matches("did:[a-z0-9]+:[A-Za-z0-9._%:-]+")) {
            throw new Fail(400, "invalidDid");
        }
        String method = did.split(":")[1];
        if (!METHODS.contains(method)) {
            throw new Fail(400, "methodNotSupported");
        }
        return method;
    }

    private static DIDDocument document(String did) {
        method(did);
        return new DIDDocument(did, links(did),
            List.of(Map.of("id", did + "#key-1", "type", "Ed25519VerificationKey2020", "controller", did)));
    }

    private static List<String> links(String did) {
        return LINKS.getOrDefault(did, List.of());
    }

    private static ResolutionResult resolve(String did) {
        return new ResolutionResult(document(did), Map.of());
    }

    private static ResolutionResult resolveOrError(String did) {
        try {
            return resolve(did);
        } catch (Fail f) {
            return new ResolutionResult(null, Map.of("error", f.getMessage()));
        }
    }

    private IdentityQueryResponse query(IdentityQueryRequest request) {
        DIDDocument primary = document(request.getDid());
        List<AlsoKnownAs> alsoKnownAs = new ArrayList<>();
        for (String other : primary.getAlsoKnownAs()) {
            boolean linksBack = links(other).contains(request.getDid());
            alsoKnownAs.add(new AlsoKnownAs(other, method(other), document(other), linksBack, null, null));
        }
        return new IdentityQueryResponse(request.getDid(), primary, alsoKnownAs, null, null);
    }

    private static IdentityCluster cluster(String did, int maxDepth) {
        method(did);
        List<String> members = new ArrayList<>(List.of(did));
        for (int depth = 0, from = 0; depth < maxDepth; depth++) {
            for (int end = members.size(); from < end; from++) {
                links(members.get(from)).stream().filter(d -> !members.contains(d)).forEach(members::add);
            }
        }
        return new IdentityCluster(did, members);
    }

    private static <T> T read(HttpExchange ex, Class<T> type) throws IOException {
        return JSON.readValue(ex.getRequestBody(), type);
    }

    private static String param(HttpExchange ex, String name) {
        for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), UTF_8);
            }
        }
        throw new Fail(400, name + " is required");
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    /** An error, answered as its HTTP status with a small JSON body; any other exception is a 400. */
    private static class Fail extends RuntimeException {
        private final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
