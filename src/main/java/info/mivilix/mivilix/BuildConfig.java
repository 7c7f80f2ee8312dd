package info.mivilix.mivilix;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
