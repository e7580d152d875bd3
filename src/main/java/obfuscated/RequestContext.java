package obfuscated;

import android.content.Context;

public final class RequestContext {
   public final Context context;
   public final DeviceRouter router;
   public SessionState session;
   public final CodecFactory codecFactory;
   public ContextHolder4 handler;
   public boolean active;
   public boolean enabled;
   public boolean visible;

   public RequestContext(Context context) {
      super();
      this.context = context;
      this.router = DeviceRouter.DEFAULT;
      this.codecFactory = CodecFactories.DEFAULT;
   }
}
