package top.oblabex.sdk.model.didcomm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DIDComm 消息解密请求体。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DecryptRequest {
    /** 接收方DID */
    private String recipientDid;
    /** 加密后的消息 */
    private String encryptedMessage;
}
