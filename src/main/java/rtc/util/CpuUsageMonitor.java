/*
 * Estimates device-wide CPU load in percent from the aggregate first line of /proc/stat. The
 * previous counters are kept in static fields, so every caller shares one baseline. On API level
 * 26 and above it returns 0 without reading. The first call only stores counters, and each later
 * call returns the busy share of ticks elapsed since the previous call, clamped to 0..100. An
 * IOException returns 0 and leaves the baseline as it was.
 */
package rtc.util;

import android.os.Build;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class CpuUsageMonitor {

    private static boolean firstRead = true;
    private static double lastTotal = 0.0D;
    private static double lastIdle = 0.0D;
    public static Map<String, CpuUsageMonitor> instances = new HashMap();

    public static double getCpuUsage() {
        if (Build.VERSION.SDK_INT >= 26) {
            return 0.0D;
        } else if (firstRead) {
            // The first call only records the baseline counters from /proc/stat
            firstRead = false;
            RandomAccessFile reader = null;

            try {
                reader = new RandomAccessFile("/proc/stat", "r");
                String load = reader.readLine();
                // The line begins with "cpu" and two spaces, so splitting on one space leaves an
                // empty token at index 1. The counters start at index 2, index 5 is idle and the
                // others summed here count as busy.
                String[] toks = load.split(" ");
                lastIdle = Double.parseDouble(toks[5]);
                lastTotal = Double.parseDouble(toks[2]) + Double.parseDouble(toks[3])
                    + Double.parseDouble(toks[4]) + Double.parseDouble(toks[6])
                    + Double.parseDouble(toks[8]) + Double.parseDouble(toks[7]);
                double usage = 0.0D;
                return usage;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(reader);
            }
        } else {
            RandomAccessFile reader = null;

            try {
                reader = new RandomAccessFile("/proc/stat", "r");
                String load = reader.readLine();
                String[] toks = load.split(" ");
                double idle = Double.parseDouble(toks[5]);
                double cpu = Double.parseDouble(toks[2]) + Double.parseDouble(toks[3])
                    + Double.parseDouble(toks[4]) + Double.parseDouble(toks[6])
                    + Double.parseDouble(toks[8]) + Double.parseDouble(toks[7]);
                double total = idle + cpu;
                double previousTotal = lastTotal + lastIdle;
                double load1 = 0.0D;
                // This skips the division when no ticks passed; for example, busy up 30 and total
                // up 120 gives 25.
                if (0.0D != total - previousTotal) {
                    load1 = SdkUtils.divide((cpu - lastTotal) * 100.0D, total - previousTotal, 2);
                    if (load1 < 0.0D) {
                        load1 = 0.0D;
                    } else if (load1 > 100.0D) {
                        load1 = 100.0D;
                    }
                }

                // This sample becomes the baseline for the next call.
                lastTotal = cpu;
                lastIdle = idle;
                double usage = load1;
                return usage;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(reader);
            }
        }

        return 0.0D;
    }

}
