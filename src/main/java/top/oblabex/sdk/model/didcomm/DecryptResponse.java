package top.oblabex.sdk.model.didcomm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DIDComm 消息解密响应体。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DecryptResponse {
    /** 解密后的明文消息 */
    private String message;
}
