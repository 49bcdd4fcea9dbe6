/*
 * Marks the manager as rejoining, queues a RejoinRetryTask on the manager's handler one second
 * later, then tells the listener through onReconnecting.
 */
package app.rtc.manager2;

public class RejoinTask implements Runnable {
    final RoomManager manager;
    final boolean reconnect;

    public RejoinTask(RoomManager manager, boolean reconnect) {
        this.manager = manager;
        this.reconnect = reconnect;
    }

    @Override
    public void run() {
        manager.state = RoomManager.RoomState.REJOIN;
        // The retry runs on the same handler thread, after any work already queued there.
        manager.handler.postDelayed(new RejoinRetryTask(RejoinTask.this), 1 * 1000L);
        manager.listener.onReconnecting();
    }
}
