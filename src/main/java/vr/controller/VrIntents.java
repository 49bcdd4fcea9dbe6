/*
 * Holds shared string constants for code that builds or reads VR launch intents: intent
 * categories, extra keys, controller configuration values and a version string.
 */
package vr.controller;

public class VrIntents {
    public static final String DAYDREAM_CATEGORY = "com.google.intent.category.DAYDREAM";
    public static final String DAYDREAM_CONTROLLER_OPTIONAL_CATEGORY = "com.google.intent.category.DAYDREAM_CONTROLLER_OPTIONAL";
    public static final String CARDBOARD_CATEGORY = "com.google.intent.category.CARDBOARD";
    public static final String VR_LAUNCH_EXTRA = "android.intent.extra.VR_LAUNCH";
    public static final String SUPPORTED_CONFIGS_EXTRA = "com.google.vr.controllers.supportedConfigs";
    public static final String CONFIG_3DOF = "3dof";
    public static final String CONFIG_2X6DOF = "2x6dof";
    public static final String VERSION = "1.190.0";

    /**
     * The constructor is private so this constant holder cannot be instantiated.
     */
    private VrIntents(){}

}
