/*
 * Connects a ControllerClient and turns controller button events into calls of a given Runnable.
 * The constructor wraps the Runnable in ClickListener and builds the client through
 * createController. start connects the client and stop disconnects it, and the started flag makes
 * repeated calls do nothing. Only button events are acted on; every other listener callback is
 * empty.
 */
package vr.controller;

import android.content.Context;

import com.google.vr.vrcore.controller.api.ControllerButtonEvent;
import com.google.vr.vrcore.controller.api.ControllerEventPacket;
import com.google.vr.vrcore.controller.api.ControllerEventPacket2;
import com.google.vr.vrcore.controller.api.ControllerOrientationEvent;

import vr.lib.core.service.client.api.ControllerClient;
import vr.lib.core.util.TaskRunner;

public class ControllerManager {
    private static final String TAG = "i";
    private static final boolean DEBUG = false;

    private final ControllerClient controller;
    /**
     * Starts false and changes only in start and stop, so connect and disconnect stay paired and
     * the client is never connected twice or disconnected while idle.
     */
    private boolean started;

    public ControllerManager(Context context, Runnable runnable) {
        controller = createController(context, new ClickListener(runnable));
    }

    /**
     * Called from the constructor, so a subclass override runs before that subclass's own fields
     * are initialized.
     */
    public ControllerClient createController(Context context, ControllerClient.Listener listener) {
        return new ControllerClient(context, listener, 0);
    }

    public void stop() {
        if (started) {
            started = false;
            controller.disconnect();
        }
    }

    public void start() {
        if (!started) {
            started = true;
            controller.connect();
        }
    }

    public static class ClickListener implements ControllerClient.Listener {
        private final Runnable runnable;

        public ClickListener(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onControllerEventPacket2(final ControllerEventPacket2 controllerEventPacket2) {
            // Handles a ControllerEventPacket2 exactly like a plain packet by passing it to the
            // other overload.
            onControllerEventPacket(controllerEventPacket2);
        }

        @Override
        public void onControllerEventPacket(final ControllerEventPacket controllerEventPacket) {
            // Walks indices from 0 up to but not including h(), reading each event with g(i).
            // Events whose d flag is false are skipped, and every remaining event with a listed
            // code runs the Runnable once, so one packet can trigger it several times.
            for (int i = 0; i < controllerEventPacket.h(); ++i) {
                final ControllerButtonEvent controllerButtonEvent = controllerEventPacket.g(i);
                if (!controllerButtonEvent.d) continue;
                // only these button codes run the callback
                switch(controllerButtonEvent.c) {
                    case 1:
                    case 3:
                    case 7:
                        TaskRunner.run(runnable);
                        break;
                }
            }
        }

        @Override
        public void onOrientationEvent(final ControllerOrientationEvent controllerOrientationEvent) {
        }

        @Override
        public void onStateChanged(final int n, final int n2) {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onUnavailable() {
        }

        @Override
        public void onStatusChanged(final int n) {
        }

        @Override
        public void onFailed(final int n) {
        }
    }
}
