package top.oblabex.sdk.model.auth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 双向认证响应
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MutualAuthResponse {

    /**
     * 是否认证成功
     */
    private boolean authenticated;

    /**
     * 会话令牌
     */
    private String accessToken;

    /**
     * 用户DID
     */
    private String userDid;

    /**
     * 站点DID
     */
    private String siteDid;

    /**
     * 令牌有效期
     */
    private Long expiresIn;

}
