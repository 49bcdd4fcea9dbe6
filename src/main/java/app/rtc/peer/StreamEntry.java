/*
 * Pairs a video quality with a stream id; the defaults are HIGH quality and stream id 0.
 */
package app.rtc.peer;

import rtc.core.VideoQuality;

public class StreamEntry {
  public VideoQuality priority;
  public Long streamId;

  public StreamEntry() {
    this(VideoQuality.HIGH);
  }
  public StreamEntry(VideoQuality priority) {
    this(priority, Long.valueOf(0L));
  }

  public StreamEntry(VideoQuality priority, Long streamId) {
    this.priority = priority;
    this.streamId = streamId;
  }
}
