package top.oblabex.sdk.model.credential;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * VC 凭证验证响应体。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VerifyResponse {
    /** 凭证ID */
    private String credentialId;
    /** 是否有效 */
    private boolean valid;
    /** 凭证状态 */
    private String status;
}
