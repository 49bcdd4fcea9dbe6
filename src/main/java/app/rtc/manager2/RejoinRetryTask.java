/*
 * Retries joining once RejoinTask's delay ends: with reconnect set it restarts the whole join from
 * the stored room token, otherwise it calls rejoinRoom.
 */
package app.rtc.manager2;

public class RejoinRetryTask implements Runnable {
    final RejoinTask task;

    public RejoinRetryTask(RejoinTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.reconnect)
            task.manager.onUserJoined(task.manager.roomToken);
        else
            task.manager.rejoinRoom();
    }

}
