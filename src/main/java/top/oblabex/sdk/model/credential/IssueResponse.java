package top.oblabex.sdk.model.credential;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * VC 凭证颁发响应体。
 * 包含凭证标识、签发与过期时间以及后端返回的状态。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IssueResponse {
    /** 颁发的凭证ID */
    private String credentialId;
    /** 颁发的凭证字符串 */
    private String credential;
    /** 凭证的签发时间 */
    private LocalDateTime issuanceDate;
    /** 凭证的过期时间 */
    private LocalDateTime expirationDate;
    /** 后端返回的颁发状态 */
    private String status;
}
