/*
 * Event carrying one head photo url as a public field.
 */
package unnamed;

/**
 * 人脸认证成功, with the new head photo.
 */
public class FaceAuthOkEvent {
    public String headPhotoUrl;

    public FaceAuthOkEvent(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }
}
