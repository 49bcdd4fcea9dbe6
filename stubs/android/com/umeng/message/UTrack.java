// Stand-in for Umeng push 6.x (com.umeng.message.UTrack): holds the alias callback type.
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
