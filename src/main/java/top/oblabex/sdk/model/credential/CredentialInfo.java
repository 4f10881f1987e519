package top.oblabex.sdk.model.credential;

import java.time.LocalDateTime;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 凭证信息实体（单条记录）。
 * 包含核心凭证字段、签发信息与凭证状态。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CredentialInfo {
    /** 凭证唯一标识 */
    private String id;
    /** 发行方DID */
    private String issuer;
    /** 持有人DID */
    private String holder;
    /** 签发时间 */
    private LocalDateTime issuanceDate;
    /** 过期时间 */
    private LocalDateTime expirationDate;
    /** 凭证主体（声明内容） */
    private Map<String, Object> credentialSubject;
    /** 凭证状态 */
    private String status;
    /** 是否已撤销 */
    private boolean revoked;
}
