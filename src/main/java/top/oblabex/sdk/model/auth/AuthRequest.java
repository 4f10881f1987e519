package top.oblabex.sdk.model.auth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 认证请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class AuthRequest {

    /**
     * 用户DID
     */
    private String did;

    /**
     * 挑战ID
     */
    private String challengeId;

    /**
     * 对挑战数据的签名
     */
    private String signature;

}
