package top.oblabex.sdk.model.identity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 身份聚类结果。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IdentityCluster {
    /** 根DID */
    private String rootDid;
    /** 聚类成员DID，根DID在前 */
    private List<String> members;
}
