/*
 * Fixed build identifiers: application id, debug flag and version name.
 */
package pt.cp.mobiapp;

public class BuildConfigA {
    public static final String APPLICATION_ID = "pt.cp.mobiapp";
    public static final boolean DEBUG = true;
    public static final String VERSION_NAME = "1.0.3.33";
}
