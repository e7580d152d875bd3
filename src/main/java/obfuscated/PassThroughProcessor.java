package obfuscated;

public final class PassThroughProcessor implements PayloadProcessor {
   @Override
   public final ContentPayload2 process(ContentPayload2 payload) {
      return payload;
   }
}
