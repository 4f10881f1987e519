package top.oblabex.sdk.model.credential;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * VC 凭证验证请求体。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VerifyRequest {
    /** 待验证的凭证ID */
    private String credentialId;
}
