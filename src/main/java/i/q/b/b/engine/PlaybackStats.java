/*
 * Plain mutable bag of counters, timestamps and derived rate and ratio values, with two smoothing
 * filters, each built with the factor 0.9999f.
 */
package i.q.b.b.engine;

import rtc.util.SmoothingFilter;

public class PlaybackStats {
    public long lastTime;
    public long frames;
    public long frameDrops;
    public long totalBytes;
    public long totalCount;
    public long bytes;
    public long packets;
    public long startTime;
    public double rate;
    public double ratio;
    public SmoothingFilter rateFilter = new SmoothingFilter(0.9999f);
    public SmoothingFilter ratioFilter = new SmoothingFilter(0.9999f);
}
