/*
 * Divides a rectangle into a given number of tiles by recursive halving. Each region is cut across
 * its longer side, and a square region is cut top/bottom. splitPoint decides how many tiles the
 * first half receives. The resulting TrackLayout rectangles are collected depth-first, with the
 * first half before the second.
 */
package app.helper;

import app.rtc.publish.model.TrackLayout;

import java.util.ArrayList;
import java.util.List;

public class TileSplitter {
    private static final String TAG = "SplitUtils";
    private static final boolean debugLog = false;
    private static final boolean verbose = false;

    /**
     * log2
     */
    private static double log2(int N) {
        double result = (Math.log(N) / Math.log(2));
        return result;
    }

    /**
     * Returns the tile count for the first half. If log2(n) rounds down, the result is n −
     * 2^(round−1); if it rounds up, the result is 2^(round−1). Examples: 2→1, 3→2, 4→2, 5→3, 6→4,
     * 7→4.
     */
    private static int splitPoint(int tilesCount) {
        double sub = log2(tilesCount);
        double subAnswer = Math.round(sub);
        double msb = -1;
        if (subAnswer == Math.floor(sub)) {
            msb = subAnswer - 1;
            return tilesCount - (int) Math.pow(2.0, msb);
        } else {
            msb = subAnswer - 1;
            return (int) (Math.pow(2.0, msb));
        }
    }

    /**
     * @param totalTiles  多少个格子
     * @param totalWidth  总宽度
     * @param totalHeight 总高度
     */
    public static List<TrackLayout> splitTiles(int totalTiles, int totalWidth, int totalHeight) {
        // Splitting starts at origin (0,0); zero tiles give an empty list. Example: 3 tiles in
        // 1280×720 splits left/right at 640. The left half gets 2 tiles, stacked as two 640×360
        // rectangles, and the right half gets one 640×720 rectangle.
        List<TrackLayout> tileMatrixList = new ArrayList<>();
        int x = 0;
        int y = 0;
        splitRegion(tileMatrixList, totalTiles, x, y, totalWidth, totalHeight);
        return tileMatrixList;
    }


    /**
     * @param tileMatrixList 数据
     * @param tilesCount     多少个格子
     */
    private static void splitRegion(List<TrackLayout> tileMatrixList, int tilesCount, int x, int y, int width, int height) {
        // Zero tiles add nothing, so the region is left without an entry.
        if (tilesCount == 0) {
            //nothing to do here, or raise an exception
        } else if (tilesCount == 1) {
            TrackLayout trackLayout = new TrackLayout();
            trackLayout.setX(x);
            trackLayout.setY(y);
            trackLayout.setWidth(width);
            trackLayout.setHeight(height);

            tileMatrixList.add(trackLayout);
        } else {
            int tilesCountLeft, splitHeight, splitWidth;
            boolean isQuad = false;

            tilesCountLeft = splitPoint(tilesCount);

            //split into left and right if wider than tall
            if (width > height) {
                // Only strictly wider regions are split left/right. Square or taller regions are
                // split top/bottom.
                isQuad = true;
            }
            if (isQuad) {
                // Integer halving drops an odd pixel: a width of 1281 gives two 640-wide halves,
                // so the last column is not covered.
                splitWidth = width / 2;
                splitRegion(tileMatrixList, tilesCountLeft, x, y, splitWidth, height);

                // The second half takes the remaining tiles, shifted right by splitWidth.
                splitRegion(tileMatrixList, tilesCount - tilesCountLeft, x + splitWidth, y, splitWidth, height);
            }
            //...otherwise split into top and bottom
            else {
                splitHeight = height / 2;
                splitRegion(tileMatrixList, tilesCountLeft, x, y, width, splitHeight);

                splitRegion(tileMatrixList, tilesCount - tilesCountLeft, x, y + splitHeight, width, splitHeight);
            }

        }
    }
}
