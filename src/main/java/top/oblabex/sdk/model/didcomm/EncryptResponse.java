package top.oblabex.sdk.model.didcomm;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * DIDComm 消息加密响应体。
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EncryptResponse {
    /** 加密后的消息 */
    private String encryptedMessage;
}
