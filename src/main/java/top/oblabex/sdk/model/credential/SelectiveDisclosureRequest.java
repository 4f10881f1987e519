package top.oblabex.sdk.model.credential;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 选择性披露请求体。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SelectiveDisclosureRequest {
    /** 凭证ID */
    private String credentialId;
    /** 需要披露的字段 */
    private List<String> revealFields;
}
