package top.oblabex.sdk.model.credential;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * VC 凭证撤销请求体。
 *
 * 字段：reason、revokeType
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RevokeRequest {
    /** 撤销原因 */
    private String reason;
    /** 撤销类型 */
    private String revokeType;
}
