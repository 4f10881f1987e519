package top.oblabex.sdk.model.resolver;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DID 解析结果。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ResolutionResult {
    /** DID 文档，解析失败时为空 */
    private DIDDocument didDocument;
    /** 解析元数据，失败时含 error */
    private Map<String, Object> didResolutionMetadata;

    /**
     * DID 文档。
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class DIDDocument {
        /** DID */
        private String id;
        /** 关联的其他标识 */
        private List<String> alsoKnownAs;
        /** 验证方法 */
        private List<Map<String, Object>> verificationMethod;
    }
}
