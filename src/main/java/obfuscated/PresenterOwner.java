package obfuscated;

public interface PresenterOwner {
   void setPresenterCallback(PresenterCallback callback);
}
