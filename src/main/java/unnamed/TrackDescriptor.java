/*
 * Immutable holder of one track's descriptive fields: eleven strings and an int track number, all
 * set once by the constructor and exposed as public finals.
 */
package unnamed;

public final class TrackDescriptor {
   public final String title;
   public final String language;
   public final String codecId;
   public final String codecName;
   public final String mimeType;
   public final String codecPrivateData;
   public final String sourceDescription;
   public final String trackName;
   public final String containerType;
   public final String encryptionKey;
   public final int trackNumber;
   public final String extraInfo;

   /**
    * Arguments are assigned in the same order as the fields; since eleven of them are Strings, the
    * compiler cannot catch two being swapped at a call site.
    */
   public TrackDescriptor(String title, String language, String codecId, String codecName, String mimeType, String codecPrivateData, String sourceDescription, String trackName, String containerType, String encryptionKey, int trackNumber, String extraInfo) {
      this.title = title;
      this.language = language;
      this.codecId = codecId;
      this.codecName = codecName;
      this.mimeType = mimeType;
      this.codecPrivateData = codecPrivateData;
      this.sourceDescription = sourceDescription;
      this.trackName = trackName;
      this.containerType = containerType;
      this.encryptionKey = encryptionKey;
      this.trackNumber = trackNumber;
      this.extraInfo = extraInfo;
   }
}
