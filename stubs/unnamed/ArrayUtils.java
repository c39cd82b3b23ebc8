// Stand-in for two library pieces kept under one name: Compose UI's KeyboardType.toString, and
// emoji2's MetadataRepoLoaderCallback, which a loader tells when loading the emoji metadata failed.
package unnamed;

public class ArrayUtils {
    public static String keyboardTypeToString(int type) {
        switch (type) {
            case 0: return "Unspecified";
            case 1: return "Text";
            case 2: return "Ascii";
            case 3: return "Number";
            case 4: return "Phone";
            case 5: return "Uri";
            case 6: return "Email";
            case 7: return "Password";
            case 8: return "NumberPassword";
            case 9: return "Decimal";
            default: return "Invalid";
        }
    }

    /** Loader-callback role: the failure goes to EmojiCompat's load state and its callbacks. */
    public void onFailed(Throwable throwable) {
        EmojiRegistry.get().loadFailed(throwable);
    }
}
