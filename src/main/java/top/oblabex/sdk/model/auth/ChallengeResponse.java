package top.oblabex.sdk.model.auth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 挑战响应
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ChallengeResponse {

    /**
     * 挑战ID
     */
    private String challengeId;

    /**
     * 待签名的挑战数据
     */
    private String challenge;

    /**
     * 挑战有效期
     */
    private Long expiresIn;

}
