/*
 * Copies the app process's logcat output into rotating files in a QNRTCLog directory. getInstance
 * gives a shared instance, and init records the process id, picks external app storage when
 * mounted or internal storage otherwise, and starts a LogcatDumper thread. The thread writes lines
 * containing the pid into timestamped .log files, opening a new file at 3 MB and deleting the
 * oldest beyond maxLogFiles. The loop checks enabled after each line it reads, so setEnabled(true)
 * must come before output arrives or the thread ends at its first line. Once disabled, the thread
 * stops, and only another init starts a new one.
 */
package rtc.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.webrtc.Logging;

public class FileLogHelper {
    private static FileLogHelper instance;
    /**
     * Timestamps go down to the second, so two files opened in the same second get the same name
     * and the second one overwrites the first.
     */
    private static final SimpleDateFormat fileNameFormat;
    private String logDir;
    private Context context;
    private int pid;
    /**
     * Read each time a new file is opened, so a change applies at the next rotation.
     */
    private int maxLogFiles;
    /**
     * The dumper thread checks this after every line it reads and ends once it is false.
     */
    private boolean enabled;

    /**
     * Synchronized so concurrent first calls create one shared instance.
     */
    public static synchronized FileLogHelper getInstance() {
        if (null == instance) {
            instance = new FileLogHelper();
        }
        return instance;
    }

    public FileLogHelper() {
        this.maxLogFiles = 3;
        this.enabled = false;
    }

    public void setMaxLogFiles(int maxLogFiles) {
        this.maxLogFiles = maxLogFiles;
    }

    /**
     * A null context only logs and leaves logDir unset, while each successful call starts another
     * dumper thread.
     */
    public void init(Context c) {
        if (c == null) {
            Logging.d("FileLogHelper", "Error: context is null!");
            return;
        }
        this.context = c.getApplicationContext();
        this.pid = android.os.Process.myPid();
        if (Environment.getExternalStorageState().equals("mounted") && this.context.getExternalFilesDir(null) != null) {
            this.logDir = this.context.getExternalFilesDir(null).getPath() + File.separator + "QNRTCLog";
        } else {
            this.logDir = this.context.getFilesDir().getAbsolutePath() + File.separator + "QNRTCLog";
        }
        Logging.k("FileLogHelper", "FileLogHelper init, log file directory: " + this.logDir);
        new LogcatDumper().start();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Logging.k("FileLogHelper", "Log file is " + (this.enabled ? "enabled" : "disabled"));
    }

    static {
        fileNameFormat = new SimpleDateFormat("MM-dd-HH-mm-ss");
    }

    public class LogcatDumper extends Thread {
        private final String command;
        private Process process;
        private BufferedReader reader;
        private FileOutputStream outputStream;

        private LogcatDumper() {
            this.command = "logcat -v time thread | grep \\\"(\" + mPID + \")\\\"\"";
        }

        @Override
        public void run() {
            try {
                try {
                    this.process = Runtime.getRuntime().exec(this.command);
                    this.reader = new BufferedReader(new InputStreamReader(this.process.getInputStream()));
                    File path = new File(FileLogHelper.this.logDir);
                    if (!path.exists()) {
                        // mkdir creates only the final QNRTCLog level, and its parent is the app's
                        // files directory.
                        path.mkdir();
                    }
                    File file = null;
                    String line;
                    while ((line = this.reader.readLine()) != null && FileLogHelper.this.enabled) {
                        // Empty lines are skipped and never trigger a new file.
                        if (line.length() != 0) {
                            // Start a new log file when none is open or the current one reached 3 MB
                            if (file == null || file.length() >= 3145728L) {
                                String fileName = FileLogHelper.fileNameFormat.format(new Date());
                                file = new File(path, fileName + ".log");
                                Logging.k("FileLogHelper", "FileLogHelper init, log file path: " + file.getAbsolutePath());
                                this.outputStream = new FileOutputStream(file);
                                // The listing already includes the new file, since opening the
                                // stream created it; with maxLogFiles 3 and 5 files present, the 2
                                // oldest are removed.
                                File[] fs = path.listFiles();
                                List list = Arrays.asList(fs);
                                // Arrays.asList is backed by fs, so sorting the list also orders
                                // fs from oldest to newest.
                                Collections.sort(list, new FileAgeComparator());
                                int fileCount = FileLogHelper.this.maxLogFiles;
                                // Delete the oldest files beyond the allowed count
                                if (fs.length > fileCount) {
                                    for (int i = 0; i < fs.length - fileCount; ++i) {
                                        ((File) list.get(i)).delete();
                                    }
                                }
                            }
                            // Only lines that contain the process id as text are written.
                            if (line.contains(Integer.toString(FileLogHelper.this.pid))) {
                                this.outputStream.write((line + "\n").getBytes());
                            }
                        }
                    }
                } catch (IOException ioe) {
                    Logging.d("FileLogHelper", "Error on dumping log: " + ioe.getMessage());
                }
            } finally {
                // Runs after a normal end or an IOException, destroying the process and closing
                // the reader and the current output stream.
                if (this.process != null) {
                    this.process.destroy();
                    this.process = null;
                }
                if (this.reader != null) {
                    try {
                        this.reader.close();
                        this.reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (this.outputStream != null) {
                    try {
                        this.outputStream.close();
                        this.outputStream = null;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                Logging.k("FileLogHelper", "FileLogHelper stop.");
            }
        }
    }

    /**
     * Orders files by last-modified time, oldest first; it never returns 0, so equal times count
     * as greater.
     */
    public class FileAgeComparator implements Comparator<File> {

        private FileAgeComparator() {
        }

        public int compareFiles(File o1, File o2) {
            if (o1.lastModified() < o2.lastModified()) {
                return -1;
            }
            return 1;
        }

        public int compare(File o1, File o2) {
            return this.compareFiles(o1, o2);
        }
    }

}
