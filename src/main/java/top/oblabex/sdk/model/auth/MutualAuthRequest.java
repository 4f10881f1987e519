package top.oblabex.sdk.model.auth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 双向认证请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MutualAuthRequest {

    /**
     * 用户DID
     */
    private String userDid;

    /**
     * 用户签名的挑战数据
     */
    private String userSignature;

    /**
     * 站点DID
     */
    private String siteDid;

    /**
     * 站点签名的挑战响应
     */
    private String siteChallengeSignature;

    /**
     * 挑战ID
     */
    private String challengeId;

}
