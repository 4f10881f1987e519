package top.oblabex.sdk.model.didcomm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DIDComm 消息加密请求体。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EncryptRequest {
    /** 接收方DID */
    private String recipientDid;
    /** 明文消息 */
    private String message;
}
