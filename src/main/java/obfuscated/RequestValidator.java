/*
 * Leaves the codec reuse decision wholly to the given policy; a null policy throws.
 */
package obfuscated;

public abstract class RequestValidator {
   public static boolean check(CodecReusePolicy policy, CodecRequest request) {
      return policy.canReuseCodec(request);
   }
}
