package top.oblabex.sdk.model.resolver;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DID 解析请求体。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ResolutionRequest {
    /** 待解析的DID */
    private String did;
}
