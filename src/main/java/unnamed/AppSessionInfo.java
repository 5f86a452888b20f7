/*
 * Holds twelve public final identifiers describing an app install, device and run, all set once by
 * the constructor. toString builds one comma-separated text on its first call and returns that
 * same text after that.
 */
package unnamed;

final class AppSessionInfo
{
  private String cachedString;
  public final String androidId;
  public final String appBundleId;
  public final String appVersionCode;
  public final String appVersionName;
  public final String betaDeviceToken;
  public final String buildId;
  public final String deviceModel;
  public final String executionId;
  public final String installationId;
  public final Boolean limitAdTrackingEnabled;
  public final String osVersion;
  public final String advertisingId;

  /**
   * Arguments map to fields in this order: bundle id, execution id, installation id, android id,
   * advertising id, limit-ad-tracking flag, beta token, build id, OS version, device model,
   * version code, version name. This differs from the field declaration order, so callers must
   * follow it.
   */
  public AppSessionInfo(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, Boolean paramBoolean, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11)
  {
    this.appBundleId = paramString1;
    this.executionId = paramString2;
    this.installationId = paramString3;
    this.androidId = paramString4;
    this.advertisingId = paramString5;
    this.limitAdTrackingEnabled = paramBoolean;
    this.betaDeviceToken = paramString6;
    this.buildId = paramString7;
    this.osVersion = paramString8;
    this.deviceModel = paramString9;
    this.appVersionCode = paramString10;
    this.appVersionName = paramString11;
  }

  @Override
  public final String toString()
  {
    // Every field read here is final, so the text built on the first call stays accurate. A null
    // field or flag prints as "null".
    if (this.cachedString == null)
      this.cachedString = ("appBundleId=" + this.appBundleId + ", executionId=" + this.executionId + ", installationId=" + this.installationId + ", androidId=" + this.androidId + ", advertisingId=" + this.advertisingId + ", limitAdTrackingEnabled=" + this.limitAdTrackingEnabled + ", betaDeviceToken=" + this.betaDeviceToken + ", buildId=" + this.buildId + ", osVersion=" + this.osVersion + ", deviceModel=" + this.deviceModel + ", appVersionCode=" + this.appVersionCode + ", appVersionName=" + this.appVersionName);
    return this.cachedString;
  }
}
