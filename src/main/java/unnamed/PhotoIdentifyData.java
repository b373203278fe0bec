package unnamed;

/**
 * Data holder of the photo-identification home tab; it holds nothing yet.
 */
public class PhotoIdentifyData {
}
