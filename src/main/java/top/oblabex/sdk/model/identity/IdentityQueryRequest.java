package top.oblabex.sdk.model.identity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 身份查询请求体。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IdentityQueryRequest {
    /** 待查询的DID */
    private String did;
}
