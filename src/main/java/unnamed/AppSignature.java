/*
 * Computes a digest of the app's first signing certificate and either checks it against an
 * expected string or, in debug mode only, posts it to a remote endpoint. getSignatureDigest parses
 * signatures[0] as a certificate, digests its encoded form and hands the bytes to toColonHex,
 * which renders uppercase hex pairs joined by colons. isSignatureValid passes that text through
 * Convert.encode before comparing it. Both public methods swallow every exception, so failures
 * surface only as a false result or as no report at all.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用签名校验
 */
public final class AppSignature {

  //<editor-fold desc="对外方法">

  /**
   * 签名是否合法
   *
   * @param expected 期望的签名串
   */
  public static boolean isSignatureValid(Context context, String expected) {
    Tracker.recordStep(2);
    // A null or empty expected value is rejected before the package manager is touched, so there
    // is nothing to compare against.
    if (expected == null || expected.length() == 0) {
      LogUtil.printInfo(null, StringDecoder.decode(""));
      return false;
    }

    try {
      // Any failure in the package lookup, certificate parsing or digesting lands in the catch and
      // yields false.
      return TextUtils.equals(
          Convert.encode(getSignatureDigest(context, StringDecoder.decode(""))),
          expected);
    } catch (Exception ignored) {
    }
    return false;
  }
  public static void reportAppInfo(Context context) {
    // Outside debug mode the method returns at once, with no lookup and no network call.
    if (!SdkCore.isDebugMode()){
      return;
    }
      try {
        String signatureDigest = getSignatureDigest(context,StringDecoder.decode(""));
          JSONObject reqBody = new JSONObject();
          // A JSONException is only printed, and the request is still sent with whatever fields
          // were already added.
          try {
              reqBody.put(StringDecoder.decode(""), SdkCore.resolveSessionId(SdkCore.getAppContext()));
              reqBody.put(StringDecoder.decode(""), SdkCore.getAppId());
              reqBody.put(StringDecoder.decode(""), signatureDigest);
          } catch (JSONException e) {
              e.printStackTrace();
          }
          String url ;
          // Mode 0 selects the first endpoint and any other mode selects the second.
          if (ServiceLocator.get(AppConfig2.class).getMode()== 0){
              url = StringDecoder.decode("");
          } else {
              url = StringDecoder.decode("");
          }
          url = DeviceInfoHelper.concatWithTimestamp(url, StringDecoder.decode(""),StringDecoder.decode(""));
          // The request is retried once on failure. A response field equal to 1 is logged through
          // printError, while any other value, or a missing field (default -1), goes to printInfo.
          JsonApi.newBuilder(context)
                .setUrl(url)
                .setBody(reqBody)
                .retryCount(1)
                .onSuccess(resp -> {
                    if (resp.optInt(StringDecoder.decode(""), -1) == 1){
                      LogUtil.printError(StringDecoder.decode(""),StringDecoder.decode(""));
                    }else {
                      LogUtil.printInfo(StringDecoder.decode(""),StringDecoder.decode(""));
                    }
                })
                .onError(error -> LogUtil.printInfo(StringDecoder.decode(""),StringDecoder.decode("")))
                .build().execute();
      } catch (Exception ignored) {
     }
  }
  //</editor-fold>

  //<editor-fold desc="实现细节">

  private static String getSignatureDigest(Context context, final String digestAlgorithm)
      throws Exception {
    // 公共代码，获取签名，并将签名用证书工厂转换成证书对象
    Signature sig = context.getPackageManager().getPackageInfo(
        context.getPackageName(), PackageManager.GET_SIGNATURES
    ).signatures[0];
    // Only the first signature is used. Its raw bytes are parsed into an X509Certificate, and the
    // digest is taken over getEncoded() of that certificate.
    byte[] certRawBytes = sig.toByteArray();
    java.io.InputStream certStream = new java.io.ByteArrayInputStream(certRawBytes);
    CertificateFactory certFactory = CertificateFactory.getInstance(StringDecoder.decode(""));
    X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);

    // 摘要算法把签名摘要出来输出 HEX 格式
    MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
    return toColonHex(md.digest(x509Cert.getEncoded()));
  }

  /** 输出签名摘要，以 ':' 分割的 HEX 值 */
  private static String toColonHex(byte[] bytes) {
    // The capacity is only a hint, because n bytes produce 3n-1 characters and the builder grows
    // as needed.
    StringBuilder builder = new StringBuilder(2 * bytes.length);
    for (int i = 0; i < bytes.length; i++) {
      // Integer.toHexString sign-extends negative bytes, so -85 gives "ffffffab". The
      // length-over-2 branch keeps "ab", which then becomes "AB".
      String hex = Integer.toHexString(bytes[i]);
      int len = hex.length();
      if (len == 1) hex = StringDecoder.decode("") + hex;
      if (len > 2) hex = hex.substring(len - 2, len);
      builder.append(hex.toUpperCase());
      // Colons go only between entries, so {a, b} becomes "A:B" and an empty array becomes "".
      if (i < bytes.length - 1) builder.append(':');
    }
    return builder.toString();
  }
  public static  interface StringConstants {

     String primaryKey = StringDecoder.decode("");
     String secondaryKey = StringDecoder.decode("");
     String tertiaryKey = StringDecoder.decode("");
  }

}
