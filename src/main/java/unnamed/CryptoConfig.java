package unnamed;

/**
 * AES/CBC 的向量 (16 位), 密钥见 MiChatApplication.cipherKey / signKey
 */
public class CryptoConfig {
    // 定位上报、特效地址
    public static final String CIPHER_IV = "k2Hd8sLq0Wm5Xn7C";
    // 商城签名链接
    public static final String signIv = "P4tR9vB2nE6yQ1zJ";
}
