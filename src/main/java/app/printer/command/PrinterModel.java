/*
 * Printer models with the number of half-width characters one line holds, which sets the column
 * layout width.
 */
package app.printer.command;

/**
 * 打印机型号（每行可打印的半角字符数）
 */
public enum PrinterModel {
    XPrinter(32);

    private final int lineChars;

    PrinterModel(int lineChars) {
        this.lineChars = lineChars;
    }

    public int getLineChars() {
        return lineChars;
    }
}
