package top.oblabex.sdk.model.auth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 挑战请求
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ChallengeRequest {

    /**
     * 用户DID
     */
    private String did;

}
