/*
 * Reduces an image's colors to at most maxColors weighted swatches by splitting boxes of colors.
 * The constructor quantizes pixels to 15-bit RGB indices, builds a 32768-entry histogram, zeroes
 * colors that a filter rejects and gathers the surviving indices in colorIndices. When there are
 * few enough distinct colors, each one becomes a swatch directly. Otherwise a single ColorBox
 * spanning all indices is split repeatedly through a priority queue, and each box's average
 * becomes a swatch. ColorBox reads back into this quantizer's arrays, and the static helpers pack,
 * unpack, rescale and reorder channels.
 */
package unnamed;

import android.graphics.Color;
import android.util.TimingLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

public final class ColorCutQuantizer {
  /**
   * Decides which box poll returns next, and therefore which box gets split.
   */
  private static final Comparator VOLUME_COMPARATOR = new VolumeComparator();
  final int[] colorIndices;
  /**
   * Scratch buffer shared by the constructor's loop and overwritten for each color it converts.
   */
  private final float[] hsl = new float[3];
  /**
   * Pixel counts per 15-bit color index; entries for filtered colors are forced to 0.
   */
  final int[] histogram;
  public final List swatches;
  final TimingLogger timingLogger;

  final ColorFilter2[] filters;

  public ColorCutQuantizer(int[] image, int maxColors, ColorFilter2[] filters) {
    this.timingLogger = null;
    this.filters = filters;
    this.histogram = new int[32768];
    // Quantize every pixel to 5 bits per channel and count it in the histogram.
    for (int y = 0, count = image.length; y < count; y++) {
      int color = image[y];
      int red = scaleComponent(Color.red(color), 8, 5);
      int green = scaleComponent(Color.green(color), 8, 5);
      int blue = scaleComponent(Color.blue(color), 8, 5);
      // Example: RGB (200, 80, 24) scales to (25, 10, 3) and packs to 25<<10 | 10<<5 | 3 = 25923.
      int quantized = (red << 10) | (green << 5) | blue;
      // The caller's array is overwritten in place with these 15-bit indices.
      image[y] = quantized;
      int[] hist = this.histogram;
      hist[quantized] = hist[quantized] + 1;
    }
    int distinctColorCount = 0;
    for (int index = 0; index < 32768; index++) {
      if (this.histogram[index] > 0) {
        // The filters judge the color after it is expanded back to 8 bits per channel, not the
        // original pixel.
        HslConverter.colorToHsl(colorFromIndex(index), this.hsl);
        if (shouldIgnoreColor(this.hsl)) {
          this.histogram[index] = 0;
        }
      }
      if (this.histogram[index] > 0) {
        distinctColorCount++;
      }
    }
    this.colorIndices = new int[distinctColorCount];
    int j = 0;
    for (int i = 0; i < 32768; i++) {
      if (this.histogram[i] > 0) {
        colorIndices[j++] = i;
      }
    }
    // With few enough colors, every distinct color becomes a swatch weighted by its pixel count,
    // and no splitting happens.
    if (distinctColorCount <= maxColors) {
      swatches = new ArrayList();
      for (int color : colorIndices) {
        swatches.add(new Swatch(colorFromIndex(color), histogram[color]));
      }
      return;
    }
    PriorityQueue priorityQueue = new PriorityQueue(maxColors, VOLUME_COMPARATOR);
    priorityQueue.offer(new ColorBox(this, 0, colorIndices.length - 1));
    splitBoxes(priorityQueue, maxColors);
    this.swatches = toSwatches(priorityQueue);
  }

  private static void splitBoxes(PriorityQueue queue, int maxSize) {
    // Stops at maxSize boxes, or earlier when the head box is null or cannot be split, so fewer
    // swatches can result.
    while (queue.size() < maxSize) {
      ColorBox colorBox = (ColorBox) queue.poll();
      if (colorBox != null && colorBox.canSplit()) {
        if (!colorBox.canSplit()) {
          throw new IllegalStateException("Can not split a box with only 1 color");
        }
        int cutIndex = colorBox.findCutIndex();
        // The new box takes the indices above the cut. The polled box keeps lowerIndex through
        // cutIndex and is refitted, then both are re-queued to compete again.
        ColorBox newBox = new ColorBox(colorBox.quantizer, cutIndex + 1, colorBox.upperIndex);
        colorBox.upperIndex = cutIndex;
        colorBox.fitBox();
        queue.offer(newBox);
        queue.offer(colorBox);
      } else {
        return;
      }
    }
  }

  private List toSwatches(Collection colorBoxes) {
    ArrayList arrayList = new ArrayList(colorBoxes.size());
    Iterator it = colorBoxes.iterator();
    while (it.hasNext()) {
      Swatch averageSwatch = ((ColorBox) it.next()).getAverageSwatch();
      // An average can fail the filters even when every color in the box passed, so such boxes are
      // dropped and the list may be shorter than the queue.
      if (!shouldIgnoreColor(averageSwatch.getHsl())) {
        arrayList.add(averageSwatch);
      }
    }
    return arrayList;
  }

  private boolean shouldIgnoreColor(float[] hslValues) {
    // No filters means nothing is ignored; otherwise a single rejecting filter is enough.
    if (this.filters == null || this.filters.length <= 0) {
      return false;
    }
    for (ColorFilter2 filter : this.filters) {
      if (!filter.isAllowed(hslValues)) {
        return true;
      }
    }
    return false;
  }

  static int expandToRgb(int r, int g, int b) {
    return Color.rgb(
        scaleComponent(r, 5, 8),
        scaleComponent(g, 5, 8),
        scaleComponent(b, 5, 8));
  }

  private static int colorFromIndex(int index) {
    return expandToRgb(extractRed(index), extractGreen(index), extractBlue(index));
  }

  static int extractRed(int col) {
    return col >> 10 & 0x1f;
  }

  static int extractGreen(int col) {
    return col >> 5 & 0x1f;
  }

  static int extractBlue(int col) {
    return col & 0x1f;
  }

  private static int scaleComponent(int componentValue, int sourceBits, int targetBits) {
    int multi = 1 << targetBits;
    int v = componentValue;
    // Narrowing shifts off the low bits (200 from 8 to 5 bits gives 25). Widening multiplies by
    // (2^target-1)/(2^source-1) with integer division (25 from 5 to 8 bits gives 255*25/31 = 205).
    int b = (targetBits <= sourceBits ? (v >> (sourceBits - targetBits)) : (multi - 1) * v / ((1 << sourceBits) - 1)) & (multi - 1);
    return b;
  }

  // Moves the selected channel into the most significant bits so the colors sort by it.
  static void rotateColorChannels(int[] pixels, int op, int startInclusive, int endInclusive) {
    // Only startInclusive through endInclusive change. Case -2 orders green, red, blue from high
    // to low bits; case -1 orders blue, green, red; any other op leaves the values untouched.
    switch (op) {
      case -2:
        for (int i = startInclusive; i <= endInclusive; i++) {
          int color = pixels[i];
          int red = color >> 10 & 0x1F;
          int green = color >> 5 & 0x1F;
          int blue = color >> 0 & 0x1F;
          pixels[i] = blue | (green << 10) | (red << 5);
        }
        return;
      case -1:
        for (int i = startInclusive; i <= endInclusive; i++) {
          int color = pixels[i];
          int red = color >> 10 & 0x1F;
          int green = color >> 5 & 0x1F;
          int blue = color >> 0 & 0x1F;
          pixels[i] = red | (blue << 10) | (green << 5);
        }
        return;
    }
  }
}
