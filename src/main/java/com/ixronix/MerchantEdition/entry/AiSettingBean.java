/*
 * Carries two integer settings, aiOpen and videoFlag, in a serializable bean with a getter and
 * setter for each and a toString that prints both.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class AiSettingBean implements Serializable {

    /**
     * Both ints default to 0 until their setters are called.
     */
    private int aiOpen;
    private int videoFlag;

    public int getAiOpen() {
        return aiOpen;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public void setAiOpen(int aiOpen) {
        this.aiOpen = aiOpen;
    }

    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
    }

    @Override
    public String toString() {
        return "AiSettingBean{" +
                "aiOpen=" + aiOpen +
                ", videoFlag=" + videoFlag +
                '}';
    }
}
