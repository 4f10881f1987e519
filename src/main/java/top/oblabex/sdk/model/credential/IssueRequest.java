package top.oblabex.sdk.model.credential;

import java.time.LocalDateTime;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * VC 凭证颁发请求体。
 *
 * 请求体字段：type、issuerDid、holderDid、credentialSubject（Map）、expirationDate、additionalProperties（Map<String,Object>）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IssueRequest {
    /** 凭证类型 */
    private String type;
    /** 凭证颁发方 DID */
    private String issuerDid;
    /** 凭证持有方 DID */
    private String holderDid;
    /** 凭证主体内容，键值对形式 */
    private Map<String, Object> credentialSubject;
    /** 过期时间 */
    private LocalDateTime expirationDate;
    /** 其他扩展属性 */
    private Map<String, Object> additionalProperties;
}
