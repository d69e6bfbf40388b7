package sincro.bioparco;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
